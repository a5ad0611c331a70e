package com.calteria.app;

import android.widget.TextView;

/**
 * Helpers for reading TextViews.
 */
public final class TextViewHelper {

    /**
     * The view's text as a String; an empty string when the view or its text is null.
     */
    public static String getText(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return "";
        }
        return textView.getText().toString();
    }
}

package com.calteria.app;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * Helpers for reading TextViews.
 */
public final class TextViewHelper {

    /**
     * The view's text as a String; an empty string when the view or its text is null.
     */
    public static String getText(TextView textView) {
        // Never returns null, so callers can use the result directly.
        if (textView == null || textView.getText() == null) {
            return "";
        }
        return textView.getText().toString();
    }

    /**
     * Lets the text size shrink and grow between minSize and maxSize in steps of step, all in the
     * given TypedValue unit, to fit the view.
     */
    public static void setAutoSizeConfig(TextView textView, int minSize, int maxSize, int step, int unit) {
        // The platform rejects invalid values, such as a step of 0 or a minSize above maxSize,
        // with an IllegalArgumentException.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minSize, maxSize, step, unit);
    }
}

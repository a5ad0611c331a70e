package com.calteria.app;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Base edit text of the app's font edit texts.
 */
public class ContentEditText extends AppCompatEditText {

    /**
     * These three constructors match AppCompatEditText's, so the view can be made in code or
     * inflated from XML, with or without a style attribute.
     */
    public ContentEditText(Context context) {
        super(context);
    }

    public ContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

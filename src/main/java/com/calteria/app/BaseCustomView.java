package com.calteria.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the app's custom views.
 */
public class BaseCustomView extends View {
    /**
     * The constructor used when the view is inflated from a layout, with its XML attributes.
     */
    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

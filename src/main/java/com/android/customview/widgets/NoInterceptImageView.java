package com.android.customview.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that never takes a touch for itself, so swipes on it reach the card around it.
 */
public class NoInterceptImageView extends AppCompatImageView {

    public NoInterceptImageView(Context context) {
        super(context);
    }

    public NoInterceptImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event turns the gesture down. Its later events go to the
        // parent, not here.
        return false;
    }
}

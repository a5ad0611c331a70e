package com.android.customview.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around a profile card's content. A tap on it runs the card's report action, the same
 * one as the card's report row.
 */
public class WrapFrameLayout extends FrameLayout {

    public WrapFrameLayout(Context context) {
        super(context);
    }

    public WrapFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any click listener already set on the frame, since a view keeps only one.
     */
    public void setReportOnClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}

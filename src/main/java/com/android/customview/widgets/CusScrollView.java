package com.android.customview.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling body of a user card. It tells a listener when the user pushes the content up,
 * which the swipe guide waits for.
 */
public class CusScrollView extends ScrollView {

    public SwipeUpListener swipeUpListener;

    public CusScrollView(Context context) {
        super(context);
    }

    public CusScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeUpListener(SwipeUpListener listener) {
        swipeUpListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A larger offset means the content moved up. This fires on every such scroll step, so the
        // listener may hear it many times in one gesture.
        if (t > oldt && swipeUpListener != null) {
            swipeUpListener.swipeUp();
        }
    }

    public interface SwipeUpListener {
        void swipeUp();
    }
}

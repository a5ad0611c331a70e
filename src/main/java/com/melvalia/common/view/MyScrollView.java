/*
 * Horizontal scroll view that reports each scroll change to a ScrollListener and then tells a
 * BorderListener whether the content is at its start, in the middle or at its end.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class MyScrollView extends HorizontalScrollView {
    public BorderListener borderListener;
    public ScrollListener scrollListener;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Compares the first child's width with the right edge of the viewport. With a child 1000
     * wide, a view width of 400 and scrollX 600, the test 1000 > 1000 fails and onReachEnd fires;
     * at scrollX 599 the result is onScrolling. A child narrower than the view at scrollX 0 also
     * gives onReachEnd.
     */
    private void checkBorder() {
        final View childAt = getChildAt(0);
        if (childAt == null || childAt.getMeasuredWidth() > getScrollX() + getWidth()) {
            if (getScrollX() == 0) {
                if (borderListener != null)
                    borderListener.onReachStart();
            } else {
                if (borderListener != null)
                    borderListener.onScrolling();
            }
        } else {
            if (borderListener != null)
                borderListener.onReachEnd();
        }
    }

    /**
     * Border callbacks fire on every scroll change, not only when the state changes.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null)
            scrollListener.onScrolled(l, t, oldl, oldt);
        checkBorder();
    }

    public void setOnBorderListener(BorderListener borderListener) {
        this.borderListener = borderListener;
    }

    public void setOnScrollChanged(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    public interface BorderListener {
        /**
         * 滑到开始
         */
        void onReachStart();

        /**
         * 滑到结束
         */
        void onReachEnd();

        /**
         * 滑动中间
         */
        void onScrolling();

    }
}

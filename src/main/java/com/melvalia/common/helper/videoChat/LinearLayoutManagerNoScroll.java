/*
 * RecyclerView layout manager that lays items out as LinearLayoutManager does, but lets callers
 * switch vertical scrolling off at runtime through scrollEnabled or setScrollEnabled.
 */
package com.melvalia.common.helper.videoChat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutManagerNoScroll extends LinearLayoutManager {
    /**
     * 是否可以滚动
     */
    public boolean scrollEnabled = true;

    public LinearLayoutManagerNoScroll(Context context) {
        super(context);
    }

    public LinearLayoutManagerNoScroll(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerNoScroll(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling needs both the superclass to allow it, so a horizontal manager
        // ignores the flag, and the flag to be true.
        return super.canScrollVertically() && scrollEnabled;
    }

    /**
     * 设置是否可以滚动
     *
     * @param flag true 可以滚动  false 不可以滚动
     */
    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }
}

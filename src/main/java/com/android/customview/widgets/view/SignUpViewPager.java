/*
 * A ViewPager that, while scrollable is false, swallows any touch move in which the finger goes
 * left of its last accepted position; every other event passes through.
 */
package com.android.customview.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SignUpViewPager extends ViewPager {

    /**
     * The default is false, so leftward dragging is blocked until setScrollable(true) is called.
     */
    public boolean scrollable = false;

    public float lastTouchX;

    public SignUpViewPager(@NonNull Context context) {
        super(context);
    }

    public SignUpViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isScrollable()) {
            return super.dispatchTouchEvent(ev);
        }
        // Only DOWN and MOVE are checked; UP, CANCEL and other actions always reach the pager.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // 判斷方向，若使用者往左拉，則消耗觸控事件並返回 true，不允許往左滑動
                if (ev.getRawX() - lastTouchX < 0) {
                    return true;
                }
                // rawX is in screen coordinates, so the comparison does not change as the pager's
                // content scrolls.
                lastTouchX = ev.getRawX();
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}

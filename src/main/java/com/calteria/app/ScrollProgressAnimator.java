/*
 * Turns how much of a view is visible inside a ScrollView into a progress value from 0 to 1,
 * writes it to a ProgressState and invalidates the view when the value changes. addListener hooks
 * updateProgress to scroll changes; removeListener must get the same ViewTreeObserver to unhook
 * it.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public class ScrollProgressAnimator {

    public final int[] scrollLocation = new int[2];
    public final int[] childLocation = new int[2];

    public ProgressState progress;

    public ScrollView scrollView;
    public View view;

    public ScrollProgressAnimator(View view, ProgressState progress, ScrollView scrollView) {
        this.view = view;
        this.progress = progress;
        this.scrollView = scrollView;
    }

    public void setProgress(ProgressState progress) {
        this.progress = progress;
    }

    public void addListener(@NonNull ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.addOnScrollChangedListener(scrollListener);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void removeListener(@NonNull ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.removeOnScrollChangedListener(scrollListener);
    }

    public final ViewTreeObserver.OnScrollChangedListener scrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    ScrollProgressAnimator.this.updateProgress();
                }
            };

    public void updateProgress() {
        if (scrollView == null) {
            return;
        }

        if (scrollView.getChildCount() == 0) {
            throw new IllegalStateException("Scroll bar must contain a child to calculate interpolation.");
        }

        scrollView.getLocationInWindow(scrollLocation);
        scrollView.getChildAt(0).getLocationInWindow(childLocation);
        int view1Start = view.getTop();
        // The child's window offset minus the scroll view's gives the scroll amount. getTop is
        // relative to the view's parent, so the result is the view's top within the visible area
        // when that parent is the scroll view's child.
        int scrollBarTop = (view1Start - scrollLocation[1]) + childLocation[1];

        int viewBarHeight = this.view.getHeight();
        int scrollHeight = this.scrollView.getHeight();

        // Partly above the top, progress is the visible fraction: a height of 100 and a top of -30
        // give -30/100 + 1 = 0.7, clamped to 0..1.
        if (scrollBarTop < 0) {
            // Scrolling off the top
            this.progress.setValue(Math.max(0.0F, Math.min(1.0F, (float) scrollBarTop / viewBarHeight + 1)));
            view.invalidate();
        } else {
            int scrollBarBottom = scrollBarTop + viewBarHeight;
            // Partly below the bottom: with scroll height 500, top 450 and height 100, the bottom
            // is 550 and 50 pixels are hidden, so progress is 1 - 50/100 = 0.5.
            if (scrollBarBottom > scrollHeight) {
                // About to scroll off bottom
                this.progress.setValue(Math.max(0.0F, Math.min(1.0F, 1 - (float) (scrollBarBottom - scrollHeight) / viewBarHeight)));
                view.invalidate();
            } else if (this.progress.getValue() != 1) {
                this.progress.setValue(1);
                view.invalidate();
            }
        }
    }
}

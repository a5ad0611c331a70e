/*
 * Connects a pull-to-refresh layout to a collapsing app bar inside a CoordinatorLayout. When the
 * given view is a CoordinatorLayout, nested scrolling on the refresh layout is switched off, and
 * each AppBarLayout child gets an offset listener that tells the callback whether the bar is fully
 * expanded and whether it is fully collapsed.
 */
package com.calteria.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

public class AppBarOffsetHelper {
    public static void bindAppBarOffset(View layout, RefreshKernel parent, CoordinatorLayoutListener callback) {
        try {
            if (layout instanceof CoordinatorLayout) {
                // Nested scrolling is turned off before any child is examined, so it stays off
                // even when no AppBarLayout child is found.
                parent.getRefreshLayout().setEnableNestedScroll(false);
                ViewGroup v = (ViewGroup) layout;
                for (int i = v.getChildCount() - 1; i >= 0; i-- ) {
                    View child = v.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        AppBarLayout appBarLayout = (AppBarLayout) child;
                        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout ablView, int verticalOffset) {
                                boolean revealed = verticalOffset >= 0;
                                // With a total scroll range of 300: offset 0 gives revealed true
                                // and blocking false, offset -300 gives revealed false and
                                // blocking true, and offset -120 gives both false.
                                boolean blocking = ablView.getTotalScrollRange() + verticalOffset <= 0;
                                callback.onCoordinatorUpdate(revealed, blocking);
                            }
                        });
                    }
                }
            }
        } catch (Throwable ex) {
            // Any failure is printed and swallowed, so the caller gets no signal that binding did
            // not complete.
            ex.printStackTrace();
        }
    }
}

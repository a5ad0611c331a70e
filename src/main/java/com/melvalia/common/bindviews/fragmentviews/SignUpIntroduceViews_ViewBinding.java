/*
 * Attaches debounced listeners to the male layout, female layout and continue views, each
 * forwarding to target.onViewClicked, so one method receives all three and tells them apart by the
 * view passed in. None is stored on the holder, so the three View fields are the only references
 * unbind uses to remove the listeners.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class SignUpIntroduceViews_ViewBinding implements Unbinder {
    public SignUpIntroduceViews target;

    public View maleLayoutView;
    public View femaleLayoutView;
    public View continueView;

    @UiThread
    public SignUpIntroduceViews_ViewBinding(final SignUpIntroduceViews target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_male, "method 'onViewClicked'");
        maleLayoutView = view;
        // DebouncingOnClickListener drops a second click arriving before the main thread
        // re-enables clicks, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_female, "method 'onViewClicked'");
        femaleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onViewClicked'");
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Checking and clearing target first makes a second unbind throw before it reaches the
        // already-null View fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        maleLayoutView.setOnClickListener(null);
        maleLayoutView = null;
        femaleLayoutView.setOnClickListener(null);
        femaleLayoutView = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }
}

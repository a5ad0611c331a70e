/*
 * Attaches debouncing click listeners to the back and apply views under source, both routing to
 * the target's onViewClicked, and unbind removes them again. view1 holds back and view2 holds
 * apply, so unbind can reach them.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class CashOutViews_ViewBinding implements Unbinder {
    public CashOutViews target;

    public View view1;
    public View view2;

    /**
     * Both ids are required, so findRequiredView throws if either is missing under source.
     */
    @UiThread
    public CashOutViews_ViewBinding(final CashOutViews target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.apply, "method 'onViewClicked'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind sees the null target left by the first and throws, so each binding is
        // unbound only once.
        CashOutViews target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.view1.setOnClickListener(null);
            this.view1 = null;
            this.view2.setOnClickListener(null);
            this.view2 = null;
        }
    }
}

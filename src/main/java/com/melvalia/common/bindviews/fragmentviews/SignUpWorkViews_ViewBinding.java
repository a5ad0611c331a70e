/*
 * Attaches a debouncing click listener to the continue view found under the source view, and each
 * accepted click is forwarded to SignUpWorkViews.onViewClicked. The found view is kept only so
 * that unbind can remove that listener later.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class SignUpWorkViews_ViewBinding implements Unbinder {
    public SignUpWorkViews target;

    public View viewTvContinue;

    @UiThread
    public SignUpWorkViews_ViewBinding(final SignUpWorkViews target, View source) {
        this.target = target;

        View view;
        // If the layout lacks tv_continue, findRequiredView throws with this description, so the
        // error appears at bind time rather than on the first click.
        view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onViewClicked'");
        viewTvContinue = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTvContinue.setOnClickListener(null);
        viewTvContinue = null;
    }
}

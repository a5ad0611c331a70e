/*
 * Looks up the continue view under the source view on the UI thread and sends its clicks to
 * SignUpPasswordViews.onViewClicked through a debouncing listener. It keeps the view so that
 * unbind can detach that listener.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class SignUpPasswordViews_ViewBinding implements Unbinder {
    public SignUpPasswordViews target;

    public View viewTvContinue;

    @UiThread
    public SignUpPasswordViews_ViewBinding(final SignUpPasswordViews target, View source) {
        this.target = target;

        View view;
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
        // Clearing target first marks the binding as released, so a repeat call throws
        // IllegalStateException instead of touching the nulled view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTvContinue.setOnClickListener(null);
        viewTvContinue = null;
    }
}

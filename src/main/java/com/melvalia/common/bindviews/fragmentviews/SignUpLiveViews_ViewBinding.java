/*
 * Connects the continue view under a source view to SignUpLiveViews.onViewClicked through a
 * debouncing click listener, and undoes that link in unbind. The constructor runs on the UI
 * thread, and unbind may run only once.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class SignUpLiveViews_ViewBinding implements Unbinder {
    public SignUpLiveViews target;

    public View viewTvContinue;

    @UiThread
    public SignUpLiveViews_ViewBinding(final SignUpLiveViews target, View source) {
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
        // A second unbind finds target already null and throws, so callers must not release the
        // binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTvContinue.setOnClickListener(null);
        viewTvContinue = null;
    }
}

package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.Unbinder;

import com.calteria.app.R;
import com.calteria.app.CallSuper;
import com.calteria.app.DebouncingClickListener;
import com.calteria.app.UiThread;
import com.calteria.app.ViewUtils;

/**
 * Wires the continue button's clicks to target.onViewClicked. unbind undoes this and throws if it
 * is called a second time.
 */
public class SignUpWorkViews_ViewBinding implements Unbinder {
    public SignUpWorkViews target;

    /**
     * This is kept only so unbind can clear the button's listener; the target has no field for it.
     */
    public View viewTvContinue;

    @UiThread
    public SignUpWorkViews_ViewBinding(final SignUpWorkViews target, View source) {
        this.target = target;

        View view;
        view = ViewUtils.findRequiredView(source, R.id.tv_continue, "method 'onViewClicked'");
        viewTvContinue = view;
        view.setOnClickListener(new DebouncingClickListener() {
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

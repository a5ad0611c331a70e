/*
 * Binds the mask view and the continue view under a source view so that each click reaches
 * SignUpPhotoViews.onViewClicked, which tells them apart only by the View it receives. Both views
 * are kept in fields because unbind has to detach their listeners. The constructor runs on the UI
 * thread, and unbind is allowed once.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class SignUpPhotoViews_ViewBinding implements Unbinder {
    public SignUpPhotoViews target;

    public View viewMaskView;

    public View viewTvContinue;

    @UiThread
    public SignUpPhotoViews_ViewBinding(final SignUpPhotoViews target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mask_view, "method 'onViewClicked'");
        viewMaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The local view is reassigned here, and the mask view stays reachable through
        // viewMaskView for unbind.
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

        viewMaskView.setOnClickListener(null);
        viewMaskView = null;
        viewTvContinue.setOnClickListener(null);
        viewTvContinue = null;
    }
}

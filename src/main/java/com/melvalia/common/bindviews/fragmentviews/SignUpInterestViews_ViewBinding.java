/*
 * Attaches a debounced click listener to the continue view that calls target.onViewClicked, and
 * keeps that view so unbind can detach the listener.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class SignUpInterestViews_ViewBinding implements Unbinder {

    public SignUpInterestViews target;

    public View continueView;

    @UiThread
    public SignUpInterestViews_ViewBinding(final SignUpInterestViews target, View source) {
        this.target = target;

        View view;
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
        // Unlike the bindings that clear holder fields, this one checks and nulls the field
        // directly, since there are no holder fields to clear afterward.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener releases the holder that it captured.
        continueView.setOnClickListener(null);
        continueView = null;
    }
}

/*
 * Binds the RecyclerView into a GenderFilterViews and attaches a debounced click listener to the
 * back view, which has no field on the target; unbind clears both and throws if called twice.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class GenderFilterViews_ViewBinding implements Unbinder {
    public GenderFilterViews target;

    public View viewBack;

    @UiThread
    public GenderFilterViews_ViewBinding(GenderFilterViews target, View source) {
        this.target = target;

        target.mRvGenderFilter = Utils.findRequiredViewAsType(source, R.id.rv_gender_filter, "field 'mRvGenderFilter'", RecyclerView.class);
        View view;
        // Only the listener needs this view, so it is never cast, and it is kept in viewBack
        // purely so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GenderFilterViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvGenderFilter = null;

        // Removing the listener stops the view from calling a target whose fields are now null.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

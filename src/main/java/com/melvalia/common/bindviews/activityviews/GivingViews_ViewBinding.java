/*
 * Looks up six typed views for a GivingViews plus an untyped back view that only receives a
 * debounced click listener forwarding to onViewClicked; unbind nulls the six fields and removes
 * that listener.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class GivingViews_ViewBinding implements Unbinder {
    public GivingViews target;

    public View viewBack;

    @UiThread
    public GivingViews_ViewBinding(GivingViews target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source view or the view has another
        // type, so an incomplete layout fails here rather than leaving null fields.
        target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'mTvReceiver'", TextView.class);
        target.mTvRevenue = Utils.findRequiredViewAsType(source, R.id.revenue, "field 'mTvRevenue'", TextView.class);
        target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
        target.mTvTab1 = Utils.findRequiredViewAsType(source, R.id.tab_1, "field 'mTvTab1'", TextView.class);
        target.mTvTab2 = Utils.findRequiredViewAsType(source, R.id.tab_2, "field 'mTvTab2'", TextView.class);
        target.mTvTab3 = Utils.findRequiredViewAsType(source, R.id.tab_3, "field 'mTvTab3'", TextView.class);
        View view;
        // The back view gets no field on the target; viewBack is held only so unbind can reach it.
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
        GivingViews target = this.target;
        // The field is copied to a local and cleared before the nulling, so a repeat call fails at
        // this check instead of running the clean-up twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvReceiver = null;
        target.mTvRevenue = null;
        target.mLlTab = null;
        target.mTvTab1 = null;
        target.mTvTab2 = null;
        target.mTvTab3 = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

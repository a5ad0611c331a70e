/*
 * Assigns the four display fields of a CoinHistoryViews from source, then attaches debouncing
 * listeners to back and net_error_reflesh_btn, stored in view1 and view2, each forwarding to the
 * target's onViewClicked. unbind clears the fields and both listeners and throws if called again.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class CoinHistoryViews_ViewBinding implements Unbinder {
    public CoinHistoryViews target;

    public View view1;
    public View view2;

    /**
     * A missing or mistyped display view throws before any listener is set, because the field
     * lookups run first. A missing net_error_reflesh_btn throws after back is already wired.
     */
    @UiThread
    public CoinHistoryViews_ViewBinding(final CoinHistoryViews target, View source) {
        this.target = target;

        View view;
        target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.no_user_iv, "field 'mIvEmpty'", ImageView.class);
        target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.net_error__layout, "field 'netErrorLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view1 = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.net_error_reflesh_btn, "method 'onViewClicked'");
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
        // The local copy lets the fields be cleared after this.target is nulled to mark the
        // binding as spent.
        CoinHistoryViews target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRvHistory = null;
            target.mTvTitle = null;
            target.mIvEmpty = null;
            target.netErrorLayout = null;

            this.view1.setOnClickListener(null);
            this.view1 = null;
            this.view2.setOnClickListener(null);
            this.view2 = null;
        }
    }
}

/*
 * Connects a LocationViews holder to a layout. The constructor looks up three required views by
 * resource id and stores them in the target's fields, then puts a debounced click listener on the
 * back view that forwards to target.onViewClicked. unbind undoes this a single time, clearing
 * those fields and detaching the listener.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class LocationViews_ViewBinding implements Unbinder {
    public LocationViews target;

    /**
     * Kept so unbind can remove the back listener, because the target has no field for this view.
     */
    public View backView;

    @UiThread
    public LocationViews_ViewBinding(LocationViews target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
        target.mCardLocation = Utils.findRequiredViewAsType(source, R.id.card_location, "field 'mCardLocation'", CardView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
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
        LocationViews target = this.target;
        // A second unbind call fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mCardLocation = null;
        target.mTvLocation = null;

        // Detaching the listener drops the anonymous class's reference to the target.
        backView.setOnClickListener(null);
        backView = null;
    }
}

/*
 * Binds a FeMaleRandomViews to its layout. Nine widgets are looked up under the source view and
 * assigned to the target's fields. One extra container, which has no field, gets a debounced
 * listener that forwards to target.onViewClicked. unbind() clears the fields and that listener,
 * and throws if it is called a second time.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.melvalia.common.view.SlideButton;
import com.melvalia.common.view.TimeCountTextView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class FeMaleRandomViews_ViewBinding implements Unbinder {
    public FeMaleRandomViews target;

    /**
     * This is the only reference to the clickable container, because the target has no field for
     * it. unbind() needs it to remove the listener.
     */
    public View randomCallOrderSwitchLayoutView;

    @UiThread
    public FeMaleRandomViews_ViewBinding(final FeMaleRandomViews target, View
            source) {
        this.target = target;

        target.randomCallOrderSwitch = Utils.findRequiredViewAsType(source,
                R.id.random_call_order_switch,
                "field 'randomCallOrderSwitch'", SlideButton.class);
        target.usersRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_rv,
                "field 'usersRecyclerView'", RecyclerView.class);
        // noDataLayout is declared as a plain View, so findRequiredView is enough and no class
        // check is made.
        target.noDataLayout = Utils.findRequiredView(source, R.id.no_data_layout,
                "field 'noDataLayout'");
        target.day = Utils.findRequiredViewAsType(source, R.id.day,
                "field 'day'", TimeCountTextView.class);
        target.hour = Utils.findRequiredViewAsType(source, R.id.hour,
                "field 'hour'", TimeCountTextView.class);
        target.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'",
                TimeCountTextView.class);
        target.sec = Utils.findRequiredViewAsType(source, R.id.sec, "field 'sec'",
                TimeCountTextView.class);
        target.forbiddenCountRoot = Utils.findRequiredViewAsType(source, R.id.forbidden_count_root, "field 'forbiddenCountRoot'", LinearLayout.class);
        target.bannedLayout = Utils.findRequiredViewAsType(source, R.id.banned_layout, "field 'bannedLayout'", LinearLayout.class);

        // The message names only the method because no field receives this view. An absent id
        // throws IllegalStateException here.
        View view = Utils.findRequiredView(source, R.id.random_call_order_switch_layout,
                "method 'onViewClicked'");
        randomCallOrderSwitchLayoutView = view;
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
        FeMaleRandomViews target = this.target;
        // Guards against unbinding twice. target is nulled before any field, so a second call
        // throws immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.randomCallOrderSwitch = null;
        target.usersRecyclerView = null;
        target.noDataLayout = null;
        target.day = null;
        target.hour = null;
        target.min = null;
        target.sec = null;
        target.forbiddenCountRoot = null;
        target.bannedLayout = null;

        // Removing the listener cuts the view's path back to the target through the anonymous
        // class.
        randomCallOrderSwitchLayoutView.setOnClickListener(null);
        randomCallOrderSwitchLayoutView = null;
    }
}

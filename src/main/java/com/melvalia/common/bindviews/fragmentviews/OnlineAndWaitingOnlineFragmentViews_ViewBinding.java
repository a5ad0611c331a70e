/*
 * Binds an OnlineAndWaitingOnlineFragmentViews object to its layout. The constructor looks up
 * eleven required views into the target's fields. Four of them (online, waiting, root_layout and
 * invite_layout) also get a debouncing click listener that forwards to target.onViewClicked.
 * unbind reverses both steps. The binding is built on the UI thread, and unbind may run only once.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromTextView;
import com.melvalia.common.view.MaxLimitRecyclerView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class OnlineAndWaitingOnlineFragmentViews_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null here marks the binding as already released.
     */
    public OnlineAndWaitingOnlineFragmentViews target;

    /**
     * These four are the clickable views. They are kept so that unbind can remove their listeners
     * after the target's fields have been nulled.
     */
    public View onlineView;

    public View waitingView;

    public View rootLayoutView;

    public View inviteLayoutView;

    @UiThread
    public OnlineAndWaitingOnlineFragmentViews_ViewBinding(final OnlineAndWaitingOnlineFragmentViews target, View source) {
        this.target = target;

        // online is fetched as a plain View for the listener and then cast to AcromTextView for
        // the field. castView throws if the layout has a different class at that id.
        onlineView = Utils.findRequiredView(source, R.id.online, "field 'online' and method 'onViewClicked'");
        target.online = Utils.castView(onlineView, R.id.online, "field 'online'", AcromTextView.class);

        // All four listeners share target.onViewClicked, so the target tells them apart by the
        // clicked view's id. The debouncing listener drops a tap that comes in before the previous
        // one has been handled.
        onlineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        waitingView = Utils.findRequiredView(source, R.id.waiting, "field 'waiting' and method 'onViewClicked'");
        target.waiting = Utils.castView(waitingView, R.id.waiting, "field 'waiting'", AcromTextView.class);

        waitingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.onlineRv = Utils.findRequiredViewAsType(source, R.id.online_rv, "field 'onlineRv'", MaxLimitRecyclerView.class);
        target.waitingRv = Utils.findRequiredViewAsType(source, R.id.waiting_rv, "field 'waitingRv'", MaxLimitRecyclerView.class);
        // Because root_layout is clickable, a tap on it that no clickable child takes is also
        // delivered to onViewClicked.
        rootLayoutView = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout' and method 'onViewClicked'");
        target.rootLayout = Utils.castView(rootLayoutView, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);

        rootLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        inviteLayoutView = Utils.findRequiredView(source, R.id.invite_layout, "field 'inviteLayout' and method 'onViewClicked'");
        // inviteLayout is a plain View field, so the looked-up view is assigned without a cast.
        target.inviteLayout = inviteLayoutView;

        inviteLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining lookups have no listener. online_line, waiting_line and no_user_layout
        // accept any view class, while the two tips must be TextViews.
        target.online_line = Utils.findRequiredView(source, R.id.online_line, "field 'online_line'");
        target.waiting_line = Utils.findRequiredView(source, R.id.waiting_line, "field 'waiting_line'");
        target.no_user_layout = Utils.findRequiredView(source, R.id.no_user_layout, "field 'no_user_layout'");
        target.no_user_tip = Utils.findRequiredViewAsType(source, R.id.no_user_tip, "field 'no_user_tip'", TextView.class);
        target.selectCountTip = Utils.findRequiredViewAsType(source, R.id.select_count_tip, "field 'selectCountTip'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Saving target locally and nulling the field first makes a repeated unbind throw at the
        // check, instead of failing on the already-cleared click views.
        OnlineAndWaitingOnlineFragmentViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor assigned, including the four clickable ones, so the
        // target keeps no view after unbind.
        target.online = null;
        target.waiting = null;
        target.onlineRv = null;
        target.waitingRv = null;
        target.rootLayout = null;
        target.inviteLayout = null;
        target.online_line = null;
        target.waiting_line = null;
        target.no_user_layout = null;
        target.no_user_tip = null;
        target.selectCountTip = null;

        // Detaching the listeners removes the views' last link back to the target through the
        // captured parameter. Nulling the binding fields then releases the views.
        onlineView.setOnClickListener(null);
        onlineView = null;
        waitingView.setOnClickListener(null);
        waitingView = null;
        rootLayoutView.setOnClickListener(null);
        rootLayoutView = null;
        inviteLayoutView.setOnClickListener(null);
        inviteLayoutView = null;
    }
}

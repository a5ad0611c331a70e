/*
 * Binds a ChatTimeRechargeViews to source in layout order. back and history are each looked up
 * once, cast to ImageView for their fields and given debouncing click listeners; the texts and
 * list are looked up by type; tv_purchase gets a listener only. view1 to view3 hold back, history
 * and tv_purchase, so unbind can detach them after nulling the five fields.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class ChatTimeRechargeViews_ViewBinding implements Unbinder {
    public ChatTimeRechargeViews target;

    public View view1;
    public View view2;
    public View view3;

    @UiThread
    public ChatTimeRechargeViews_ViewBinding(final ChatTimeRechargeViews target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the mIvBack field and the click route, so the view must be an
        // ImageView or castView throws.
        view = Utils.findRequiredView(source, R.id.back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.back, "field 'mIvBack'", ImageView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvChatTimes = Utils.findRequiredViewAsType(source, R.id.tv_chat_time, "field 'mTvChatTimes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.history, "field 'mIvHistory' and method 'onViewClicked'");
        target.mIvHistory = Utils.castView(view, R.id.history, "field 'mIvHistory'", ImageView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvChatTime = Utils.findRequiredViewAsType(source, R.id.rv_chat_time, "field 'mRvChatTime'", RecyclerView.class);
        // tv_purchase is kept as a plain View because only its listener is needed.
        view = Utils.findRequiredView(source, R.id.tv_purchase, "method 'onViewClicked'");
        view3 = view;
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
        // Because this.target is nulled before cleanup, unbind on an already cleared binding
        // throws IllegalStateException.
        ChatTimeRechargeViews target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mIvBack = null;
            target.mTvTitle = null;
            target.mTvChatTimes = null;
            target.mIvHistory = null;
            target.mRvChatTime = null;

            // Detaching the listeners stops the views from forwarding taps to the released target.
            this.view1.setOnClickListener(null);
            this.view1 = null;
            this.view2.setOnClickListener(null);
            this.view2 = null;
            this.view3.setOnClickListener(null);
            this.view3 = null;
        }
    }
}

/*
 * Fills a ReceiveOnlineRequestFragmentViews holder and attaches debounced listeners to the root
 * layout and to the not-now and accept views, each forwarding to target.onViewClicked. Not-now and
 * accept are not stored on the holder, so the binding's View fields are the only handles unbind
 * has for removing their listeners.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReceiveOnlineRequestFragmentViews_ViewBinding implements Unbinder {

    public ReceiveOnlineRequestFragmentViews target;

    public View rootLayoutView;
    public View notNowView;
    public View acceptView;

    @UiThread
    public ReceiveOnlineRequestFragmentViews_ViewBinding(final ReceiveOnlineRequestFragmentViews target, View source) {
        this.target = target;

        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);

        View view;
        // The root layout is both a field and a click source, so the lookup and the cast are
        // separate steps on one view.
        view = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout' and method 'onViewClicked'");

        target.rootLayout = Utils.castView(
                view,
                R.id.root_layout,
                "field 'rootLayout'", FrameLayout.class);
        rootLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        // Looked up only for its click listener; the description names just the method because no
        // field takes this view.
        view = Utils.findRequiredView(source, R.id.not_now, "method 'onViewClicked'");
        notNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.accept, "method 'onViewClicked'");
        acceptView = view;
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
        ReceiveOnlineRequestFragmentViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail at the check above rather than reach
        // the already-null View fields.
        this.target = null;

        target.userIcon = null;
        target.rootLayout = null;
        target.tip = null;

        // Each listener captured the final target, so detaching them lets the holder be released
        // while the views remain.
        rootLayoutView.setOnClickListener(null);
        rootLayoutView = null;
        notNowView.setOnClickListener(null);
        notNowView = null;
        acceptView.setOnClickListener(null);
        acceptView = null;
    }
}

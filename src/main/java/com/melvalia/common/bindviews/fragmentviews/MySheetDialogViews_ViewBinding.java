/*
 * Binds a MySheetDialogViews object to its layout. The constructor looks up six required views
 * into the target's fields. It also puts a debouncing click listener on the cancel view that
 * forwards to target.onViewClicked. unbind clears those fields and detaches the listener. Cancel
 * has no field on the target, so cancelView is the only reference unbind can use.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class MySheetDialogViews_ViewBinding implements Unbinder {
    public MySheetDialogViews target;

    public View cancelView;

    @UiThread
    public MySheetDialogViews_ViewBinding(final MySheetDialogViews target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ConstraintLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        // divider is taken as a plain View, so any view class at that id is accepted.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", RecyclerView.class);
        cancelView = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");

        // The listener captures target, so the cancel view keeps the target reachable until unbind
        // removes the listener.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MySheetDialogViews target = this.target;
        // A second unbind finds target null and throws here, instead of calling setOnClickListener
        // on the already-cleared cancelView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.icon = null;
        target.title = null;
        target.subtitle = null;
        target.divider = null;
        target.items = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}

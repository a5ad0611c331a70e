package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import com.calteria.app.CallSuper;
import com.calteria.app.DebouncingClickListener;
import com.calteria.app.UiThread;
import com.calteria.app.ViewUtils;

/**
 * Assigns the six view fields of a MySheetDialogViews and routes the cancel view to its
 * onViewClicked; unbind reverses both.
 */
public class MySheetDialogViews_ViewBinding implements Unbinder {
    public MySheetDialogViews target;

    /**
     * cancel has no field on the target, so this reference is the only way unbind can remove its
     * listener.
     */
    public View cancelView;

    @UiThread
    public MySheetDialogViews_ViewBinding(final MySheetDialogViews target, View source) {
        this.target = target;

        target.header = ViewUtils.findRequiredViewAsType(source, R.id.header, "field 'header'", ConstraintLayout.class);
        target.icon = ViewUtils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = ViewUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = ViewUtils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.divider = ViewUtils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.items = ViewUtils.findRequiredViewAsType(source, R.id.items, "field 'items'", RecyclerView.class);
        cancelView = ViewUtils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");

        // The listener captures the constructor's target and keeps it reachable from the view
        // until unbind clears the listener.
        cancelView.setOnClickListener(new DebouncingClickListener() {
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
        // Throws on a second unbind, before cancelView, nulled by the first call, would be
        // dereferenced.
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

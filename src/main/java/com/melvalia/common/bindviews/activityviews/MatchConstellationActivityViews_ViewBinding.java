/*
 * Binds a MatchConstellationActivityViews to its layout. Cancel and ok are each found once, cast
 * to TextView, remembered here and given a debounced listener that calls target.onViewClicked. The
 * recycler view is resolved by type afterwards. unbind clears all three target fields and both
 * listeners, and it can succeed only once.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class MatchConstellationActivityViews_ViewBinding implements Unbinder {
    public MatchConstellationActivityViews target;

    /**
     * These are the same objects as target.cancel and target.ok, so the listeners can still be
     * removed after the target's fields are set to null.
     */
    public View cancelView;
    public View okView;

    @UiThread
    public MatchConstellationActivityViews_ViewBinding(MatchConstellationActivityViews target,
                                                       View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
        target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view is bound after the clickable ones, so a missing id here throws only after both
        // listeners are already attached.
        target.constellation = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'constellation'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchConstellationActivityViews target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.ok = null;
        target.constellation = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}

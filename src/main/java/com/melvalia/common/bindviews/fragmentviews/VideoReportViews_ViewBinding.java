/*
 * Binds the items view under the source as a RecyclerView into VideoReportViews.items and releases
 * it in unbind, which may run only once before it throws IllegalStateException.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VideoReportViews_ViewBinding implements Unbinder {
    public VideoReportViews target;

    @UiThread
    public VideoReportViews_ViewBinding(VideoReportViews target, View source) {
        this.target = target;

        // The type check inside findRequiredViewAsType fails fast if items is not a RecyclerView
        // in the inflated layout.
        target.items = Utils.
                findRequiredViewAsType(source, R.id.items, "field 'items'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoReportViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.items = null;
    }
}

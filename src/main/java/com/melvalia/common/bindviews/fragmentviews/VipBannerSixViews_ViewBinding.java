/*
 * Looks up the wave_view, title and content views in a root view and casts them to VipWaveView and
 * TextView. It stores them on a VipBannerSixViews, and unbind releases them once.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melvalia.common.view.vip.VipWaveView;
import androidx.annotation.CallSuper;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VipBannerSixViews_ViewBinding implements Unbinder {
    public VipBannerSixViews target;

    @UiThread
    public VipBannerSixViews_ViewBinding(VipBannerSixViews target, View source) {
        this.target = target;

        // The cast is checked against VipWaveView, so any other view class with the wave_view id
        // makes this throw.
        target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", VipWaveView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipBannerSixViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the holder reachable for the field clears after the binding lets go
        // of it.
        this.target = null;

        target.mWaveView = null;
        target.mTitle = null;
        target.mContent = null;
    }
}

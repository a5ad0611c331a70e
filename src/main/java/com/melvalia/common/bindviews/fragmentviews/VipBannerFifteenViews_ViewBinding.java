/*
 * Looks up the title and text_bottom TextViews in a root view and stores them on a
 * VipBannerFifteenViews. It clears them again on a single allowed unbind.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VipBannerFifteenViews_ViewBinding implements Unbinder {
    public VipBannerFifteenViews target;

    @UiThread
    public VipBannerFifteenViews_ViewBinding(VipBannerFifteenViews target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // The holder's mContent comes from text_bottom, not from a content id.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'mContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipBannerFifteenViews target = this.target;
        // A null target means unbind already ran, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mContent = null;
    }
}

/*
 * Reads the center ImageView and the title and text_bottom TextViews from a root view into a
 * VipBannerThreeViews holder. It nulls them on unbind, which is allowed once.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VipBannerThreeViews_ViewBinding implements Unbinder {
    public VipBannerThreeViews target;

    @UiThread
    public VipBannerThreeViews_ViewBinding(VipBannerThreeViews target, View source) {
        this.target = target;

        // Lookups throw on a missing id or wrong view type, and earlier fields stay set if a later
        // one fails.
        target.mCenter = Utils.findRequiredViewAsType(source, R.id.center, "field 'mCenter'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'mContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipBannerThreeViews target = this.target;
        // A null target means unbind already ran, so the call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCenter = null;
        target.mTitle = null;
        target.mContent = null;
    }
}

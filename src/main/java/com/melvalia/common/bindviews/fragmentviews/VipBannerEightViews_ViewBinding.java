/*
 * Wires the banner holder's mCenter field to the ImageView with id user_icon in a given root view,
 * and clears that field again on the one allowed unbind.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VipBannerEightViews_ViewBinding implements Unbinder {
    public VipBannerEightViews target;

    @UiThread
    public VipBannerEightViews_ViewBinding(VipBannerEightViews target, View source) {
        this.target = target;

        // Throws if the root has no user_icon view or if that view is not an ImageView. The quoted
        // field name goes into the error message.
        target.mCenter = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mCenter'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipBannerEightViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCenter = null;
    }
}

/*
 * Binds the one avatar_icon ImageView from a root view onto a VipBannerSeventteenViews holder. It
 * clears the field on unbind, which throws if called again.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VipBannerSeventteenViews_ViewBinding implements Unbinder {
    public VipBannerSeventteenViews target;

    @UiThread
    public VipBannerSeventteenViews_ViewBinding(VipBannerSeventteenViews target, View source) {
        this.target = target;

        // Throws if avatar_icon is absent from the root or is not an ImageView.
        target.avatar_icon = Utils.findRequiredViewAsType(source, R.id.avatar_icon, "field 'avatar_icon'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipBannerSeventteenViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the holder's field is cleared; the view itself is left as it is.
        target.avatar_icon = null;
    }
}

/*
 * Binds the center view as a CircleImageView and text_bottom as a TextView onto a
 * VipBannerTenViews holder, then clears both on unbind.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipBannerTenViews_ViewBinding implements Unbinder {
    public VipBannerTenViews target;

    @UiThread
    public VipBannerTenViews_ViewBinding(VipBannerTenViews target, View source) {
        this.target = target;

        // The center view must be a CircleImageView. Any other class throws, with the quoted field
        // name in the message.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.center, "field 'mAvatar'", CircleImageView.class);
        target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'mTvBottom'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipBannerTenViews target = this.target;
        // Fails on a second unbind, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mTvBottom = null;
    }
}

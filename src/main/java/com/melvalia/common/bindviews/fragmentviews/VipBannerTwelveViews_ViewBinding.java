/*
 * Binds the center CircleImageView and text_bottom TextView of a root view onto a
 * VipBannerTwelveViews holder and clears them on a single unbind.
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

public class VipBannerTwelveViews_ViewBinding implements Unbinder {
    public VipBannerTwelveViews target;

    @UiThread
    public VipBannerTwelveViews_ViewBinding(VipBannerTwelveViews target, View source) {
        this.target = target;

        // Throws if center is absent or not a CircleImageView, naming mAvatar in the message.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.center, "field 'mAvatar'", CircleImageView.class);
        target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'mTvBottom'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipBannerTwelveViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first stops the binding from holding the holder and makes a later unbind
        // throw.
        this.target = null;

        target.mAvatar = null;
        target.mTvBottom = null;
    }
}

/*
 * Assigns the center CircleImageView and text_bottom TextView of a root view to a
 * VipBannerThirteenViews holder. It nulls them on unbind, which works once.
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

public class VipBannerThirteenViews_ViewBinding implements Unbinder {
    public VipBannerThirteenViews target;

    @UiThread
    public VipBannerThirteenViews_ViewBinding(VipBannerThirteenViews target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing or the view has another class.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.center, "field 'mAvatar'", CircleImageView.class);
        target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'mTvBottom'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipBannerThirteenViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeat call hits the check above.
        this.target = null;

        target.mAvatar = null;
        target.mTvBottom = null;
    }
}

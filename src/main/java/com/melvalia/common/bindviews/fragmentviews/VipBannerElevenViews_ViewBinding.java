/*
 * Fills the three view fields of a VipBannerElevenViews from a root view at construction. It nulls
 * them on unbind, so the holder stops pointing at views of a layout it no longer uses.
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

public class VipBannerElevenViews_ViewBinding implements Unbinder {
    public VipBannerElevenViews target;

    @UiThread
    public VipBannerElevenViews_ViewBinding(VipBannerElevenViews target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the root or holds a view of another type,
        // so a layout change shows up at bind time.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.center, "field 'mAvatar'", CircleImageView.class);
        target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'mTvBottom'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipBannerElevenViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw at the check above instead of
        // repeating.
        this.target = null;

        target.mTvTitle = null;
        target.mAvatar = null;
        target.mTvBottom = null;
    }
}

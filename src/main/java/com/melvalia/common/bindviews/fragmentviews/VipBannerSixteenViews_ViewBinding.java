/*
 * Fills the four TextView fields of a VipBannerSixteenViews from a root view in declaration order.
 * It nulls them on unbind, which can be called only once per binding.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VipBannerSixteenViews_ViewBinding implements Unbinder {
    public VipBannerSixteenViews target;

    @UiThread
    public VipBannerSixteenViews_ViewBinding(VipBannerSixteenViews target, View source) {
        this.target = target;

        // All four ids are required. The first one that is missing or of the wrong type throws and
        // leaves later fields unset.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mSubTitle'", TextView.class);
        // mContent reads from text_bottom.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'mContent'", TextView.class);
        target.vip_random_card_btn_count = Utils.findRequiredViewAsType(source, R.id.vip_random_card_btn_count, "field 'vip_random_card_btn_count'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipBannerSixteenViews target = this.target;
        // This check makes a second unbind throw rather than repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mSubTitle = null;
        target.mContent = null;
        target.vip_random_card_btn_count = null;
    }
}

/*
 * Finds the three vip_content views in a root view, checks each is an AcromTextView, and stores
 * them on a VipBannerNineViews. Unbind drops all three references and disables itself.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromTextView;
import androidx.annotation.CallSuper;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VipBannerNineViews_ViewBinding implements Unbinder {
    public VipBannerNineViews target;

    @UiThread
    public VipBannerNineViews_ViewBinding(VipBannerNineViews target, View source) {
        this.target = target;

        // Lookups run in order, so if vip_content_2 is missing, mContent1 has already been set
        // when the exception is thrown.
        target.mContent1 = Utils.findRequiredViewAsType(source, R.id.vip_content_1, "field 'mContent1'", AcromTextView.class);
        target.mContent2 = Utils.findRequiredViewAsType(source, R.id.vip_content_2, "field 'mContent2'", AcromTextView.class);
        target.mContent3 = Utils.findRequiredViewAsType(source, R.id.vip_content_3, "field 'mContent3'", AcromTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipBannerNineViews target = this.target;
        // A null target means the bindings were cleared before, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent1 = null;
        target.mContent2 = null;
        target.mContent3 = null;
    }
}

package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromTextView;
import com.calteria.app.CallSuper;
import com.calteria.app.R;
import com.calteria.app.UiThread;
import com.calteria.app.ViewUtils;

/**
 * Each of the three ids must resolve to an AcromTextView in source, not just any TextView.
 */
public class VipBannerNineViews_ViewBinding implements Unbinder {
    public VipBannerNineViews target;

    @UiThread
    public VipBannerNineViews_ViewBinding(VipBannerNineViews target, View source) {
        this.target = target;

        target.mContent1 = ViewUtils.findRequiredViewAsType(source, R.id.vip_content_1, "field 'mContent1'", AcromTextView.class);
        target.mContent2 = ViewUtils.findRequiredViewAsType(source, R.id.vip_content_2, "field 'mContent2'", AcromTextView.class);
        target.mContent3 = ViewUtils.findRequiredViewAsType(source, R.id.vip_content_3, "field 'mContent3'", AcromTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipBannerNineViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields keeps the check above meaningful: unbind works once,
        // then throws.
        this.target = null;

        target.mContent1 = null;
        target.mContent2 = null;
        target.mContent3 = null;
    }
}

package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.CallSuper;
import com.calteria.app.R;
import com.calteria.app.UiThread;
import com.calteria.app.ViewUtils;

/**
 * Binds mTitle and mContent from source, so the layout must hold a TextView at both title and
 * text_bottom.
 */
public class VipBannerFifteenViews_ViewBinding implements Unbinder {
    public VipBannerFifteenViews target;

    @UiThread
    public VipBannerFifteenViews_ViewBinding(VipBannerFifteenViews target, View source) {
        this.target = target;

        target.mTitle = ViewUtils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = ViewUtils.findRequiredViewAsType(source, R.id.text_bottom, "field 'mContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipBannerFifteenViews target = this.target;
        // Calling unbind twice throws here, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mContent = null;
    }
}

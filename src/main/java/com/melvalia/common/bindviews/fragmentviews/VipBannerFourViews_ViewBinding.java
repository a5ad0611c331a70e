package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.CallSuper;
import com.calteria.app.R;
import com.calteria.app.UiThread;
import com.calteria.app.ViewUtils;

/**
 * Binds title and content from source into the holder's public fields.
 */
public class VipBannerFourViews_ViewBinding implements Unbinder {
    public VipBannerFourViews target;

    @UiThread
    public VipBannerFourViews_ViewBinding(VipBannerFourViews target, View source) {
        this.target = target;

        target.mTitle = ViewUtils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = ViewUtils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipBannerFourViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // From here on the binding no longer reaches the holder, and a second unbind throws above.
        this.target = null;

        target.mTitle = null;
        target.mContent = null;
    }
}

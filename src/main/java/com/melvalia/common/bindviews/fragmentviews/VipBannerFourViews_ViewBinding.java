/*
 * Assigns the title and content TextViews found in a root view to a VipBannerFourViews holder. It
 * nulls them again on unbind, which may run only once.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VipBannerFourViews_ViewBinding implements Unbinder {
    public VipBannerFourViews target;

    @UiThread
    public VipBannerFourViews_ViewBinding(VipBannerFourViews target, View source) {
        this.target = target;

        // Throws, with the quoted field name in the message, if the id is absent or the view is
        // not a TextView.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipBannerFourViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mContent = null;
    }
}

/*
 * Sets the title and content TextViews of a VipBannerSevenViews from a root view and later nulls
 * them, so the holder keeps no views once unbind has run.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VipBannerSevenViews_ViewBinding implements Unbinder {
    public VipBannerSevenViews target;

    @UiThread
    public VipBannerSevenViews_ViewBinding(VipBannerSevenViews target, View source) {
        this.target = target;

        // A missing id or a view that is not a TextView throws an IllegalStateException naming the
        // field.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipBannerSevenViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a second unbind fail at the check above.
        this.target = null;

        target.mTitle = null;
        target.mContent = null;
    }
}

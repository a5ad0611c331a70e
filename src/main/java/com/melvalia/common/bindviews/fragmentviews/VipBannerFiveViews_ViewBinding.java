/*
 * Binds the centre ImageView and the title and content TextViews of a root view to a
 * VipBannerFiveViews holder, then releases them on unbind. The constructor is marked for the UI
 * thread.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VipBannerFiveViews_ViewBinding implements Unbinder {
    public VipBannerFiveViews target;

    @UiThread
    public VipBannerFiveViews_ViewBinding(VipBannerFiveViews target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a wrong view class throws, naming the field in
        // the message.
        target.mCenter = Utils.findRequiredViewAsType(source, R.id.center, "field 'mCenter'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying the field to a local lets the holder's views be cleared through it after
        // this.target is nulled.
        VipBannerFiveViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCenter = null;
        target.mTitle = null;
        target.mContent = null;
    }
}

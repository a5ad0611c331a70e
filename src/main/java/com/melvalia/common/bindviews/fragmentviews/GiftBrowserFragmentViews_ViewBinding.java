/*
 * Looks up the gift browser and user selector under the source view, stores them in the target,
 * and nulls them again in unbind(). No view gets a listener.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.Unbinder;

import com.melvalia.common.view.UserSelectorView;
import com.melvalia.common.view.gift.GiftBrowser;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class GiftBrowserFragmentViews_ViewBinding implements Unbinder {
    public GiftBrowserFragmentViews target;

    @UiThread
    public GiftBrowserFragmentViews_ViewBinding(GiftBrowserFragmentViews target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is absent or the
        // view is not of the requested class.
        target.mGiftBrowser = Utils.findRequiredViewAsType(source, R.id.gift_browser,
                "field 'mGiftBrowser'", GiftBrowser.class);
        target.mUserSelectorView = Utils.findRequiredViewAsType(source, R.id.user_selector_view,
                "field 'mUserSelectorView'", UserSelectorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftBrowserFragmentViews target = this.target;
        // This guard makes unbind() single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftBrowser = null;
        target.mUserSelectorView = null;
    }
}

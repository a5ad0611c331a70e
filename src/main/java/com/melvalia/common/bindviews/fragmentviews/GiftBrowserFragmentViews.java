/*
 * Holds a gift browser and a user selector for a gift screen. The matching binding fills both
 * fields, and no clicks are routed through this class.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import butterknife.BindView;

import com.melvalia.common.view.UserSelectorView;
import com.melvalia.common.view.gift.GiftBrowser;
import com.calteria.app.BaseViews;
import com.melvalia.common.R;

public class GiftBrowserFragmentViews extends BaseViews {

    @BindView(R.id.gift_browser)
    public GiftBrowser mGiftBrowser;
    @BindView(R.id.user_selector_view)
    public UserSelectorView mUserSelectorView;

    public GiftBrowserFragmentViews(View rootView, View.OnClickListener listener) {
        super(rootView, listener);

    }
}

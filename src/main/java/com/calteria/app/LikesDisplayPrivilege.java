package com.calteria.app;

import android.view.View;

import com.melvalia.common.bindviews.fragmentviews.VipBannerFiveViews;

/**
 * Shows fragment_vip_banner_five, with its views bound through VipBannerFiveViews.
 */
public class LikesDisplayPrivilege extends BaseFragment<VipBannerFiveViews> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_banner_five;
    }

    @Override
    public VipBannerFiveViews createPresenter(View view, View.OnClickListener listener) {
        // Builds the bindings over the inflated layout; the listener is given the clicks of those
        // views.
        return new VipBannerFiveViews(view, listener);
    }
}

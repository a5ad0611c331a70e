package com.calteria.app;

import android.view.View;

import com.melvalia.common.bindviews.fragmentviews.VipBannerSixViews;

/**
 * Shows fragment_vip_banner_six, with its views bound through VipBannerSixViews.
 */
public class BeautyPrivilege extends BaseFragment<VipBannerSixViews> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_banner_six;
    }

    /**
     * Builds the view holder for the inflated view, whose bound clicks go to listener.
     */
    @Override
    public VipBannerSixViews createPresenter(View view, View.OnClickListener listener) {
        return new VipBannerSixViews(view, listener);
    }
}

package com.calteria.app;

import android.view.View;

import com.melvalia.common.bindviews.fragmentviews.VipBannerThreeViews;

/**
 * Shows fragment_vip_banner_three, with its views bound through VipBannerThreeViews.
 */
public class SuperLikePrivilege extends BaseFragment<VipBannerThreeViews> {
    @Override
    public int getLayoutId() {
        // The layout and VipBannerThreeViews must change together, since the bound views come from
        // this layout.
        return R.layout.fragment_vip_banner_three;
    }

    @Override
    public VipBannerThreeViews createPresenter(View view, View.OnClickListener listener) {
        return new VipBannerThreeViews(view, listener);
    }
}

package com.calteria.app;

import android.view.View;

import com.melvalia.common.bindviews.fragmentviews.VipBannerSeventteenViews;

/**
 * Shows fragment_vip_banner_seventeen, with its views bound through VipBannerSeventteenViews.
 */
public class PrivilegeType17 extends BaseFragment<VipBannerSeventteenViews> {
    @Override
    public int getLayoutId() {
        // This layout and VipBannerSeventteenViews go together; changing one means changing the
        // other.
        return R.layout.fragment_vip_banner_seventeen;
    }

    @Override
    public VipBannerSeventteenViews createPresenter(View view, View.OnClickListener listener) {
        // A new views object is bound to each created view.
        return new VipBannerSeventteenViews(view, listener);
    }
}

package com.calteria.app;

import android.view.View;

import com.melvalia.common.bindviews.fragmentviews.VipBannerFifteenViews;

/**
 * Shows fragment_vip_banner_fifteen, with its views bound through VipBannerFifteenViews.
 */
public class PrivilegeType15 extends BaseFragment<VipBannerFifteenViews> {
    @Override
    public int getLayoutId() {
        // This layout and VipBannerFifteenViews go together; changing one means changing the
        // other.
        return R.layout.fragment_vip_banner_fifteen;
    }

    @Override
    public VipBannerFifteenViews createPresenter(View view, View.OnClickListener listener) {
        // A new views object is bound to each created view.
        return new VipBannerFifteenViews(view, listener);
    }
}

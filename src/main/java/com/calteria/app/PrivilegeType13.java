package com.calteria.app;

import android.view.View;

import com.melvalia.common.bindviews.fragmentviews.VipBannerThirteenViews;

/**
 * Shows fragment_vip_banner_thirteen, with its views bound through VipBannerThirteenViews.
 */
public class PrivilegeType13 extends BaseFragment<VipBannerThirteenViews> {
    @Override
    public int getLayoutId() {
        // This layout and VipBannerThirteenViews go together; changing one means changing the
        // other.
        return R.layout.fragment_vip_banner_thirteen;
    }

    @Override
    public VipBannerThirteenViews createPresenter(View view, View.OnClickListener listener) {
        // A new views object is bound to each created view.
        return new VipBannerThirteenViews(view, listener);
    }
}

package com.calteria.app;

import android.view.View;

import com.melvalia.common.bindviews.fragmentviews.VipBannerElevenViews;

/**
 * Shows fragment_vip_banner_eleven, with its views bound through VipBannerElevenViews.
 */
public class PrivilegeType11 extends BaseFragment<VipBannerElevenViews> {
    @Override
    public int getLayoutId() {
        // This layout and VipBannerElevenViews go together; changing one means changing the other.
        return R.layout.fragment_vip_banner_eleven;
    }

    @Override
    public VipBannerElevenViews createPresenter(View view, View.OnClickListener listener) {
        // A new views object is bound to each created view.
        return new VipBannerElevenViews(view, listener);
    }
}

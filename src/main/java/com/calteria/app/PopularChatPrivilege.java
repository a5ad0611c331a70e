package com.calteria.app;

import android.view.View;

import com.melvalia.common.bindviews.fragmentviews.VipBannerEightViews;

/**
 * Shows fragment_vip_banner_eight, with its views bound through VipBannerEightViews.
 */
public class PopularChatPrivilege extends BaseFragment<VipBannerEightViews> {
    @Override
    public int getLayoutId() {
        // This layout and VipBannerEightViews go together; changing one means changing the other.
        return R.layout.fragment_vip_banner_eight;
    }

    @Override
    public VipBannerEightViews createPresenter(View view, View.OnClickListener listener) {
        // A new views object is bound to each created view.
        return new VipBannerEightViews(view, listener);
    }
}

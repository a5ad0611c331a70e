package com.calteria.app;

import android.view.View;

import com.melvalia.common.bindviews.fragmentviews.VipBannerTenViews;

/**
 * Shows fragment_vip_banner_ten, with its views bound through VipBannerTenViews.
 */
public class RandomVoiceChatPrivilege extends BaseFragment<VipBannerTenViews> {
    @Override
    public int getLayoutId() {
        // The layout and the views binder must match: VipBannerTenViews binds the views of
        // fragment_vip_banner_ten.
        return R.layout.fragment_vip_banner_ten;
    }

    @Override
    public VipBannerTenViews createPresenter(View view, View.OnClickListener listener) {
        return new VipBannerTenViews(view, listener);
    }
}

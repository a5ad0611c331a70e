package com.calteria.app;

import android.view.View;

import com.melvalia.common.bindviews.fragmentviews.VipBannerTwoViews;

/**
 * Shows fragment_vip_banner_two, with its views bound through VipBannerTwoViews.
 */
public class ChatPrivilege extends BaseFragment<VipBannerTwoViews> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_banner_two;
    }

    /**
     * Binds the views of the layout from getLayoutId and passes the click listener on to
     * VipBannerTwoViews.
     */
    @Override
    public VipBannerTwoViews createPresenter(View view, View.OnClickListener listener) {
        return new VipBannerTwoViews(view, listener);
    }
}

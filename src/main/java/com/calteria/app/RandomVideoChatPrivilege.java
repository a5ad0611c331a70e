package com.calteria.app;

import android.view.View;

import com.melvalia.common.bindviews.fragmentviews.VipBannerNineViews;

/**
 * Shows fragment_vip_banner_nine, with its views bound through VipBannerNineViews.
 */
public class RandomVideoChatPrivilege extends BaseFragment<VipBannerNineViews> {
    @Override
    public int getLayoutId() {
        // The layout and the views binder must match: VipBannerNineViews binds the views of
        // fragment_vip_banner_nine.
        return R.layout.fragment_vip_banner_nine;
    }

    @Override
    public VipBannerNineViews createPresenter(View view, View.OnClickListener listener) {
        return new VipBannerNineViews(view, listener);
    }
}

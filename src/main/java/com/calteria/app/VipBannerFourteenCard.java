/*
 * Fragment card that uses the fragment_vip_banner_fourteen layout.
 */
package com.calteria.app;

import android.view.View;

public class VipBannerFourteenCard extends BaseFragment{
    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_banner_fourteen;
    }

    @Override
    public BaseViews createPresenter(View releaseView, View.OnClickListener back) {
        // Returns null instead of a presenter, and both arguments go unused.
        return null;
    }
}

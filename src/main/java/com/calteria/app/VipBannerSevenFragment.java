/*
 * Fragment that shows the fragment_vip_banner_seven layout and wraps the view and click listener
 * in a VipBannerSevenViews holder. Its initViews adds nothing to the base setup.
 */
package com.calteria.app;

import android.view.View;

import com.melvalia.common.bindviews.fragmentviews.VipBannerSevenViews;

public class VipBannerSevenFragment extends BaseFragment<VipBannerSevenViews> {
    @Override
    public void initViews(View view) {
        super.initViews(view);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_banner_seven;
    }

    @Override
    public VipBannerSevenViews createPresenter(View view, View.OnClickListener listener) {
        return new VipBannerSevenViews(view, listener);
    }
}

package com.calteria.app;

import android.view.View;

import com.melvalia.common.bindviews.fragmentviews.VipBannerSixteenViews;

public class VipBannerSixteenBinder extends BaseFragment<VipBannerSixteenViews> {
    @Override
    public void initViews(View view) {
        super.initViews(view);
        // The type picks the card wording. Any value other than 1, 2 or 3 leaves title, subtitle
        // and content as the layout set them.
        int type = UserUtils.getVideoType();
        switch (type) {
            case 1:
                // Each title and content string takes the countdown seconds as its format
                // argument.
                presenter.mTitle.setText(AppContext.getContext().getString(R.string.vip_dialog_randomcard_count_tip, UserUtils.getCardCountdownSeconds()));
                presenter.mSubTitle.setText(AppContext.getContext().getString(R.string.random_card_vip_tip));
                presenter.mContent.setText(AppContext.getContext().getString(R.string.vip_random_card_count_tip2, UserUtils.getCardCountdownSeconds()));
                break;
            case 2:
                presenter.mTitle.setText(AppContext.getContext().getString(R.string.vip_dialog_popular_card_count_tip, UserUtils.getCardCountdownSeconds()));
                presenter.mSubTitle.setText(AppContext.getContext().getString(R.string.popular));
                presenter.mContent.setText(AppContext.getContext().getString(R.string.vip_popular_card_count_tip2, UserUtils.getCardCountdownSeconds()));
                break;
            case 3:
                presenter.mTitle.setText(AppContext.getContext().getString(R.string.vip_dialog_all_card_count_tip, UserUtils.getCardCountdownSeconds()));
                presenter.mSubTitle.setText(AppContext.getContext().getString(R.string.popular_and_random));
                presenter.mContent.setText(AppContext.getContext().getString(R.string.vip_all_card_count_tip2, UserUtils.getCardCountdownSeconds()));

                break;
        }
        // The button text is set for every type, including unmatched ones.
        presenter.vip_random_card_btn_count.setText(AppContext.getContext().getString(R.string.vipmuti, UserUtils.getCardCountdownSeconds()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_banner_sixteen;
    }

    @Override
    public VipBannerSixteenViews createPresenter(View rootView, View.OnClickListener listener) {
        return new VipBannerSixteenViews(rootView, listener);
    }
}

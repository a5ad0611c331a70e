/*
 * Holds four bound views, a VerticalViewPager and three overlay-style views, which its binding
 * class fills from the ids given in @BindView.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;

import butterknife.BindView;

import com.melvalia.common.view.RewardOverlay;
import com.melvalia.common.view.gift.GiftOverlay;
import com.melvalia.common.view.verticalviewpager.VerticalViewPager;
import com.melvalia.common.view.vip.BottomCoinVipView;
import com.calteria.app.BaseViews;

public class PartyGroupAudienceActivityView extends BaseViews {

    @BindView(3730)
    public VerticalViewPager verticalViewPager;

    @BindView(4073)
    public GiftOverlay mGiftOverlay;

    @BindView(4703)
    public RewardOverlay mRewardOverlay;

    @BindView(3807)
    public BottomCoinVipView mBottomCoinVipView;

    public PartyGroupAudienceActivityView(View source, View.OnClickListener onClickListener) {
        super(source, onClickListener);
    }

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

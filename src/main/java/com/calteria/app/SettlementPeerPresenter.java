/*
 * Fills the settlement screen's commission views from a SettlementPeerInfo: the gift commission as
 * a percentage, the per-minute price for the call type, and two links to commission details.
 */
package com.calteria.app;

import android.view.View;

import com.melvalia.common.activities.BePopularActivity;
import com.melvalia.common.activities.ScoreDetailActivity;
import com.melvalia.common.bindviews.activityviews.SettlementPeerViews;

public class SettlementPeerPresenter extends ResourceHolder<SettlementPeerViews> {


    public SettlementPeerPresenter(SettlementBinderContext binderContext, SettlementPeerViews views) {
        super(binderContext, views);
    }

    @Override
    public void dispatch(SettlementPeerInfo resources) {
        GiftConfig config = resources.getCommissions();
        // Without a commission config a warning is logged and no view is touched, including the
        // click listeners.
        if (config == null) {
            Logger2.warn("Commissions 为空");
            return;
        }
        //礼物抽成比例
        int giftRatio = (int) (Float.parseFloat(config.getGift()) * 100);
        // Rates are decimal strings scaled by 100 and truncated, so "0.5" becomes 50 and the gift
        // text becomes "50%"; parseFloat throws on a non-numeric string.
        float defaultRatio;
        //根据player_type 分别拿对应的视频比例
        int requestRatio = 0;
        // Types 1, 2 and 3 pick the popular-video, random-video and random-voice rate; any other
        // type leaves requestRatio at 0, so the price shows 0 per minute.
        if (resources.getType() == 1) {
            defaultRatio = Float.parseFloat(config.getPopularVideo());
            requestRatio = (int) (defaultRatio * 100);
        } else if (resources.getType() == 2) {
            defaultRatio = Float.parseFloat(config.getRandomVideo());
            requestRatio = (int) (defaultRatio * 100);
        } else if (resources.getType() == 3) {
            defaultRatio = Float.parseFloat(config.getRandomVoice());
            requestRatio = (int) (defaultRatio * 100);
        }

        data.endCoinsCostPerMin.setText(AppContext.getContext().getString(
                R.string.text_coins_per_min, requestRatio));
        data.giftRate.setText(giftRatio + "%");

        // Logs the click, then opens score details for popular users and the become-popular screen
        // for everyone else.
        data.settleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onEvent(AppContext.getContext(), "settle_see_commission_click");
                if (AppConfigManager.isPopularUser()) {
                    ScoreDetailActivity.start(data.settleDetail.getContext(), "settle");
                } else {
                    BePopularActivity.launchWithStatus(data.settleDetail.getContext(), "settle");
                }
            }
        });

        // This second link logs no analytics event and does nothing for users who are not popular.
        data.tvSettleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfigManager.isPopularUser()) {
                    ScoreDetailActivity.start(data.tvSettleDetail.getContext(), "settle");
                }
            }
        });
    }

}

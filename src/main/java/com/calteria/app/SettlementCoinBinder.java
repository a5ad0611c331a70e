package com.calteria.app;

import android.view.View;

import com.melvalia.common.bindviews.activityviews.SettlementPeerViews;

/**
 * Shows the video cards used in the call and what they cost, or hides that part when the call had
 * no bonus.
 */
public class SettlementCoinBinder extends ResourceHolder<SettlementPeerViews> {

    public SettlementCoinBinder(SettlementBinderContext context, SettlementPeerViews holder) {
        super(context, holder);
    }

    @Override
    public void dispatch(SettlementPeerInfo info) {
        if (!info.isHasBonus()) {
            data.endVideoCardLayout.setVisibility(View.GONE);
            // Returns early: the count and cost views keep their earlier text while hidden.
            return;
        }
        data.endVideoCardLayout.setVisibility(View.VISIBLE);
        data.videoCardRealUseCount.setText(String.valueOf(info.getBonusCount()));
        String currency = ref != null && ref.getCurrency() != null ? ref.getCurrency() : "";
        // No separator is added: totalCost "120" and currency "coins" show as "120coins".
        data.videoCardCostValue.setText(info.getTotalCost() + currency);
    }
}

package com.calteria.app;

import android.view.View;

import com.melvalia.common.bean.videochat.PartySettleBean;
import com.melvalia.common.bindviews.activityviews.SettlementPartyViews;

/**
 * Fills the party settlement screen: the host sees the party's totals, an audience member sees how
 * long the party ran and can follow the host.
 */
public class PartySettlementBinder extends ResourceHolder<SettlementPartyViews> {

    public PartySettlementBinder(SettlementBinderContext context, SettlementPartyViews holder) {
        super(context, holder);
    }

    @Override
    public void dispatch(SettlementPeerInfo info) {
        HostSettleBean host = info.getHostSettle();
        // A host settlement alone decides the layout: with one the host rows show, without one the
        // audience rows show.
        boolean asHost = host != null;
        // Every view of both groups is set on each call, so a reused screen never shows host and
        // audience rows together.
        int hostVisibility = asHost ? View.VISIBLE : View.GONE;
        int audienceVisibility = asHost ? View.GONE : View.VISIBLE;
        data.partyDurationHost.setVisibility(hostVisibility);
        data.coinsTab.setVisibility(hostVisibility);
        data.fansTab.setVisibility(hostVisibility);
        data.viewersTab.setVisibility(hostVisibility);
        data.settleInfoTab.setVisibility(hostVisibility);
        data.partyDurationAudTab.setVisibility(audienceVisibility);
        data.funcBtnTab.setVisibility(audienceVisibility);
        if (asHost) {
            data.partyDurationHost.setText(TimeUtils.formatDuration(host.getDuration()));
            data.coinsCount.setText(host.getCoins());
            data.fansCount.setText(String.valueOf(host.getFans()));
            data.viewersCount.setText(String.valueOf(host.getViewers()));
            data.timeOnMic.setText(TimeUtils.formatDuration(host.getTimeOnMic()));
            data.userOnMic.setText(String.valueOf(host.getUserOnMic()));
            data.gifts.setText(String.valueOf(host.getGifts()));
        } else {
            PartySettleBean party = info.getPartySettle();
            // Without a party settlement or its income, the audience duration keeps whatever text
            // it already had.
            if (party != null && party.getIncome() != null) {
                data.partyDurationAud.setText(TimeUtils.formatDuration(party.getIncome().getDuration()));
            }
            // A host already followed can't be followed again from here.
            data.follow.setEnabled(!info.isHostFollowed());
        }
    }
}

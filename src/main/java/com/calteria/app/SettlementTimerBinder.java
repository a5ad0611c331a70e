package com.calteria.app;

import com.melvalia.common.bindviews.activityviews.SettlementPeerViews;

/**
 * Shows how long the call lasted.
 */
public class SettlementTimerBinder extends ResourceHolder<SettlementPeerViews> {

    public SettlementTimerBinder(SettlementBinderContext context, SettlementPeerViews holder) {
        super(context, holder);
    }

    @Override
    public void dispatch(SettlementPeerInfo info) {
        data.endTime.setText(TimeUtils.formatDuration(info.getChatTime()));
    }
}

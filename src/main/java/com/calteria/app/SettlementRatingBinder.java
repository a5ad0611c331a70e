package com.calteria.app;

import android.text.TextUtils;

import com.melvalia.common.bindviews.activityviews.SettlementPeerViews;

/**
 * Shows the title of the price the call was charged at, when there is one.
 */
public class SettlementRatingBinder extends ResourceHolder<SettlementPeerViews> {

    public SettlementRatingBinder(SettlementBinderContext context, SettlementPeerViews holder) {
        super(context, holder);
    }

    @Override
    public void dispatch(SettlementPeerInfo info) {
        // The title comes from the shared context, not the settlement; a null or empty title
        // leaves the view's earlier text.
        if (ref != null && !TextUtils.isEmpty(ref.getTitle())) {
            data.endVideoTitle.setText(ref.getTitle());
        }
    }
}

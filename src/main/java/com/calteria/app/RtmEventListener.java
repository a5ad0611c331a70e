package com.calteria.app;

import com.melvalia.common.rtm.msg.AudienceOnlineCostBean;
import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.PartyHostServerTipBean;
import com.melvalia.common.rtm.msg.RtmInviteAcceptBean;
import com.melvalia.common.rtm.msg.RtmOutOffOnlineBean;

/**
 * The party events PartyRtmHelper hands on from peer messages to the room it serves.
 */
public interface RtmEventListener {
    void onInviteReceived(AudienceUser user);

    void onOutOffOnline(RtmOutOffOnlineBean bean);

    void onOnlineCostNotice(AudienceOnlineCostBean bean);

    void onAudienceLeft(AudienceUser user);

    void onInviteAccepted(RtmInviteAcceptBean bean);

    void onHostServerTip(PartyHostServerTipBean bean);

    /**
     * Unlike the other methods, this one receives the whole message rather than just its payload.
     */
    void onOnStageRejected(BaseRtmMsgBean<AudienceUser> message);
}

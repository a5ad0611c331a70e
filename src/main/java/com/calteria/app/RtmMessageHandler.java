package com.calteria.app;

import com.melvalia.common.bean.videochat.GlobalGiftBean;
import com.melvalia.common.bean.videochat.PartySettleBean;
import com.melvalia.common.bean.videochat.RoomGiftBean;
import com.melvalia.common.rtm.msg.AudienceOnlineCostBean;
import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.PartyHostServerTipBean;
import com.melvalia.common.rtm.msg.RtmInviteAcceptBean;
import com.melvalia.common.rtm.msg.RtmOutOffOnlineBean;
import com.melvalia.common.rtm.msg.RtmPartyMsgBean;
import com.melvalia.common.rtm.msg.RtmPartyReportResultBean;

/**
 * Receives each RTM message ChannelMessageParser reads, by kind.
 */
public interface RtmMessageHandler {
    /**
     * onRoomGift and onGiftReceived share RoomGiftBean, and seven kinds share AudienceUser, so the
     * method called, not the payload type, tells the kinds apart.
     */
    void onRoomGift(BaseRtmMsgBean<RoomGiftBean> msg);

    void onGiftReceived(BaseRtmMsgBean<RoomGiftBean> msg);

    void onGlobalGift(BaseRtmMsgBean<GlobalGiftBean> msg);

    void onUserJoin(BaseRtmMsgBean<AudienceUser> msg);

    void onUserLeave(BaseRtmMsgBean<AudienceUser> msg);

    void onForbidSpeak(BaseRtmMsgBean<AudienceUser> msg);

    void onOutOffOnline(BaseRtmMsgBean<RtmOutOffOnlineBean> msg);

    void onAudienceOnlineCost(BaseRtmMsgBean<AudienceOnlineCostBean> msg);

    void onInviteAccept(BaseRtmMsgBean<RtmInviteAcceptBean> msg);

    void onHostServerTip(BaseRtmMsgBean<PartyHostServerTipBean> msg);

    void onPartyReportResult(BaseRtmMsgBean<RtmPartyReportResultBean> msg);

    void onPartyNotice(BaseRtmMsgBean<AudienceUser> msg);

    void onMemberChange(BaseRtmMsgBean<AudienceUser> msg);

    void onSystemMessage(BaseRtmMsgBean<AudienceUser> msg);

    void onMessage(BaseRtmMsgBean<AudienceUser> msg);

    void onPartyMessage(BaseRtmMsgBean<RtmPartyMsgBean> msg);

    /**
     * RtmMessageListener gives all of these empty bodies, so a receiver can take only the kinds it
     * needs.
     */
    void onSettle(BaseRtmMsgBean<PartySettleBean> msg);
}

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
 * A handler that ignores every kind; subclasses override the kinds they take.
 */
public abstract class RtmMessageListener implements RtmMessageHandler {
    /**
     * Every body is empty, so a kind that a subclass does not override is dropped without trace.
     */
    @Override
    public void onRoomGift(BaseRtmMsgBean<RoomGiftBean> msg) {
    }

    @Override
    public void onGiftReceived(BaseRtmMsgBean<RoomGiftBean> msg) {
    }

    @Override
    public void onGlobalGift(BaseRtmMsgBean<GlobalGiftBean> msg) {
    }

    @Override
    public void onUserJoin(BaseRtmMsgBean<AudienceUser> msg) {
    }

    @Override
    public void onUserLeave(BaseRtmMsgBean<AudienceUser> msg) {
    }

    @Override
    public void onForbidSpeak(BaseRtmMsgBean<AudienceUser> msg) {
    }

    @Override
    public void onOutOffOnline(BaseRtmMsgBean<RtmOutOffOnlineBean> msg) {
    }

    @Override
    public void onAudienceOnlineCost(BaseRtmMsgBean<AudienceOnlineCostBean> msg) {
    }

    @Override
    public void onInviteAccept(BaseRtmMsgBean<RtmInviteAcceptBean> msg) {
    }

    @Override
    public void onHostServerTip(BaseRtmMsgBean<PartyHostServerTipBean> msg) {
    }

    @Override
    public void onPartyReportResult(BaseRtmMsgBean<RtmPartyReportResultBean> msg) {
    }

    @Override
    public void onPartyNotice(BaseRtmMsgBean<AudienceUser> msg) {
    }

    @Override
    public void onMemberChange(BaseRtmMsgBean<AudienceUser> msg) {
    }

    @Override
    public void onSystemMessage(BaseRtmMsgBean<AudienceUser> msg) {
    }

    /**
     * onMessage is one of seven AudienceUser kinds; overriding it alone takes none of the others.
     */
    @Override
    public void onMessage(BaseRtmMsgBean<AudienceUser> msg) {
    }

    @Override
    public void onPartyMessage(BaseRtmMsgBean<RtmPartyMsgBean> msg) {
    }

    /**
     * A method added to RtmMessageHandler needs an empty body here too; otherwise every concrete
     * subclass must implement it.
     */
    @Override
    public void onSettle(BaseRtmMsgBean<PartySettleBean> msg) {
    }
}

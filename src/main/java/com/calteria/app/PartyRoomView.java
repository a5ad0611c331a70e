package com.calteria.app;

import android.view.ViewGroup;

import com.melvalia.common.rtm.msg.AudienceOnlineCostBean;
import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.RtmInviteAcceptBean;
import com.melvalia.common.rtm.msg.RtmPartyMsgBean;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.LinkedHashMap;

/**
 * A party screen as PartyRoomController drives it: who is on the mic, their media and volumes,
 * the room's messages and notices.
 */
public interface PartyRoomView {
    ViewGroup getLocalPreviewContainer();

    void onAudienceOnStage(int userId);

    void onAudienceLeave(int userId);

    /**
     * userId is a string here, while the stage methods take int ids.
     */
    void onAudienceInfoUpdated(boolean offQueue, String userId);

    void onAudioStateChanged(int userId, boolean audioState);

    void onVideoStateChanged(int userId, boolean videoState);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers);

    void onInviteAccepted(RtmInviteAcceptBean bean);

    void onOnlineCostNotice(AudienceOnlineCostBean bean);

    void onPartyMessage(BaseRtmMsgBean<RtmPartyMsgBean> message);
    /**
     * Keyed by string user id, the same shape as OnlineInviteDialog's audienceMap.
     */
    void onAudienceListUpdated(LinkedHashMap<String, AudienceUser> audiences);
    void onOnStageRejected(BaseRtmMsgBean<AudienceUser> message);
    /**
     * inviter is the user who sent the invite.
     */
    void onInviteReceived(AudienceUser inviter);

    void release();
}

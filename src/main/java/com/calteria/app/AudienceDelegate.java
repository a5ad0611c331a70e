package com.calteria.app;

import android.app.Activity;

import com.melvalia.common.activities.SettlementPartyActivity;
import com.melvalia.common.bean.videochat.RoomGiftBean;
import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.RtmPartyMsgBean;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

/**
 * The host's side of a party room: joins the room's RTC and RTM channels, keeps who is on the mic
 * and their media state, and tells the host screen of each change.
 */
public class AudienceDelegate extends BasePartyDelegate {
    public boolean joined;

    public void joinRoom() {
        // A second call does nothing until leaveRoom clears joined; without a channel id there is
        // nothing to join.
        if (joined || channelId == null) {
            return;
        }
        // Set before the joins, so a call made while they run is turned away too.
        joined = true;
        touchEnabled = true;
        RtcGroupPartyHelper.getInstance().joinChannel(uniqueToken, channelId, UserUtils.getUid());
        PartyRtmHelper.getInstance().joinChannel(channelId, channelListener);
        // The room's first line is the host's own join notice.
        if (callback != null) {
            callback.onUserJoinMessage(new BaseRtmMsgBean<>(AudienceUser.from(UserUtils.getCurrentUser()), ChannelMessageParser.TYPE_MEMBER_JOIN));
        }
    }

    /**
     * The room's lines reach the host's screen and are kept for its reload; a gift is received.
     */
    public final RtmMessageHandler messageHandler = new RtmMessageListener() {
        @Override
        public void onPartyMessage(BaseRtmMsgBean<RtmPartyMsgBean> msg) {
            // Cached before the callback check, so lines arriving while no screen is attached are
            // still there when the screen reloads.
            PartyRtmHelper.getInstance().cacheMessage(channelId, msg);
            if (callback != null) {
                callback.onPartyMessage(msg);
            }
        }

        @Override
        public void onGiftReceived(BaseRtmMsgBean<RoomGiftBean> msg) {
            // Gifts are handled whether or not a screen is attached.
            GiftReceivedHelper.handleRoomGift(msg.getMsg());
        }
    };

    public final RtmChannelListener channelListener = new RtmChannelListenerAdapter() {
        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
            // Parsing and the handler calls are posted through AppContext rather than run inside
            // the RTM callback.
            AppContext.post(() -> ChannelMessageParser.parse(message.getText(), messageHandler));
        }
    };

    public void leaveRoom(String entrance) {
        Logger2.log("RtcGroupPartyHelper", "host leaves the room, entrance: " + entrance);
        touchEnabled = false;
        joined = false;
        // The channels are left before the maps are cleared. channelId itself stays set, so a
        // later joinRoom can join the same room again.
        PartyRtmHelper.getInstance().leaveChannel(channelId);
        RtcGroupPartyHelper.getInstance().release();
        // Closing the live ends the party; the server answers with the host's settlement.
        MatchRepository.fetchConfig(channelId, entrance, (success, settle) -> {
            if (success && settle != null) {
                SettlementPartyActivity.startAsHost(AppContext.getContext(), settle);
            }
        });
        // The fetch started above gets only channelId and entrance, so clearing the maps here does
        // not affect it.
        onlineUsers.clear();
        invitingUsers.clear();
        mediaStatuses.clear();
        if (callback != null) {
            callback.onRoomClosed();
        }
    }

    public void onHostResume(Activity activity) {
        attachView(activity);
    }

    public void onHostPause() {
    }

    /**
     * The host leaves the screen while the room goes on.
     */
    public void minimize(Activity activity) {
        // The view is detached before the task goes back. moveTaskToBack(true) moves the task even
        // when this activity is not its root.
        onViewDetached();
        if (activity != null) {
            activity.moveTaskToBack(true);
        }
    }

    @Override
    public void exitRoom(String entrance) {
        leaveRoom(entrance);
    }

    @Override
    public void onAudienceOnStage(int userId) {
        // audienceMap is keyed by the uid as a string. A user not in the map is put as null.
        onlineUsers.put(userId, audienceMap.get(userId + ""));
        invitingUsers.remove(userId);
        if (callback != null) {
            callback.onUserJoined(userId);
        }
    }

    @Override
    public void onAudienceLeave(int userId) {
        onlineUsers.remove(userId);
        mediaStatuses.remove(userId);
        if (callback != null) {
            callback.onUserOffline(userId);
        }
    }

    @Override
    public void onAudioStateChanged(int userId, boolean audioState) {
        if (callback != null) {
            // The callback takes a muted flag, which is the inverse of the reported state.
            callback.onUserMuteAudio(userId, !audioState);
        }
    }

    @Override
    public void onVideoStateChanged(int userId, boolean videoState) {
        if (callback != null) {
            callback.onUserMuteVideo(userId, !videoState);
        }
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        if (callback != null) {
            callback.onAudioVolumeIndication(speakers);
        }
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    @Override
    public void onLocalStreamToggled(boolean isNotTransporting) {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
        // Both connection failures end the room fully, each with its own entrance tag for the log
        // and the settlement request.
        leaveRoom("entrance_rtc_disconnected");
    }

    @Override
    public void onConnectionLost() {
        leaveRoom("entrance_rtc_connection_lost");
    }

    @Override
    public void showFloatWindow() {
    }

    @Override
    public void onFloatWindowRequested(Activity activity) {
        // Here a float window request only minimizes; showFloatWindow does nothing.
        minimize(activity);
    }
}

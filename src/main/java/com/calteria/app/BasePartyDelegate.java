package com.calteria.app;

import android.app.Activity;
import android.view.ViewGroup;

import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.RtmInviteAcceptBean;
import com.melvalia.common.rtm.msg.RtmPartyMsgBean;

import java.util.LinkedHashMap;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * The room state a party delegate keeps for its screen: the room and channel, the audience by
 * user id, who is on the mic, who is invited, everyone's media state, and the screen to tell.
 */
public abstract class BasePartyDelegate implements PartyDelegate {

    /** What the party screen is told about the room. */
    public interface Callback {
        ViewGroup getLocalPreviewContainer();

        void onUserJoined(int uid);

        void onUserOffline(int uid);

        void onUserMuteVideo(int uid, boolean closed);

        void onUserMuteAudio(int uid, boolean muted);

        void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers);

        void onAudienceLeave(AudienceUser audienceUser);

        void onUserJoinMessage(BaseRtmMsgBean<AudienceUser> msgBean);

        void onPartyMessage(BaseRtmMsgBean<RtmPartyMsgBean> msgBean);

        void onInviteUser(AudienceUser audienceUser);

        void onInviteAccept(RtmInviteAcceptBean inviteAcceptBean);

        /**
         * An invited audience member accepted; screens add their own reaction on top.
         */
        default void onInviteAccepted(AudienceUser audienceUser) {
        }

        /**
         * The invitation round is over, accepted or not.
         */
        default void onInviteEnd() {
        }

        void onAudienceStatusChanged(boolean offQueue, String uid);

        void onRoomClosed();
    }

    public Callback callback;
    public String roomId;
    public String channelId;
    public String uniqueToken;
    public boolean translateEnabled;
    /**
     * True until a subclass changes it.
     */
    public boolean touchEnabled = true;
    /** Everyone in the room, keyed by the user id as a string. */
    public final LinkedHashMap<String, AudienceUser> audienceMap = new LinkedHashMap<>();
    /** Who is on the mic, by user id. */
    public final LinkedHashMap<Integer, AudienceUser> onlineUsers = new LinkedHashMap<>();
    /** Who has been invited to the mic and not answered yet, by user id. */
    public final LinkedHashMap<Integer, AudienceUser> invitingUsers = new LinkedHashMap<>();
    /**
     * Each user's media state, keyed by RTC user id like onlineUsers.
     */
    public final LinkedHashMap<Integer, MediaStatus> mediaStatuses = new LinkedHashMap<>();

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * The room id is also the name of the room's RTC and RTM channels.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
        // channelId always follows roomId when set here; setting only one of them would split the
        // RTC and RTM channel from the room.
        this.channelId = roomId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setUniqueToken(String uniqueToken) {
        this.uniqueToken = uniqueToken;
    }

    public boolean isTranslateEnabled() {
        return translateEnabled;
    }

    public void setTranslateEnabled(boolean translateEnabled) {
        this.translateEnabled = translateEnabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /**
     * The live map is returned, not a copy, so changes made by callers change the delegate's
     * state.
     */
    public LinkedHashMap<String, AudienceUser> getAudienceMap() {
        return audienceMap;
    }

    public LinkedHashMap<Integer, AudienceUser> getOnlineUsers() {
        return onlineUsers;
    }

    public LinkedHashMap<Integer, AudienceUser> getInvitingUsers() {
        return invitingUsers;
    }

    public LinkedHashMap<Integer, MediaStatus> getMediaStatuses() {
        return mediaStatuses;
    }

    @Override
    public void attachView(Activity activity) {
        // Only an activity that implements Callback replaces it; any other activity leaves the
        // previous callback in place.
        if (activity instanceof Callback) {
            callback = (Callback) activity;
        }
    }

    @Override
    public void onViewDetached() {
        // callback stays null after detach until attachView or setCallback sets it again, so the
        // delegate holds no screen.
        callback = null;
    }
}

package com.calteria.app;

import com.melvalia.common.view.RemoteAgoraTextureView;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * The RTC side of a call or party: joins and leaves one channel through the RTC worker thread,
 * listens to the engine's events and hands each to a handle hook its subclasses override.
 */
public class BaseVideoEngine implements EngineListener {
    public String channelName;
    public boolean joined;
    /**
     * Starts true, so isActive reports false until the first join.
     */
    public boolean released = true;
    public int chatType;
    public boolean previewing;
    public boolean remoteAudioEnabled = true;
    public boolean soundEnabled = true;
    public boolean videoCardActive;

    public RtcWorkerThread getRtcEngine() {
        // AppInitializer.init runs before workerThread is read, on every access.
        AppInitializer.init();
        return AppInitializer.workerThread;
    }

    public RtcEventDispatcher getEventDispatcher() {
        return getRtcEngine().getEventHandler();
    }

    public void setupEngine(int role) {
        getRtcEngine().configEngine(role);
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * Joins the channel and starts listening to the engine. The two names are handed to the
     * engine in the order given; uid is the RTC user id.
     */
    public void joinChannel(String first, String second, boolean video, int uid, boolean previewing,
                            boolean remoteAudio) {
        // The second name is kept. It is what reset leaves and what getRoomId returns.
        this.channelName = second;
        this.previewing = previewing;
        this.remoteAudioEnabled = remoteAudio;
        // State is set and the listener added before the join, so events that arrive during the
        // join already reach this engine.
        released = false;
        joined = true;
        getEventDispatcher().addListener(this);
        // Video is switched on or off before joining, so the channel starts in the chosen mode.
        if (video) {
            getRtcEngine().enableVideo();
        } else {
            getRtcEngine().disableVideo();
        }
        getRtcEngine().joinChannel(first, second, uid);
    }

    public void enterChannel(String first, String second, boolean video, int uid, boolean previewing,
                             boolean remoteAudio) {
        joinChannel(first, second, video, uid, previewing, remoteAudio);
    }

    /** Leaves the channel and ends the call on this engine (reset, which subclasses extend). */
    public void leaveChannel() {
        // Leaving is the same as reset. Subclasses that extend reset also change what leaving
        // does.
        reset();
    }

    public String getRoomId() {
        return channelName;
    }

    public void muteLocalAudio(boolean muted) {
        getRtcEngine().muteLocalAudioStream(muted);
    }

    public void enableLocalVideo(boolean enabled) {
        if (enabled) {
            getRtcEngine().enableVideo();
        } else {
            getRtcEngine().disableVideo();
        }
    }

    public void setRemoteView(int uid, RemoteAgoraTextureView view) {
        getRtcEngine().setRemoteVideoRenderer(uid, view);
    }

    public void setRemoteAudioEnabled(boolean enabled) {
        remoteAudioEnabled = enabled;
    }

    public void setPreviewing(boolean enabled) {
        previewing = enabled;
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
        // Also routes audio to or away from the speakerphone.
        getRtcEngine().setEnableSpeakerphone(enabled);
    }

    public void setVideoCardActive(boolean active) {
        videoCardActive = active;
    }

    /**
     * Leaves the channel and forgets it, so the next call starts clean.
     */
    public void reset() {
        // The engine is told to leave only when joined with a known channel. A second reset only
        // clears the fields.
        if (joined && channelName != null) {
            getRtcEngine().leaveChannel(channelName);
        }
        channelName = null;
        joined = false;
    }

    public void release() {
        handleRelease();
    }

    public void destroy() {
        release();
    }

    /**
     * Leaves the channel and stops listening to the engine.
     */
    public void handleRelease() {
        leaveChannel();
        // Checked before getEventDispatcher, whose getRtcEngine would run AppInitializer.init
        // first.
        if (AppInitializer.workerThread != null) {
            getEventDispatcher().removeListener(this);
        }
        // Set last, so isActive reports true until the channel is left and the listener removed.
        released = true;
    }

    // Hooks for the engine's events; subclasses override the ones they handle.

    public void handleJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void handleUserJoined(int uid, int elapsed) {
    }

    public void handleUserOffline(int uid, int reason) {
    }

    public void handleUserUpdate(int uid) {
    }

    public void handleUserDelay(int uid, int lastMileDelay) {
    }

    public void handleStateUpdate(int newState, int error) {
    }

    public void handleRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void handleRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void handleUserVisibility(int uid, boolean show) {
    }

    public void handleUserAudioState(int uid, boolean enabled) {
    }

    public void handleMuteChanged(int uid, boolean muted) {
    }

    public void handleSpeakingChanged(int uid, boolean speaking) {
    }

    public void handleAudioVolumes(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void handleConnectionLost() {
    }

    // EngineListener: the engine's events, handed to the hooks above.

    @Override
    public boolean isActive() {
        // False before the first join and after release.
        return !released;
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        handleJoinChannelSuccess(channel, uid, elapsed);
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        // A role change is reported as a state update carrying the new role and error 0.
        handleStateUpdate(newRole, 0);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        handleUserJoined(uid, elapsed);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        handleUserOffline(uid, reason);
    }

    @Override
    public void onUserDropped(int uid) {
        // A dropped user goes to handleUserUpdate, not to handleUserOffline.
        handleUserUpdate(uid);
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        handleRemoteVideoStateChanged(uid, state, reason, elapsed);
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        handleRemoteAudioStateChanged(uid, state, reason, elapsed);
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        // Inverted: muted video means the user is not shown.
        handleUserVisibility(uid, !muted);
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        // Both hooks hear every mute change, the first as enabled (inverted) and the second as
        // muted.
        handleUserAudioState(uid, !muted);
        handleMuteChanged(uid, muted);
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // The whole array goes first, null included. Then each speaker is reported speaking when
        // its volume is above 0, so volume 0 means silent.
        handleAudioVolumes(speakers, totalVolume);
        if (speakers != null) {
            for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
                handleSpeakingChanged(speaker.uid, speaker.volume > 0);
            }
        }
    }

    @Override
    public void onFacePositionChanged(int imageWidth, int imageHeight,
                                      IRtcEngineEventHandler.AgoraFacePositionInfo[] facePositionInfo) {
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
    }

    @Override
    public void onConnectionLost() {
        handleConnectionLost();
    }

    @Override
    public void onError(int err) {
    }
}

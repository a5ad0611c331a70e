package com.calteria.app;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Receives the engine events that RtcEventDispatcher forwards, while it reports itself active.
 */
public interface EngineListener {
    /**
     * While this returns false, the dispatcher forwards no events to this listener.
     */
    boolean isActive();

    /**
     * uid is the engine's user id, and elapsed is the time the engine reports for the event.
     */
    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onClientRoleChanged(int oldRole, int newRole);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onUserDropped(int uid);

    void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed);

    void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed);

    void onUserMuteVideo(int uid, boolean muted);

    void onUserMuteAudio(int uid, boolean muted);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    void onFacePositionChanged(int imageWidth, int imageHeight, IRtcEngineEventHandler.AgoraFacePositionInfo[] facePositionInfo);

    void onConnectionStateChanged(int state, int reason);

    void onConnectionLost();

    void onError(int err);
}

package com.calteria.app;

import android.app.Activity;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * A party room as RtcGroupPartyHelper and the party screens drive it: the RTC events of the room,
 * the screen attached to it and leaving it.
 */
public interface PartyDelegate {
    void exitRoom(String entrance);

    void onAudienceOnStage(int userId);

    void onAudienceLeave(int userId);

    void onAudioStateChanged(int userId, boolean audioState);

    void onVideoStateChanged(int userId, boolean videoState);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers);

    /**
     * oldRole is -1 when only the new role is known, as onUserUpdate passes it.
     */
    void onClientRoleChanged(int oldRole, int newRole);

    /**
     * The flag is inverted: true while the local stream is not being sent.
     */
    void onLocalStreamToggled(boolean isNotTransporting);

    /**
     * The engine reports only the new role on this path, so the old one is given as -1.
     */
    default void onUserUpdate(int newRole) {
        onClientRoleChanged(-1, newRole);
    }

    /**
     * A user's network delay was measured; rooms that show no link quality ignore it.
     */
    default void onUserNetworkUpdate(int userId) {
    }

    void onConnected();

    void onDisconnected();

    void onConnectionLost();

    void attachView(Activity activity);

    void onViewDetached();

    void showFloatWindow();

    /**
     * Unlike showFloatWindow, this one is handed the activity it comes from.
     */
    void onFloatWindowRequested(Activity activity);
}

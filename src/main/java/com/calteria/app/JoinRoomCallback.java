package com.calteria.app;

/**
 * Told how joining a video room ended.
 */
public interface JoinRoomCallback {
    void onSuccess(RoomStateResponse response);

    /**
     * No cause is passed, so a caller only learns that joining failed.
     */
    void onFailure();
}

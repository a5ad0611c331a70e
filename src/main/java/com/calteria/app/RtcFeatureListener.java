package com.calteria.app;

import android.app.Activity;

/**
 * A call screen's helper as VideoCallManager and the call screens drive it: the RTC events of the
 * call, the remote user and channel, and the screen's life.
 */
public interface RtcFeatureListener {
    void setStreamInfo(User user);

    void setChannel(String channel);

    /** The remote user is bound; video says whether a video or an audio stream started. */
    void onRemoteStreamStarted(int uid, boolean video);

    void onRemoteVideoUpdated(int uid);

    /** The bound remote user, -1 while none is. */
    void setUid(int uid);

    /**
     * Should return the value setUid last stored, which is -1 while no remote user is bound.
     */
    int getUid();

    void onRemoteUserOffline();

    void onConnectionFailed();

    void attachView(Activity activity);

    void onActivityPause();

    void onActivityClosed(Activity activity);

    void onActivityDestroy();

    void release();

    /** Rendering of the remote stream goes on; helpers that draw nothing ignore it. */
    default void resumeRendering() {
    }
}

package com.calteria.app;

/**
 * Posted when the live host state changes, so the suspension views update. It carries whether
 * the host was live when it was posted.
 */
public class LiveStateEvent {
    /**
     * Read once when the event is built, not when a subscriber handles it.
     */
    public final boolean online = LiveHostManager.getInstance().isLive();

    public boolean isOnline() {
        return online;
    }
}

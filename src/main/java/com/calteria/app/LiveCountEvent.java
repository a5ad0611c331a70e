package com.calteria.app;

/**
 * Posted when the user's live state changes, so the mine page shows or hides its live mark.
 */
public class LiveCountEvent {
    /**
     * Final, so a subscriber cannot change what others receive.
     */
    public final boolean live;

    public LiveCountEvent(boolean live) {
        this.live = live;
    }

    public boolean isLive() {
        return live;
    }
}

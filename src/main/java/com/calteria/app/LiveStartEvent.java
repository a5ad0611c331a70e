package com.calteria.app;

/**
 * Posted when the host's live starts or stops: whether the host is live, and whether the floating
 * camera preview should show.
 */
public class LiveStartEvent {

    public boolean live;
    /**
     * Separate from live, so a live start can still leave the floating camera preview hidden.
     */
    public boolean previewEnabled;

    public LiveStartEvent(boolean live, boolean previewEnabled) {
        this.live = live;
        this.previewEnabled = previewEnabled;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }
}

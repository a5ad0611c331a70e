package com.calteria.app;

/**
 * Posted when the message tab's red mask should be shown or hidden.
 */
public class RedMaskEvent {
    /**
     * true shows the mask and false hides it. It can't change after construction.
     */
    public final boolean shown;

    public RedMaskEvent(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }
}

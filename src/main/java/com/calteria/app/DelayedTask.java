package com.calteria.app;

/**
 * A task posted for later that remembers which countdown timer it belongs to.
 */
public abstract class DelayedTask implements Runnable {
    /**
     * This stays 0 until setTimerId is called.
     */
    public int timerId;

    public int getTimerId() {
        return timerId;
    }

    public void setTimerId(int timerId) {
        this.timerId = timerId;
    }
}

package com.calteria.app;

/**
 * A task run on every tick, with a flag its owner sets while it runs the task to catch up.
 */
public abstract class RepeatingTask implements Runnable {
    /**
     * Public, so it can be changed without setRepeating; both ways set the same flag.
     */
    public boolean repeating;

    public RepeatingTask(boolean repeating) {
        this.repeating = repeating;
    }

    public boolean isRepeating() {
        return repeating;
    }

    public void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }
}

package com.calteria.app;

/**
 * Holds information about slot which can be reset.
 */
public class ResettableSlot {
    public String name;
    public int offset;
    public int size;

    /**
     * Resets name and offset.
     */
    public void reset() {
        // size is kept; only name and offset are cleared.
        name = null;
        offset = 0;
    }
}

package com.calteria.app;

/**
 * Range callbacks with empty default implementations.
 */
public abstract class RangeListener {

    /**
     * Subclasses override only the callbacks they need; the others do nothing.
     */
    public void onRangeStart(int rangeStart, int rangeEnd) {

    }

    public void onRangeEnd(int rangeStart, int rangeEnd) {

    }

}

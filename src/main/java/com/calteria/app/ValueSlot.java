package com.calteria.app;

/**
 * Holds one value that can be read and replaced.
 */
public interface ValueSlot {
    Object getValue();

    void setValue(Object value);
}

package com.calteria.app;

/**
 * Holds one value that can be read and replaced.
 */
public interface ValueHolder3 {
    /**
     * Typed as Object, so readers must know what type was set.
     */
    Object getValue();

    void setValue(Object value);
}

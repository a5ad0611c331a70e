package com.calteria.app;

/**
 * The state a ValueProvider reports; empty() is the state with no value.
 */
public final class ValueState {
    /**
     * One shared instance; empty() always returns this same object.
     */
    public static final ValueState EMPTY = new ValueState();

    public static ValueState empty() {
        return EMPTY;
    }
}

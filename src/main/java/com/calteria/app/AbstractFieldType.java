package com.calteria.app;

/**
 * Base of the converters: each one names the type of value it reads.
 */
public abstract class AbstractFieldType {
    /**
     * The class of the value this converter reads.
     */
    public abstract Class<?> getValueType();
}

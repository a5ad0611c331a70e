package com.calteria.app;

/**
 * The value of an attribute.
 */
public abstract class AttributeValue {

    /**
     * An attribute value that holds a Boolean.
     */
    public abstract static class BooleanValue extends AttributeValue {
        /**
         * Boxed, so an implementation can return null as well as true or false.
         */
        public abstract Boolean getBooleanValue();
    }
}

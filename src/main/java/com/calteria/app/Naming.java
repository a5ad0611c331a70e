package com.calteria.app;

/**
 * Names given as text.
 */
public final class Naming {

    /**
     * A name, as its text.
     */
    public abstract static class Name {
        /**
         * Subclasses supply the text; there is no default.
         */
        public abstract String getAsString();
    }
}

package com.calteria.app;

/**
 * Supplies a ValueState. create() yields the default, empty implementation.
 */
abstract public class ValueProvider {

    /**
     * Obtains a default implementation.
     *
     * @return a new instance; never null.
     */
    static public ValueProvider create() {
        // Each call makes a new provider, but every DefaultProvider returns the same EMPTY state.
        ValueProvider vs = new DefaultProvider();
        return vs;
    }

    /**
     * Returns the {@link ValueState} of this provider.
     *
     * @return the state of this provider.
     */
    abstract public ValueState getState();

    /**
     * The default implementation of a {@link ValueProvider}, always returning a shared empty state.
     */
    static public final class DefaultProvider extends ValueProvider  {
        public static final ValueState EMPTY = ValueState.empty();
        public DefaultProvider (){
        }

        @Override
        public ValueState getState() {
            return EMPTY;
        }
    }
}

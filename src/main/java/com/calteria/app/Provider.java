package com.calteria.app;

/**
 * Each get call yields a T; the interface does not say whether it is new or shared.
 */
public interface Provider<T> {

    /**
     * Returns an instance.
     *
     * @return an instance.
     */
    T get();
}

package com.calteria.app;

/**
 * Callback that receives a result value.
 */
public interface ResultCallback3<T> {
    /**
     * Receives the produced result value of type T.
     */
    void onResult(T result);
}

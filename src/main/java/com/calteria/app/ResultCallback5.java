/*
 * Single-method callback that receives one result of type T.
 */
package com.calteria.app;

public interface ResultCallback5<T> {
    void onResult(T result);
}

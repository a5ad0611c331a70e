/*
 * Callback with three outcomes: a typed result, an exception, or cancellation.
 */
package com.calteria.app;

public interface ResultCallback4<T> {
    void onSuccess(T result);

    void onError(Exception e);

    void onCancel();
}

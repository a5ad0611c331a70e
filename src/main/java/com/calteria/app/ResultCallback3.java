package com.calteria.app;

import com.airbnb.lottie.LottieListener;

/**
 * Callback that receives a result value.
 */
public interface ResultCallback3<T> extends LottieListener<T> {
    /**
     * Receives the produced result value of type T.
     */
    void onResult(T result);
}

package com.calteria.app;

/**
 * A call that streams values to its listener.
 */
public final class StreamCall {
    public interface Listener<T> {
        /**
         * Called once for each value the call delivers.
         */
        void onNext(T value);
    }
}

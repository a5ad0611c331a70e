package com.calteria.app;

/**
 * A subscriber's handle on its subscription: start it, ask for more values, or cancel it.
 */
public interface SubscriptionHandle {
    void start();

    /**
     * n is how many further values are asked for.
     */
    void request(long n);

    void cancel();
}

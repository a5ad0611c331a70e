package com.calteria.app;

/**
 * Receives the values a subscription publishes, then either an error or completion.
 */
public abstract class SubscriberBase<V> {
    /**
     * Hands over the handle through which the subscriber asks for values or cancels.
     */
    public abstract void onSubscribe(SubscriptionHandle s);

    public abstract void onNext(V t);

    public abstract void onError(Throwable t);

    public abstract void onComplete();
}

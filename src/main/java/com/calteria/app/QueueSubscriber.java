package com.calteria.app;

import java.util.concurrent.BlockingQueue;
import com.google.common.collect.Queues;

public final class QueueSubscriber<V> extends SubscriberBase<V>
{

    /**
     * The queue holding the values.
     */
    public final BlockingQueue<Object> queue;

    /**
     * Set from cancel().
     */
    public volatile boolean cancelled;

    /**
     * The subscription.
     */
    public SubscriptionHandle subscription;

    /**
     * Fake object representing a normal onComplete().
     */
    public static final Object DONE = new Object();

    /**
     * Sole constructor.
     */
    public QueueSubscriber()
    {
        // BlockingQueue.add throws when the queue is full, so at most two signals may wait before
        // take() drains them.
        queue = Queues.newArrayBlockingQueue(2);
    }

    /**
     * Block until the next value or exception is retrieved.
     *
     * @return the next value
     * @throws InterruptedException if the current thread is interrupted
     */
    public Object take()
            throws InterruptedException
    {
        // Once cancelled, take() returns DONE at once, even if values are still queued.
        if (cancelled)
            return DONE;

        // The result is a value, a Throwable from onError, or DONE; callers tell them apart by
        // type and identity.
        return queue.take();
    }

    @Override
    public void onSubscribe(final SubscriptionHandle s)
    {
        subscription = s;
        // start() runs before the first request, and items are then asked for one at a time.
        s.start();
        s.request(1);
    }

    /**
     * Cancel the subscription.
     */
    public void cancel()
    {
        cancelled = true;
        subscription.cancel();
        queue.offer(DONE);
    }

    /**
     * Query if the subscription had published an item via onNext.
     *
     * @return true if items are waiting in the queue or the subscription
     * was cancelled, false otherwise
     */
    public boolean hasPending()
    {
        return cancelled || (!queue.isEmpty());
    }

    @Override
    public void onNext(final V t)
    {
        queue.add(t);
    }

    @Override
    public void onError(final Throwable t)
    {
        queue.add(t);
    }

    @Override
    public void onComplete()
    {
        queue.add(DONE);
    }

    public void request()
    {
        subscription.request(1);
    }

}

package com.calteria.app;

import com.google.api.core.ApiFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Implementation of {@code Future} that forwards all calls to a delegate. Extend
 * this class and override each method whose behavior you wish to modify.
 *
 * @param <T> The result type returned by this Future's {@code get} method
 */
public class ForwardingFuture<T> implements ApiFuture<T> {

    /**
     * Every call passes straight to the delegate, so cancelling this future cancels the delegate.
     * Subclasses override only the methods they change.
     */
    public final ApiFuture<T> delegate;

    public ForwardingFuture(ApiFuture<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public void addListener(Runnable listener, Executor exec) {
        // Listeners attach to the delegate and run when it completes, even if a subclass overrides
        // get.
        delegate.addListener(listener, exec);
    }

    @Override
    public T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}

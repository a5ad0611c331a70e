/*
 * Wraps a non-null ListenableFuture and passes cancel, both get variants, the status queries,
 * listener registration and toString straight to it. These overrides read and change only the
 * delegate's state, never the completion state that AbstractFuture keeps for this object.
 */
package com.calteria.app;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.annotations.GwtCompatible;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future which forwards all its method calls to another future.
 */
@GwtCompatible
public final  class ForwardingListenableFuture<V> extends AbstractFuture<V> {

    /* The delegate future to which all calls are forwarded. */
    public final ListenableFuture<V> delegate;

    public ForwardingListenableFuture(ListenableFuture<V> delegate) {
        // A null delegate throws NullPointerException here rather than on the first call.
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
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
        // Listeners run when the delegate completes, on the given executor.
        delegate.addListener(listener, exec);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}

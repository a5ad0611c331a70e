/*
 * Implements every ExecutorService method by calling delegate() and handing back its result
 * unchanged, so a subclass supplies only delegate() and overrides just the calls whose behavior it
 * wants to alter. No state is kept here; each call fetches the delegate anew, and exceptions from
 * the delegate, such as InterruptedException or TimeoutException, reach the caller as thrown.
 */
package com.calteria.app;

import com.google.common.collect.ForwardingObject;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.common.annotations.GwtIncompatible;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * An executor service which forwards all its method calls to another executor
 * service. Subclasses should override one or more methods to modify the
 * behavior of the backing executor service as desired per the decorator
 * pattern.
 */
@CanIgnoreReturnValue
@GwtIncompatible
public abstract class ForwardingExecutorService 
        extends ForwardingObject implements ExecutorService {

    /**
     * Called again by every forwarded method, so each call goes to whatever executor this returns
     * at that moment; returning the same instance each time keeps submit, shutdown and
     * awaitTermination acting on one pool.
     */
    @Override
    public abstract ExecutorService delegate();

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit)
            throws InterruptedException {
        return delegate().awaitTermination(timeout, unit);
    }

    @Override
    public void execute(Runnable command) {
        delegate().execute(command);
    }

    /**
     * Forwards the whole collection in one call, so the delegate decides how the tasks are
     * scheduled and when this returns.
     */
    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
            throws InterruptedException {
        return delegate().invokeAll(tasks);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
            throws InterruptedException, ExecutionException {
        return delegate().invokeAny(tasks);
    }

    @Override
    public boolean isShutdown() {
        return delegate().isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return delegate().isTerminated();
    }

    @Override
    public void shutdown() {
        delegate().shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return delegate().shutdownNow();
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        return delegate().submit(task);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks,
            long timeout, TimeUnit unit) throws InterruptedException {
        return delegate().invokeAll(tasks, timeout, unit);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout,
            TimeUnit unit) throws InterruptedException, ExecutionException,
            TimeoutException {
        return delegate().invokeAny(tasks, timeout, unit);
    }

    @Override
    public Future<?> submit(Runnable task) {
        return delegate().submit(task);
    }

    /**
     * Both arguments reach the delegate together, so the returned future yields the given result
     * once the task completes.
     */
    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        return delegate().submit(task, result);
    }

}

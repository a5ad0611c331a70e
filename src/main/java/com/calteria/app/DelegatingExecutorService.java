/*
 * Wraps an ExecutorService so it can be handed out as a gax BackgroundResource, passing each
 * lifecycle call unchanged to the wrapped executor.
 */
package com.calteria.app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import com.google.api.gax.core.BackgroundResource;
import com.google.common.base.Preconditions;

public class DelegatingExecutorService implements  BackgroundResource {
    public final ExecutorService executor;

    public DelegatingExecutorService(ExecutorService executor) {
        // A null executor fails here with NullPointerException instead of on first use.
        this.executor = Preconditions.checkNotNull(executor);
    }

    @Override
    public void close() throws Exception {
        // Closing only starts an orderly shutdown and does not wait for running tasks; callers
        // that need them finished must follow with awaitTermination.
        shutdown();
    }

    @Override
    public void shutdown() {
        executor.shutdown();
    }

    @Override
    public boolean isShutdown() {
        return executor.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return executor.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }

    @Override
    public void shutdownNow() {
        executor.shutdownNow();
    }

}

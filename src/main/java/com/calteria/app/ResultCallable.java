package com.calteria.app;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.Beta;

/**
 * Like Callable, but the result is delivered as a PendingResult.
 */
@Beta
@GwtCompatible
public interface ResultCallable<V> {
    /**
     * Computes a result, or throws an exception if unable to do so.
     *
     * @return computed result
     * @throws Exception if unable to compute a result
     */
    ListenableFuture<V> call() throws Exception;
}

package com.calteria.app;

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
    PendingResult<V> call() throws Exception;
}

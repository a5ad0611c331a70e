package com.calteria.app;

@Marker
public interface ThrowingFunction<I, O> {
    /**
     * Returns a pending result instead of a value, and may throw any exception.
     */
    PendingResult<O> apply(@OptionalArg I input) throws Exception;
}

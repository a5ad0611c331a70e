/*
 * Asynchronous transform that maps an input to a ListenableFuture and may throw.
 */
package com.calteria.app;

import com.google.common.util.concurrent.ListenableFuture;

@Marker
public interface ThrowingFunction<I, O> {
    ListenableFuture<O> apply(@OptionalArg I input) throws Exception;
}

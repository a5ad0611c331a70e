/*
 * Declares one operation that merges a source value into a target of the same type.
 */
package com.calteria.app;

import com.google.api.core.BetaApi;

@BetaApi("The surface for batching is not stable yet and may change in" +
        " the future.")
public interface MergeCallback<B> {
    void merge(B target, B source);
}

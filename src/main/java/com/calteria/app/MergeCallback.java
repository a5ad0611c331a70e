package com.calteria.app;

/**
 * The annotation marks this signature as subject to change.
 */
@UnstableApi("The surface for batching is not stable yet and may change in" +
        " the future.")
public interface MergeCallback<B> {
    void merge(B target, B source);
}

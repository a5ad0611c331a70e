package com.calteria.app;

/**
 * Provides an {@link Item}.
 */
@Unstable
public interface Provider3 {

    @Nullable3
    Item provide();
}

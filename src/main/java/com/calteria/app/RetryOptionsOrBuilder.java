package com.calteria.app;

import com.google.protobuf.Duration;
import com.google.protobuf.DurationOrBuilder;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read accessors shared by the message and its builder. Use hasRetryDelay to tell whether
 * retryDelay is set.
 */
public interface RetryOptionsOrBuilder extends
        MessageOrBuilder {

    /**
     * @return Whether the retryDelay field is set.
     */
    boolean hasRetryDelay();

    /**
     * @return The retryDelay.
     */
    Duration getRetryDelay();

    /**
     * @return The retryDelay as a read-only view.
     */
    DurationOrBuilder getRetryDelayOrBuilder();
}

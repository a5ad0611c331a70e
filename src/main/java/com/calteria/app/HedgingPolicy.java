/*
 * Immutable value holding a hedging setup: an attempt limit, a hedging delay in nanoseconds and
 * the gRPC status codes treated as non-fatal, with equality, hashing and toString covering all
 * three fields.
 */
package com.calteria.app;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableSet;
import io.grpc.Status;
import javax.annotation.concurrent.Immutable;
import java.util.Set;

/**
 * A value class that represents a hedging policy.
 */
@Immutable
public final class HedgingPolicy {

    public final Set<Status.Code> nonFatalStatusCodes;
    public final int maxAttempts;
    public final long hedgingDelayNanos;

    public HedgingPolicy(
            int maxAttempts, long hedgingDelayNanos, Set<Status.Code> nonFatalStatusCodes) {
        this.maxAttempts = maxAttempts;
        this.hedgingDelayNanos = hedgingDelayNanos;
        // ImmutableSet.copyOf takes a snapshot, so later changes to the caller's set do not reach
        // the policy; a null set or a null element throws NullPointerException.
        this.nonFatalStatusCodes = ImmutableSet.copyOf(nonFatalStatusCodes);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Exact class comparison, so only another HedgingPolicy can be equal.
        if (other == null || HedgingPolicy.class != other.getClass()) {
            return false;
        }
        HedgingPolicy that = (HedgingPolicy) other;
        return maxAttempts == that.maxAttempts
                && hedgingDelayNanos == that.hedgingDelayNanos
                && Objects.equal(nonFatalStatusCodes, that.nonFatalStatusCodes);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(maxAttempts, hedgingDelayNanos, nonFatalStatusCodes);
    }

    @Override
    public String toString() {
        return MoreObjects
                .toStringHelper(this)
                .add("maxAttempts", maxAttempts)
                .add("hedgingDelayNanos", hedgingDelayNanos)
                .add("nonFatalStatusCodes", nonFatalStatusCodes)
                .toString();
    }
}

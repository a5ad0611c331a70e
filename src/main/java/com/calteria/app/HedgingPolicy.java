package com.calteria.app;

import java.util.Set;

/**
 * A value class that represents a hedging policy.
 */
@ImmutableType
public final class HedgingPolicy {

    public final Set<ErrorCode.Code> nonFatalStatusCodes;
    public final int maxAttempts;
    /**
     * Delay in nanoseconds between hedged attempts.
     */
    public final long hedgingDelayNanos;

    public HedgingPolicy(
            int maxAttempts, long hedgingDelayNanos, Set<ErrorCode.Code> nonFatalStatusCodes) {
        this.maxAttempts = maxAttempts;
        this.hedgingDelayNanos = hedgingDelayNanos;
        // Stores the set through ImmutableSets.copyOf rather than holding the caller's reference
        // directly.
        this.nonFatalStatusCodes = ImmutableSets.copyOf(nonFatalStatusCodes);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Exact class comparison means an object of another type is never equal, even with
        // matching fields.
        if (other == null || HedgingPolicy.class != other.getClass()) {
            return false;
        }
        HedgingPolicy that = (HedgingPolicy) other;
        return maxAttempts == that.maxAttempts
                && hedgingDelayNanos == that.hedgingDelayNanos
                && ObjectsHelper.equal(nonFatalStatusCodes, that.nonFatalStatusCodes);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal policies always share a hash code.
        return ObjectsHelper.hash(maxAttempts, hedgingDelayNanos, nonFatalStatusCodes);
    }

    @Override
    public String toString() {
        return ToStringFormatter
                .of(this)
                .addInt("maxAttempts", maxAttempts)
                .addLong("hedgingDelayNanos", hedgingDelayNanos)
                .addObject("nonFatalStatusCodes", nonFatalStatusCodes)
                .toString();
    }
}

package com.calteria.app;

import java.util.concurrent.locks.LockSupport;

/**
 * Parks threads with a capped timeout.
 */
public final class ThreadParking {
    /**
     * Equals Integer.MAX_VALUE seconds plus 999,999,999 ns; the cap only lowers values, so zero
     * and negative nanos pass through.
     */
    public static final long MAX_PARK_NANOS = 2147483647999999999L;

    /**
     * Parks the current thread for at most {@code nanos}, capped at {@link #MAX_PARK_NANOS}.
     */
    public static void parkNanos(@OptionalArg Object object, long nanos) {
        LockSupport.parkNanos(object, Math.min(nanos, MAX_PARK_NANOS));
    }
}

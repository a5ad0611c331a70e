/*
 * Declares two long time readings, in nanoseconds and in milliseconds, for implementers to supply.
 */
package com.calteria.app;

public interface Clock {

    long nanoTime();

    long currentTimeMillis();
}

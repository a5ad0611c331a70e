/*
 * Wraps a nanosecond clock in an interface; SYSTEM returns System.nanoTime, and other
 * implementations can supply different readings.
 */
package com.calteria.app;

public interface TimeSource {
    long nanoTime();

    public static final TimeSource SYSTEM =
            new TimeSource() {
                @Override
                public long nanoTime() {
                    return System.nanoTime();
                }
            };
}

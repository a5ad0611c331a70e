package com.calteria.app;

/**
 * A point in time as seconds and nanoseconds; TimestampValue holds the two values.
 */
public abstract class Timestamp {
    public abstract long getSeconds();

    public abstract int getNanos();
}

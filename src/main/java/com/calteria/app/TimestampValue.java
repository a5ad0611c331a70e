/*
 * Immutable timestamp made of whole seconds plus a nanosecond part, supplying Timestamp's
 * accessors together with value-based equality, hashing and a readable toString.
 */
package com.calteria.app;

public final class TimestampValue extends Timestamp {
    public final long seconds;
    public final int nanos;

    public TimestampValue(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // Accepts any Timestamp, not only this class, and compares the two parts through the
            // other object's getters.
            if (o instanceof Timestamp) {
                Timestamp that = (Timestamp) o;
                return this.seconds == that.getSeconds() && this.nanos == that.getNanos();
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the high 32 bits of seconds into the low 32, so seconds 1L<<32 and seconds 1 both
        // contribute 1 here.
        h ^= (int) ((this.seconds >>> 32) ^ this.seconds);
        h *= 1000003;
        h ^= this.nanos;
        return h;
    }

    @Override
    public long getSeconds() {
        return this.seconds;
    }

    @Override
    public int getNanos() {
        return this.nanos;
    }

    @Override
    public String toString() {
        return "Timestamp{seconds=" + this.seconds + ", nanos=" + this.nanos + "}";
    }
}

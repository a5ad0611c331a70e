/*
 * A Joda-Time zone with a fixed zero offset and the ID UTC. Every offset method returns 0, and
 * both transition methods return the instant passed in, which tells Joda the zone has no
 * transitions.
 */
package com.calteria.app;

import org.joda.time.DateTimeZone;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public final class UtcZone extends DateTimeZone {

    /**
     * The singleton instance of the UTC time zone.
     */
    public static final DateTimeZone INSTANCE = new UtcZone();

    public UtcZone() {

        super("UTC");
    }

    @Override
    public String getNameKey(long instant) {
        return "UTC";
    }

    @Override
    public int getOffset(long instant) {
        return 0;
    }

    @Override
    public int getStandardOffset(long instant) {
        return 0;
    }

    @Override
    public boolean isFixed() {
        return true;
    }

    @Override
    public long nextTransition(long instant) {
        return instant;
    }

    @Override
    public long previousTransition(long instant) {
        return instant;
    }

    @Override
    public TimeZone toTimeZone() {
        // Converts to a JDK zone with zero raw offset and the same ID.
        return new SimpleTimeZone(0, getID());
    }

    @Override
    public boolean equals(Object obj) {
        // Any UtcZone equals any other; hashCode comes from the shared ID, so equal zones hash
        // alike.
        return obj instanceof UtcZone;
    }

    @Override
    public int getOffsetFromLocal(long instant) {
        return 0;
    }

    @Override
    public int hashCode() {
        return getID().hashCode();
    }

    public static final long SERIAL_VERSION_ID = -3513011772763289092L;

}

/*
 * Exception for a local time that falls in a daylight-saving gap, with a static check that finds
 * such an exception anywhere in a cause chain.
 */
package com.calteria.app;

import org.joda.time.Instant;
import org.joda.time.format.DateTimeFormat;

public class IllegalInstantException extends IllegalArgumentException {

    public static final long SERIAL_VERSION_ID = 2858712538216L;

    /**
     * Walks the cause chain recursively; it stops when a cause is null or refers to itself.
     */
    public static boolean isCausedByIllegalInstant(Throwable ex) {
        if (ex instanceof IllegalInstantException) {
            return true;
        }
        if (ex.getCause() != null && ex.getCause() != ex) {
            return isCausedByIllegalInstant(ex.getCause());
        }
        return false;
    }

    /**
     * A Joda Instant prints in UTC, so the local millis appear unshifted; a null zoneId adds no
     * suffix.
     */
    public static String buildMessage(long instantLocal, String zoneId) {
        return "Illegal instant due to time zone offset transition (daylight savings time 'gap'): " +
                DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").print(new Instant(instantLocal)) + (zoneId != null ? " (" + zoneId + ")" : "");
    }

    public IllegalInstantException(String message) {
        super(message);
    }

    public IllegalInstantException(long instantLocal, String zoneId) {
        super(buildMessage(instantLocal, zoneId));
    }

}

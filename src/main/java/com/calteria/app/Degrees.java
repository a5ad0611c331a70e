package com.calteria.app;

/**
 * Brings angles in degrees into the ranges of latitude and longitude.
 */
public final class Degrees {
    /** Clamps to [-90, 90]. */
    public static double toLatitude(double degrees) {
        return Math.max(-90.0d, Math.min(90.0d, degrees));
    }

    /** Wraps to [-180, 180). */
    public static double toLongitude(double degrees) {
        // Adding 360 before the second modulo makes negative input positive: -190 gives 170, and
        // 180 gives -180.
        double wrapped = ((degrees + 180.0d) % 360.0d + 360.0d) % 360.0d - 180.0d;
        return wrapped;
    }
}

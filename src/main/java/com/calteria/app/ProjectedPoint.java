package com.calteria.app;

/**
 * A point in spherical Mercator metres (x east, y north), read back as degrees.
 */
public final class ProjectedPoint {
    /**
     * The equatorial radius in metres, used for both axes.
     */
    public static final double EARTH_RADIUS = 6378137.0d;
    public final double x;
    public final double y;

    public ProjectedPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getLatitude() {
        // Inverse Mercator: y = 0 gives 0°, and y = R·ln(tan 67.5°), about 5,621,521 m, gives 45°.
        return Math.toDegrees(2.0d * Math.atan(Math.exp(y / EARTH_RADIUS)) - Math.PI / 2.0d);
    }

    public double getLongitude() {
        // x = πR, about 20,037,508 m, gives 180°.
        return Math.toDegrees(x / EARTH_RADIUS);
    }
}

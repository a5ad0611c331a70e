/*
 * Holds a latitude/longitude pair; fromDegrees runs both values through Degrees conversions, and
 * fromProjected converts a ProjectedPoint's coordinates the same way.
 */
package com.calteria.app;

public class LatLng {
    public static LatLng DEFAULT = fromDegrees(40.0d, 7.0d);
    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static LatLng fromDegrees(double latitude, double longitude) {
        return new LatLng(Degrees.toLatitude(latitude), Degrees.toLongitude(longitude));
    }

    public static LatLng fromProjected(double first, double second) {
        // The arguments are passed in reverse order, second before first.
        ProjectedPoint projectedPoint = new ProjectedPoint(second, first);
        return fromDegrees(projectedPoint.getLatitude(), projectedPoint.getLongitude());
    }
}

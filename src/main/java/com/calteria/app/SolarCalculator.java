package com.calteria.app;

/**
 * 获取日出日落时间
 * Solar position calculator class.
 * Calculates sunrise and sunset times based on geolocation (latitude, longitude coordinates).
 */
public class SolarCalculator {
    public static final int DAYLIGHT = 1;
    public static final int NIGHT = 0;
    public static final long J2000_MILLIS = 946728000000L; //j2000 epoch
    public static final float JULIAN_OFFSET = 0.0009F; //儒略偏移量
    public static final float DEG_TO_RAD = 0.017453292F; //度到弧度
    public static final float SUN_ALTITUDE_REFRACTION = -0.10471976F; //sun altitude angle threshold (-6 degrees)
    public static final float EQUATION_C1 = 0.0334196F; //equation to figure equation of center
    public static final float EQUATION_C2 = 0.000349066F; //equation to figure equation of center
    public static final float EQUATION_C3 = 5.236e-06F; //equation to figure equation of center
    public static final float OBLIQUITY = 0.4092797F; //ecliptic obliquity
    /**
     * Shared instance; sunrise, sunset and daylight hold only the result of the most recent
     * calculate call.
     */
    public static SolarCalculator instance;
    public long sunrise;
    public int daylight;
    public long sunset;

    public SolarCalculator() {

    }

    public static SolarCalculator getInstance() {
        if (instance == null) {
            instance = new SolarCalculator();
        }
        return instance;
    }

    /**
     * Calculate sunrise and sunset times.
     *
     * @param timestamp UNIX timestamp (millis)
     * @param latitude  geolocation latitude
     * @param longitude geolocation longitude
     */
    public void calculate(long timestamp, double latitude, double longitude) {
        // Days since the J2000 epoch as a fraction. A timestamp exactly 86,400,000 ms after
        // J2000_MILLIS gives 1.0.
        float days = (timestamp - J2000_MILLIS) / 86400000f;
        float meanAnomaly = 0.01720197f * days + 6.24006f;
        double anomaly = meanAnomaly;

        double longitudeZero = Math.sin(anomaly) * EQUATION_C1 + anomaly
                + Math.sin(2.0f * meanAnomaly) * EQUATION_C2
                + Math.sin(meanAnomaly * 3.0f) * EQUATION_C3
                + 1.796593063 + Math.PI;
        // Longitude as a negated fraction of a day; 90 gives -0.25.
        double longitudeNoon = -longitude / 360.0;
        double daysSinceNoon = days - JULIAN_OFFSET;
        // Rounding to a whole day picks the transit cycle nearest the timestamp, then the offset
        // is added back.
        double floatingSolarNoon = Math.round(daysSinceNoon - longitudeNoon) + JULIAN_OFFSET;
        // solar transit corrected by the equation of time terms
        double solarTransit = floatingSolarNoon + longitudeNoon
                + Math.sin(anomaly) * 0.0053
                + Math.sin(2.0 * longitudeZero) * -0.0069;

        double declination = Math.asin(Math.sin(longitudeZero) * Math.sin(OBLIQUITY));
        double latitudeRadians = DEG_TO_RAD * latitude;
        // Cosine of the hour angle at which the sun reaches SUN_ALTITUDE_REFRACTION; acos is only
        // defined inside [-1, 1].
        double hourAngle = (Math.sin(SUN_ALTITUDE_REFRACTION) - Math.sin(latitudeRadians) * Math.sin(declination))
                / (Math.cos(latitudeRadians) * Math.cos(declination));

        // Outside that range the sun never crosses the threshold on this day, so both times are
        // set to -1.
        if (hourAngle >= 1) {
            this.daylight = NIGHT;
            this.sunset = -1;
            this.sunrise = -1;
        } else if (hourAngle <= -1) {
            this.daylight = DAYLIGHT;
            this.sunset = -1;
            this.sunrise = -1;
        } else {
            // Converts the angle to a fraction of a day; acos(0) gives 0.25, six hours either side
            // of transit.
            hourAngle = (float) (Math.acos(hourAngle) / (2 * Math.PI));
            this.sunset = Math.round((solarTransit + hourAngle) * 86400000.0) + J2000_MILLIS;
            this.sunrise = Math.round((solarTransit - hourAngle) * 86400000.0) + J2000_MILLIS;
            if (sunrise < timestamp && sunset > timestamp) {
                this.daylight = DAYLIGHT;
            } else {
                this.daylight = NIGHT;
            }

        }
    }
}

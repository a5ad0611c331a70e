package com.calteria.app;

/**
 * Readable interface for an instant with a TableAccessor and a Zone.
 */
public interface ZonedInstant extends Comparable<ZonedInstant> {

    /**
     * Reads one field of this instant in its chronology and zone. isSupported reports whether a
     * field applies to this instant. isEqual, isAfter and isBefore compare the instant itself,
     * while equals and hashCode are declared separately and may weigh more than the millisecond
     * value.
     */
    int get(ln5 field);
    /**
     * Gets the millisecond instant.
     * @return the millisecond instant
     */
    long getMillis();

    /**
     * Gets the Zone this instant is using.
     */
    Zone getZone();

    /**
     * 返回是否支持该字段类型
     */
    boolean isSupported(ln5 field);


    /**
     * Checks whether this instant is equal to the specified one.
     *
     * @param instant  the instant to check against
     * @return true if they represent the same instant
     */
    boolean isEqual(ZonedInstant instant);
    /**
     * Checks whether this instant is after the specified one.
     *
     * @param instant  the instant to check against
     * @return true if this instant is strictly after the specified instant
     */
    boolean isAfter(ZonedInstant instant);

    /**
     * Determines whether this instant is before the specified instant.
     *
     * @param instant  the instant to compare to
     * @return true if this instant is before the specified instant
     */
    boolean isBefore(ZonedInstant instant);

    /**
     * Compares this instant with the specified object.
     *
     * @param instant  the object to compare to
     * @return true if the object is equal to this instant
     */
    @Override
    boolean equals(Object instant);

    /**
     * Gets the chronology this instant is using.
     * @return TableAccessor
     */
    TableAccessor getChronology();

    /**
     * 返回instant
     */
    Instant toInstant();

    /**
     * Gets a hash code for the instant.
     * @return A number that represents this object's hash
     */
    @Override
    int hashCode();

    /**
     * Outputs the instant as a string.
     * @return the string form of this instant
     */
    @Override
    String toString();

}

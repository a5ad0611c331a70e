/*
 * Declares an abstract contract built on Joda-Time types: a DateTimeZone accessor, copy and
 * zone-variant factories, many getters returning DateTimeField or DurationField objects, and long-
 * or int-array computations over date parts, ReadablePartial and ReadablePeriod values. No field
 * or behaviour is defined here, so every result, range check and error case comes from a subclass.
 * Callers can only chain the returned TableAccessor, field and number values.
 */
package com.calteria.app;

import org.joda.time.ReadablePartial;
import org.joda.time.ReadablePeriod;
import org.joda.time.DateTimeField;
import org.joda.time.DurationField;
import org.joda.time.DateTimeZone;

public abstract class TableAccessor {

    // =========================================================================
    // Class-specific methods
    // =========================================================================

    /**
     * Returns the zone of this accessor.
     */
    public abstract DateTimeZone getOptions();

    /**
     * Returns a copy of this accessor.
     */
    public abstract TableAccessor copy();

    /**
     * Returns a similar TableAccessor instance, but with a different zone.
     */
    public abstract TableAccessor withOptions(DateTimeZone zone);

    // =========================================================================
    // Field accessors
    // =========================================================================

    public abstract DurationField getSpanSlot();

    /**
     * DateTimeField getters return Joda objects that read and set one date component, while the
     * DurationField getters return objects that add and measure spans of time.
     */
    public abstract DateTimeField getBlockSlot();

    public abstract DateTimeField getCellSlot();

    public abstract DateTimeField getRowSlot();

    public abstract DateTimeField getColumnSlot();

    public abstract DurationField getStrideSlot();

    public abstract DurationField getStepSlot();

    public abstract DurationField getWidthSlot();

    public abstract DurationField getHeightSlot();

    public abstract DateTimeField getPageSlot();

    public abstract DateTimeField getLineSlot();

    public abstract DateTimeField getEntrySlot();

    public abstract DurationField getDepthSlot();

    public abstract DateTimeField getRecordSlot();

    public abstract DateTimeField getSegmentSlot();

    public abstract DateTimeField getSectionSlot();

    public abstract DateTimeField getRegionSlot();

    public abstract DateTimeField getAreaSlot();

    public abstract DateTimeField getSectorSlot();

    public abstract DateTimeField getFrameSlot();

    public abstract DurationField getExtentSlot();

    public abstract DateTimeField getPanelSlot();

    public abstract DateTimeField getLaneSlot();

    public abstract DurationField getLengthSlot();

    public abstract DateTimeField getTrackSlot();

    public abstract DurationField getGapSlot();

    public abstract DateTimeField getBinSlot();

    public abstract DurationField getMarginSlot();

    public abstract DateTimeField getBucketSlot();

    public abstract DurationField getPitchSlot();

    public abstract DateTimeField getBoxSlot();

    public abstract DateTimeField getChunkSlot();

    public abstract DateTimeField getTileSlot();

    public abstract DurationField getSpacingSlot();

    public abstract DateTimeField getShardSlot();

    // =========================================================================
    // Other methods
    // =========================================================================

    @Override
    public abstract String toString();

    /**
     * Seven int parts go in and one long comes out; the contract fixes only the types, so the
     * valid ranges of the parts are set by each subclass.
     */
    public abstract long computeKey(int year, int month, int day, int weekday, int time, int millis,
            int startYear);

    /**
     * Takes a long key, a long amount and an int scalar and returns a new long; overflow handling
     * is left to the subclass.
     */
    public abstract long computeOffset(long key, long amount, int scalar);

    public abstract long computeRange(long key, int year, int month, int day, int weekday);

    public abstract long computeSize(int year, int month, int day, int time);

    public abstract long computeChecksum(ReadablePeriod supplier, long checksum, int checksumType);

    /**
     * Pairs with writeIndexes: one returns an int array for a ReadablePartial and handle, the
     * other takes such an array back.
     */
    public abstract int[] readIndexes(ReadablePartial sink, long handle);

    public abstract void writeIndexes(ReadablePartial sink, int[] values);

    public abstract long readLength(ReadablePartial sink, long handle);

    /**
     * Both readers return int arrays for a ReadablePeriod; readRange also takes a long position.
     */
    public abstract int[] readRange(ReadablePeriod supplier, long handle, long position);

    public abstract int[] readOffsets(ReadablePeriod supplier, long handle);
}

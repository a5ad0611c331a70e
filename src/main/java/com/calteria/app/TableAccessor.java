package com.calteria.app;

/**
 * Holds no state; every zone, slot and computation is supplied by a subclass.
 */
public abstract class TableAccessor {

    // =========================================================================
    // Class-specific methods
    // =========================================================================

    /**
     * Returns the zone of this accessor.
     */
    public abstract Zone getOptions();

    /**
     * Returns a copy of this accessor.
     */
    public abstract TableAccessor copy();

    /**
     * Returns a similar TableAccessor instance, but with a different zone.
     */
    public abstract TableAccessor withOptions(Zone zone);

    // =========================================================================
    // Field accessors
    // =========================================================================

    public abstract UnitField getSpanSlot();

    /**
     * Slots come in two kinds, UnitField and ValueField, and callers must use the type each
     * accessor declares.
     */
    public abstract ValueField getBlockSlot();

    public abstract ValueField getCellSlot();

    public abstract ValueField getRowSlot();

    public abstract ValueField getColumnSlot();

    public abstract UnitField getStrideSlot();

    public abstract UnitField getStepSlot();

    public abstract UnitField getWidthSlot();

    public abstract UnitField getHeightSlot();

    public abstract ValueField getPageSlot();

    public abstract ValueField getLineSlot();

    public abstract ValueField getEntrySlot();

    public abstract UnitField getDepthSlot();

    public abstract ValueField getRecordSlot();

    public abstract ValueField getSegmentSlot();

    public abstract ValueField getSectionSlot();

    public abstract ValueField getRegionSlot();

    public abstract ValueField getAreaSlot();

    public abstract ValueField getSectorSlot();

    public abstract ValueField getFrameSlot();

    public abstract UnitField getExtentSlot();

    public abstract ValueField getPanelSlot();

    public abstract ValueField getLaneSlot();

    public abstract UnitField getLengthSlot();

    public abstract ValueField getTrackSlot();

    public abstract UnitField getGapSlot();

    public abstract ValueField getBinSlot();

    public abstract UnitField getMarginSlot();

    public abstract ValueField getBucketSlot();

    public abstract UnitField getPitchSlot();

    public abstract ValueField getBoxSlot();

    public abstract ValueField getChunkSlot();

    public abstract ValueField getTileSlot();

    public abstract UnitField getSpacingSlot();

    public abstract ValueField getShardSlot();

    // =========================================================================
    // Other methods
    // =========================================================================

    @Override
    public abstract String toString();

    /**
     * Takes seven int parts plus a start year and yields one long key; the ranges each part
     * accepts are set by the subclass.
     */
    public abstract long computeKey(int year, int month, int day, int weekday, int time, int millis,
            int startYear);

    /**
     * Combines an existing key with an amount and an int scalar to give a new long.
     */
    public abstract long computeOffset(long key, long amount, int scalar);

    public abstract long computeRange(long key, int year, int month, int day, int weekday);

    public abstract long computeSize(int year, int month, int day, int time);

    /**
     * The checksum comes back as a long, so callers can feed the result into the next call.
     */
    public abstract long computeChecksum(ValueSupplier supplier, long checksum, int checksumType);

    /**
     * Reads the int values that writeIndexes writes to the same ValueSink type; a handle picks the
     * data.
     */
    public abstract int[] readIndexes(ValueSink sink, long handle);

    public abstract void writeIndexes(ValueSink sink, int[] values);

    public abstract long readLength(ValueSink sink, long handle);

    /**
     * Like readOffsets, but it also takes a position within the handle.
     */
    public abstract int[] readRange(ValueSupplier supplier, long handle, long position);

    public abstract int[] readOffsets(ValueSupplier supplier, long handle);
}

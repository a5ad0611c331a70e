package com.calteria.app;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Chronology with thirteen months per year. Instances are immutable and
 * cached per zone and minimal days in the first week.
 */
public final class IsoChronology 
        extends BaseChronology {

    /**
     * Serialization version.
     */
    public static final long serialVersionUID = -5972804258688333942L;
    public static final int MONDAY = 1;
    /** The minimum supported year. */
    public static final int MIN_YEAR = -292269337;
    /** The maximum supported year. */
    public static final int MAX_YEAR = 292272984;

    /** Field named "EE", used as the era field in {@link #assemble}. */
    public static final Chronology EE_ZONE = new NamedFieldType("EE");

    /** Cached instances per zone, indexed by minimal days in first week minus one. */
    public static final ConcurrentHashMap<Zone, IsoChronology[]> CACHE = new ConcurrentHashMap<Zone, IsoChronology[]>();
    /**
     * Singleton instance in the UTC zone.
     */
    public static final IsoChronology UTC_INSTANCE = getInstanceForZone(Zone.UTC);

    public IsoChronology(TableAccessor base, Object param, int minDaysInFirstWeek) {
        super(base, param, minDaysInFirstWeek);
    }

    /**
     * Obtains the instance in the UTC zone.
     *
     * @return the IsoChronology
     */
    public static IsoChronology getInstanceUTC() {
        return UTC_INSTANCE;
    }

    /**
     * Obtains the instance in the default zone with a minimum of 4 days in the first week.
     *
     * @return the chronology, not null
     */
    public static IsoChronology getDefault() {
        return getInstance(Zone.getDefault(), 4);
    }

    /**
     * Obtains an instance of {@code IsoChronology} in the specified zone.
     *
     * @param zone the zone, null means the default zone.
     * @param minDaysInFirstWeek the minimal days in first week, from 1 to 7.
     * @return the IsoChronology.
     */
    public static IsoChronology getInstance(Zone zone, int minDaysInFirstWeek) {
        if (zone == null) {
            zone = Zone.getDefault();
        }
        // Reuses the array another thread installed first, so every caller for a zone shares one
        // seven-slot array.
        IsoChronology[] chronos = CACHE.get(zone);
        if (chronos == null) {
            chronos = new IsoChronology[7];
            IsoChronology[] oldChronos = CACHE.putIfAbsent(zone, chronos);
            if (oldChronos != null) {
                chronos = oldChronos;
            }
        }

        IsoChronology chrono;
        try {
            // Slot is minDaysInFirstWeek - 1. Values outside 1 to 7 fall off the array and are
            // reported as IllegalArgumentException.
            chrono = chronos[minDaysInFirstWeek - 1];
        } catch (ArrayIndexOutOfBoundsException aiobe) {
            throw new IllegalArgumentException("Invalid min days in first week: " + minDaysInFirstWeek);
        }

        if (chrono == null) {
            // The slot is read again under the array's lock so that only one instance is ever
            // stored per zone and week setting.
            synchronized (chronos) {
                chrono = chronos[minDaysInFirstWeek - 1];
                if (chrono == null) {
                    // Only the UTC branch builds from scratch. Other zones wrap the UTC instance
                    // with the same week setting, so the recursion stops after one level.
                    if (zone == Zone.UTC) {
                        IsoChronology zp = new IsoChronology(null, null, minDaysInFirstWeek);
                        CutoverSpec cutover = new CutoverSpec(1, 1, 1, 0, 0, 0, 0, zp);
                        chrono = new IsoChronology(ChronologyFactory.getInstance(zp, cutover, null), null,
                                minDaysInFirstWeek);
                    } else {
                        IsoChronology zp = IsoChronology.getInstance(Zone.UTC, minDaysInFirstWeek);
                        chrono = new IsoChronology(ZonedChronologyFactory.getInstance(zp, zone), null, minDaysInFirstWeek);
                    }
                    chronos[minDaysInFirstWeek - 1] = chrono;
                }
            }
        }
        return chrono;
    }

    /**
     * Serialization hook to substitute the cached instance.
     *
     * @return the cached instance, never null
     */
    private Object readResolve() {
        TableAccessor base = getBase();
        // A null base maps to UTC, matching how the cache builds instances. This returns the
        // shared cached instance instead of a copy.
        return getInstance(base == null ? Zone.UTC : base.getOptions(), getMinimumDaysInFirstWeek());
    }

    /**
     * Obtains the instance in the given zone with a minimum of 4 days in the first week.
     *
     * @param zone the zone, null means the default zone
     * @return the IsoChronology
     */
    public static IsoChronology getInstanceForZone(Zone zone) {
        return getInstance(zone, 4);
    }

    /**
     * Checks whether the instant falls on day 6 of a leap month.
     *
     * @param millis the instant to check.
     * @return true if the day is 6 and the month is a leap month.
     */
    @Override
    public boolean isWeekYearBoundary(long millis) {
        return (dayOfMonth().get(millis) == 6 && monthOfYear().isLeap(millis));
    }

    /**
     * Assembles all the fields.
     *
     * @param fields the fields
     */
    @Override
    public void assemble(AssembledChronology.Fields fields) {
        // Only an instance without a base builds its own fields. Instances that wrap a base use
        // that base's fields.
        if (getBase() == null) {
            super.assemble(fields);
            fields.year = new SkipValueDateTimeField(this, fields.year);
            fields.weekyear = new SkipValueDateTimeField(this, fields.weekyear);
            fields.era = EE_ZONE;
            // Months are backed by a thirteen-month field, and the months duration comes from that
            // same field.
            fields.months = (fields.monthOfYear = new FieldFactory(this,
                    13)).getDurationField();
        }
    }

    @Override
    public TableAccessor withZone(Zone zone) {
        if (zone == null) {
            zone = Zone.getDefault();
        }
        // Zones are compared by identity. Any other zone gets the instance with four minimal days
        // in the first week.
        if (zone == getOptions()) {
            return this;
        }
        return IsoChronology.getInstanceForZone(zone);
    }

    /**
     * Gets the millis of the first day of the given year.
     *
     * @param year the year to query
     * @return the millis
     */
    @Override
    public long getYearMillis(int year) {
        // For 1963, relativeYear is 0 and the result is 21859200000.
        int relativeYear = year - 1963;
        int leapYears;
        if (relativeYear <= 0) {
            // The arithmetic shift rounds toward negative infinity. For 1959, relativeYear is -4
            // and (-4 + 3) >> 2 is -1.
            leapYears = (relativeYear + 3) >> 2;
        } else {
            // For 1967, relativeYear 4 gives 1. One more is added unless isLeapYear(1967).
            leapYears = (relativeYear >> 2);
            if (!isLeapYear(year)) {
                leapYears++;
            }
        }
        // 365L keeps the product in long. Near the year limits, relativeYear * 365 would overflow
        // an int.
        return (relativeYear * 365L + (leapYears)) * 86400000L + 21859200000L;
    }

    @Override
    public TableAccessor withUTC() {
        return UTC_INSTANCE;
    }

    @Override
    public int getMinimumYear() {
        return MIN_YEAR;
    }

    @Override
    public long getMaximumMillis() {
        return 30962844000000L;
    }

    @Override
    public int getMaximumYear() {
        return MAX_YEAR;
    }
}

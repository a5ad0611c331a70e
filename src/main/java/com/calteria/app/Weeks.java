package com.calteria.app;

import org.joda.convert.FromString;
import org.joda.convert.ToString;

public final class Weeks extends BasePeriodField {
    public static final long SERIAL_VERSION_UID = 87525275727380866L;

    /** Constant representing zero weeks. */
    public static final Weeks ZERO = new Weeks(0);

    /** Constant representing one weeks. */
    public static final Weeks ONE = new Weeks(1);
    /** Constant representing two weeks. */
    public static final Weeks TWO = new Weeks(2);
    /** Constant representing three weeks. */
    public static final Weeks THREE = new Weeks(3);

    /** Constant representing the maximum number of weeks. */
    public static final Weeks MAX_VALUE_WEEKS = new Weeks(Integer.MAX_VALUE);

    /** Constant representing the minimum number of weeks. */
    public static final Weeks MIN_VALUE_WEEKS = new Weeks(Integer.MIN_VALUE);

    /**
     * Obtains an instance of <code>Weeks</code> from a duration, using
     * 604,800,000 milliseconds per standard week.
     *
     * @param duration  the duration to convert to weeks
     * @return number of standard length weeks equivalent to the specified duration
     */
    public static Weeks standardWeeksIn(ReadableDuration duration) {
        // The whole-week count of the duration, for example 1,209,600,000 ms gives 2 weeks.
        return of(durationUnits(duration, 604800000L));
    }

    /**
     * Obtains an instance of <code>Weeks</code> representing the weeks between two instants.
     *
     * @param start the start instant
     * @param end  the end instant
     * @return the period
     */
    public static Weeks weeksBetweenInstants(ReadableInstant start, ReadableInstant end) {
        // The fast path applies only when both ends are InstantImpl, using the weeks field of the
        // start's chronology; any other pair goes through betweenInstants. Keep the end-then-start
        // argument order.
        if (start instanceof InstantImpl && end instanceof InstantImpl) {
            Chronology chrono = ChronologyOps.forChronology(start.getChronology());
            return of(chrono.getWeeksField().getDifference(((InstantImpl) end).getMillis(), ((InstantImpl) start).getMillis()));
        }
        return of(betweenInstants(start, end, ZERO));
    }

    /**
     * Obtains an instance of <code>Weeks</code> representing the weeks in an interval.
     *
     * @param interval  the interval to extract the weeks from - null means zero weeks
     * @return the period
     */
    public static Weeks weeksInInterval(ReadableInterval interval) {
        // A null interval gives zero weeks instead of throwing.
        if (interval == null) {
            return ZERO;
        }
        return of(between(interval.getStart(), interval.getEnd(), FieldType.weeks()));
    }

    /**
     * Creates a <code>Weeks</code> representing the specified number of weeks.
     *
     * @param weeks  the number of weeks
     */
    public static Weeks of(int weeks) {
        // Common values return the shared constants, and any other value gets a new instance.
        switch (weeks) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            case 2:
                return TWO;
            case 3:
                return THREE;
            case Integer.MAX_VALUE:
                return MAX_VALUE_WEEKS;
            case Integer.MIN_VALUE:
                return MIN_VALUE_WEEKS;
            default:
                return new Weeks(weeks);
        }
    }

    /**
     * Calculates the number of weeks between two dates.
     *
     * @param start the start datetime
     * @param end the end datetime
     * @return the period in weeks
     */
    public static Weeks weeksBetweenDates(ZonedInstant start, ZonedInstant end) {
        return of(between(start, end, FieldType.weeks()));
    }

    /**
     * Constructor.
     *
     * @param weeks  the number of weeks
     */
    public Weeks(int weeks) {
        super(weeks);
    }

    /**
     * Gets the field type, which is <code>weeks</code>.
     *
     * @return the period type
     */
    @Override
    public FieldType getFieldType() {
        return FieldType.weeks();
    }

    /**
     * Gets the periody type, which is the <code>standard</code>.
     *
     * @return the period type
     */
    @Override
    public PeriodType getPeriodType() {
        return PeriodType.standard();
    }

    /**
     * Gets the number of weeks that this period represents.
     *
     * @return the number of weeks in the period
     */
    public int getWeeks() {
        return getValue();
    }

    /**
     * Checks whether this instance is greater than the specified object
     * treating null as zero.
     *
     * @param other  the other period to compare to, null means zero
     * @return true if this instance is greater than the period passed in
     */
    public boolean isGreaterThan(Weeks other) {
        // A null argument counts as zero weeks, so only a positive value is greater.
        if (other == null) {
            return getValue() > 0;
        }
        return getValue() > other.getValue();
    }

    /**
     * Checks whether this instance is less than the specified object
     * treating null as zero.
     *
     * @param other  the other period to compare to, null means zero
     * @return true if this instance is less than the period passed in
     */
    public boolean isLessThan(Weeks other) {
        // A null argument counts as zero weeks, so only a negative value is less.
        if (other == null) {
            return getValue() < 0;
        }
        return getValue() < other.getValue();
    }

    /**
     * Converts this <code>Weeks</code> object to a <code>Duration</code>
     * assuming a standard length week, where there are 604,800,000 milliseconds in a standard week.
     *
     * @return a Duration created from this period in weeks
     */
    public Duration toStandardDuration() {
        long weeks = getValue();
        // The multiply is done in long, so even Integer.MAX_VALUE weeks fits without wrapping. For
        // example, 2 weeks gives 1,209,600,000 ms.
        return new Duration(weeks * 604800000L);
    }

    /**
     * Converts this <code>Weeks</code> object to a <code>Days</code>
     * assuming that there are 7 days per week.
     *
     * @return a Days created from this period in weeks
     */
    public Days toStandardDays() {
        int days = FieldUtils.safeMultiply(getValue(), 7);
        return Days.days(days);
    }

    /**
     * Converts this <code>Weeks</code> object to a <code>Hours</code>
     * assuming that there are 168 hours per week.
     *
     * @return a Hours
     */
    public Hours toStandardHours() {
        // 168 = 7 × 24, so 2 weeks gives 336 hours.
        int hours = FieldUtils.safeMultiply(getValue(), 168);
        return Hours.hours(hours);
    }

    /**
     * Converts this <code>Weeks</code> object to a <code>Minutes</code>
     * assuming that there are 10,080 minutes per week.
     *
     * @return a Minutes
     */
    public Minutes toStandardMinutes() {
        // 10,080 = 7 × 24 × 60, so 1 week gives 10,080 minutes.
        int minutes = FieldUtils.safeMultiply(getValue(), 10080);
        return Minutes.minutes(minutes);
    }

    /**
     * Converts this <code>Weeks</code> object to a <code>Seconds</code>
     * assuming that there are 604,800 seconds per week.
     *
     * @return a Seconds
     */
    public Seconds toStandardSeconds() {
        // 604,800 = 7 × 24 × 60 × 60. This fits in int up to 3,550 weeks, and 3,551 weeks already
        // exceeds Integer.MAX_VALUE.
        int seconds = FieldUtils.safeMultiply(getValue(), 604800);
        return Seconds.seconds(seconds);
    }

    /**
     * Returns a new instance with the weeks added.
     * This period instance is immutable and unaffected by this method call.
     *
     * @param weeks  the amount of weeks to add, null means zero
     * @return the new period plus the increased weeks
     */
    public Weeks plusWeeks(Weeks weeks) {
        // A null argument adds nothing and returns this instance.
        if (weeks == null) {
            return this;
        }
        return plusCount(weeks.getValue());
    }

    /**
     * Returns a new instance with the weeks added.
     *
     * @param weeks  the amount of weeks to add, may be negative
     * @return the new period plus the increased weeks
     */
    public Weeks plusCount(int weeks) {
        // Adding zero returns this same instance.
        if (weeks == 0) {
            return this;
        }
        return of(FieldUtils.safeAdd(getValue(), weeks));
    }

    /**
     * Returns a new instance with the weeks taken away.
     *
     * @param weeks  the amount of weeks to take away, null means zero
     * @return the new period without the decreased weeks
     */
    public Weeks minusWeeks(Weeks weeks) {
        // A null argument takes nothing away and returns this instance.
        if (weeks == null) {
            return this;
        }
        return minus(weeks.getValue());
    }


    /**
     * Returns a new instance with the weeks taken away.
     *
     * @param weeks  the amount of weeks to take away, may be negative
     * @return the new period without the decreased weeks
     */
    public Weeks minus(int weeks) {
        // The amount is negated first and then added, so minus(-2) adds 2 weeks.
        return plusCount(FieldUtils.safeNegate(weeks));
    }

    /**
     * Returns a new instance with the weeks multiplied by the specified scalar.
     * <p>
     * This instance is immutable and unaffected by this method call.
     *
     * @param scalar  the amount to multiply by
     * @return the new period multiplied by the scalar
     */
    public Weeks multipliedBy(int scalar) {
        // For example, 3 weeks multiplied by 4 gives 12 weeks.
        return of(FieldUtils.safeMultiply(getValue(), scalar));
    }

    /**
     * Returns a new instance with the weeks divided by the specified divisor.
     * The calculation uses integer division, thus 8 / 3 calculates to 2.
     * <p>
     * This period instance is immutable and unaffected by this method call.
     *
     * @param divisor  the amount to divide by
     * @return the new period divided by the specified divisor
     * @throws ArithmeticException if the divisor is zero
     */
    public Weeks dividedBy(int divisor) {
        // A divisor of 1 returns this same instance without dividing.
        if (divisor == 1) {
            return this;
        }
        // Java integer division truncates toward zero, so -8 / 3 gives -2. A zero divisor throws
        // ArithmeticException here.
        return of(getValue() / divisor);
    }

    /**
     * Returns a new instance with the weeks value negated.
     *
     * @return the new period with negated weeks
     */
    public Weeks negated() {
        return of(FieldUtils.safeNegate(getValue()));
    }

    /**
     * Serialization hands back the shared constant for 0 to 3 and the extremes instead of a fresh
     * copy, the same as of() does.
     */
    private Object readResolve() {
        return Weeks.of(getValue());
    }

    /** Formatter used to parse week periods. */
    public static final PeriodFormatter PARSER =
            PeriodFormats.builder().withType(PeriodType.standard());

    /**
     * Parses a {@code Weeks} from the specified string.
     *
     * @param periodStr  the period string, null returns zero
     * @return the parsed weeks period
     */
    @FromString
    public static Weeks parseWeeks(String periodStr) {
        // A null string gives ZERO, and any other string is passed to the parser.
        if (periodStr == null) {
            return Weeks.ZERO;
        }
        // Only the weeks component of the parsed period is kept and every other field is dropped.
        Period p = PARSER.parsePeriod(periodStr);
        return Weeks.of(p.getWeeks());
    }

    /**
     * Gets the string form of this period, such as {@code P1W}.
     *
     * @return the parsable string form of this weeks, not null
     */
    @Override
    @ToString
    public String toString() {
        // A negative count keeps its sign, for example -3 gives "P-3W".
        return "P" + String.valueOf(getValue()) + "W";
    }

} // end of class Weeks

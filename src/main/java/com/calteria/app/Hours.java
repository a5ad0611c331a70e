package com.calteria.app;

import org.joda.convert.FromString;
import org.joda.convert.ToString;

/**
 * An immutable time period specifying a number of hours.
 * <p>
 * The factory methods return the <code>ZERO, ONE, TWO...</code>, <code>MAX</code>
 * and <code>MIN</code> constants defined on this class where possible
 * to avoid creating a new instance.
 */
public final class Hours extends SingleFieldPeriod {

	/**
	 * A constant representing zero hours.
	 */
	public static final Hours ZERO = new Hours(0);
	/**
	 * A constant representing one hours.
	 */
	public static final Hours ONE = new Hours(1);
	/**
	 * A constant representing two hours.
	 */
	public static final Hours TWO = new Hours(2);
	/**
	 * A constant representing three hours.
	 */
	public static final Hours THREE = new Hours(3);
	/**
	 * A constant representing four hours.
	 */
	public static final Hours FOUR = new Hours(4);
	/**
	 * A constant representing five hours.
	 */
	public static final Hours FIVE = new Hours(5);
	/**
	 * A constant representing six hours.
	 */
	public static final Hours SIX = new Hours(6);
	/**
	 * A constant representing seven hours.
	 */
	public static final Hours SEVEN = new Hours(7);
	/**
	 * A constant representing eight hours.
	 */
	public static final Hours EIGHT = new Hours(8);

	/**
	 * A constant representing the maximum number of hours that can be stored in a hours.
	 */
	public static final Hours MAX = new Hours(Integer.MAX_VALUE);
	/**
	 * A constant representing the minimum number of hours that can be stored in a hours.
	 */
	public static final Hours MIN = new Hours(Integer.MIN_VALUE);

	/** Serialization version. */
	public static final long serialVersionUID = 87525275727380864L;

	/**
	 * Constructs an instance with the specified number of hours.
	 * This constructor does not perform any conversion.
	 * Thus, the specified value is stored as the amount of the period.
	 * 
	 * @param hours  the number of hours, not converted
	 */
	public Hours(int hours) {
		super(hours);
	}

	//-----------------------------------------------------------------------
	/**
	 * Obtains an instance of <code>Hours</code> representing the
	 * number of hours between two values.
	 * 
	 * @param start  the start value
	 * @param end  the end value
	 * @return the hours in the period
	 */
	public static Hours hoursBetween(LocalDate start, LocalDate end) {
		// Hours.of maps common counts to the shared constants.
		return Hours.of(SingleFieldPeriod.between(start, end, FieldType.hours()));
	}

    /**
     * Obtains an instance of <code>Hours</code> representing the
     * number of hours between two partial datetimes.
     * <p>
     * If both partials are {@link DateTimeInstant}s, the hours field of the
     * start partial's chronology is used to compute the difference.
     * 
     * @param start  the start partial date
     * @param end  the end partial date
     * @return the hours in the period
     */
	public static Hours hoursBetweenPartial(ReadablePartial start, ReadablePartial end) {
		// The difference is end minus start, taken with the start's chronology, so an end before
		// the start gives a negative count.
		if (start instanceof DateTimeInstant && end instanceof DateTimeInstant) {
			int hours = ChronologyUtils.forChronology(start.getChronology())
                .hours().getDifference(
                    ((DateTimeInstant) end).getMillis(),
                    ((DateTimeInstant) start).getMillis());
			return Hours.of(hours);
		}
		return Hours.of(SingleFieldPeriod.betweenInstants(start, end, Hours.ZERO));
	}

	/**
	 * Obtains an instance of <code>Hours</code> representing the
	 * number of hours in an interval.
	 * 
	 * @param interval  the interval to extract hours from, null returns zero
	 * @return the hours in the period
	 */
	public static Hours hoursIn(ReadableInterval interval) {
		if (interval == null) {
			return Hours.ZERO;
		}
		return Hours.of(SingleFieldPeriod.between(interval.getStart(), interval.getEnd(), FieldType.hours()));
	}

	/**
	 * Creates a <code>Hours</code> by parsing a period string.
	 * Only the hours are used.
	 * 
	 * @param periodStr  the period string, null returns zero hours
	 * @return the parsed hours
	 */
	@FromString
	public static Hours parse(String periodStr) {
		if (periodStr == null) {
			return Hours.ZERO;
		}
		// Only the hours field of the parsed period is read; other fields are dropped, not
		// converted.
		return Hours.of(PERIOD_FORMATTER.parsePeriod(periodStr).getHours());
	}

	public static final PeriodFormatter PERIOD_FORMATTER = PeriodFormatterBuilder.create().withPeriodType(PeriodType.standard());

	//-----------------------------------------------------------------------
	/**
	 * Deserializes the Hours ensuring the singleton is returned.
	 * 
	 * @return the singleton value
	 */
	private Object readResolve() {
		return Hours.of(getValue());
	}

	//-----------------------------------------------------------------------
	/**
	 * Factory method that returns an instance for the intended number of hours.
	 * If possible, one of the constants is returned to avoid unnecessary object creation.
	 * 
	 * @param hours  the number of hours to create an instance for
	 * @return the period instance
	 */
	public static Hours of(int hours) {
		// Any other value creates a new instance on each call, so == holds only for the listed
		// values.
		switch (hours) {
		case 0:
			return Hours.ZERO;
		case 1:
			return Hours.ONE;
		case 2:
			return Hours.TWO;
		case 3:
			return Hours.THREE;
		case 4:
			return Hours.FOUR;
		case 5:
			return Hours.FIVE;
		case 6:
			return Hours.SIX;
		case 7:
			return Hours.SEVEN;
		case 8:
			return Hours.EIGHT;
		case Integer.MAX_VALUE:
			return Hours.MAX;
		case Integer.MIN_VALUE:
			return Hours.MIN;
		default:
			return new Hours(hours);
		}
	}

	/**
	 * Obtains an instance of <code>Hours</code> from a length of time,
	 * using 3600000 milliseconds per hour.
	 * 
	 * @param duration  the duration to convert
	 * @return the period
	 */
	public static Hours ofDuration(ReadableDuration duration) {
		// 3,600,000 ms per hour; for example, 7,200,000 ms gives 2.
		return Hours.of(SingleFieldPeriod.divideMillis(duration, 3600000L));
	}

	//-----------------------------------------------------------------------
	/**
	 * Gets the duration field type, which is hours.
	 * 
	 * @return the hours field type
	 */
	@Override
	public FieldType getFieldType() {
		return FieldType.hours();
	}

	/**
	 * Gets the period type of this period.
	 * 
	 * @return the period type
	 */
	@Override
	public PeriodType getPeriodType() {
		return PeriodType.standard();
	}

	//-----------------------------------------------------------------------
	/**
	 * Gets the number of hours that this period represents.
	 * 
	 * @return the number of hours in the period
	 */
	public int getHours() {
		return getValue();
	}

	//-----------------------------------------------------------------------
	/**
	 * Checks whether this period is greater than the specified period.
	 * 
	 * @param other  the other period to compare with, null means zero
	 * @return true if this period's value is greater than the other
	 */
	public boolean isGreaterThan(Hours other) {
		// A null argument compares against zero.
		if (other == null) {
			return this.getValue() > 0;
		}
		return this.getValue() > other.getValue();
	}

	/**
	 * Checks whether this period is less than the specified period.
	 * 
	 * @param other  the other period to compare with, null means zero
	 * @return true if this period's value is less than the other
	 */
	public boolean isLessThan(Hours other) {
		if (other == null) {
			return this.getValue() < 0;
		}
		return this.getValue() < other.getValue();
	}

	//-----------------------------------------------------------------------
	/**
	 * Returns a new instance with the specified number of hours added.
	 * <p>
	 * This instance is immutable and unaffected by this method call.
	 * If the addition is zero, then <code>this</code> is returned.
	 * 
	 * @param hoursToAdd  the amount of hours to add, may be negative
	 * @return the new period plus the specified number of hours
	 */
	public Hours plusHours(int hoursToAdd) {
		// Zero returns this instance unchanged.
		if (hoursToAdd == 0) {
			return this;
		}
		return Hours.of(FieldUtils.safeAdd(getValue(), hoursToAdd));
	}

	/**
	 * Returns a new instance with the specified number of hours taken away.
	 * <p>
	 * This instance is immutable and unaffected by this method call.
	 * 
	 * @param hoursToSubtract  the amount of hours to take away, may be negative
	 * @return the new period minus the specified number of hours
	 */
	public Hours minusHours(int hoursToSubtract) {
		// -Integer.MIN_VALUE does not fit in an int, so negation goes through safeNegate rather
		// than unary minus.
		return plusHours(FieldUtils.safeNegate(hoursToSubtract));
	}

	//-----------------------------------------------------------------------
	/**
	 * Returns a new instance with the specified hours added.
	 * <p>
	 * If the input is null or zero, then <code>this</code> is returned.
	 * 
	 * @param hours  the period of hours to add to, may be null
	 * @return the new period plus the specified hours
	 */
	public Hours plus(Hours hours) {
		if (hours == null) {
			return this;
		}
		return plusHours(hours.getValue());
	}

	/**
	 * Returns a new instance with the specified hours subtracted.
	 * 
	 * If the input is null, then <code>this</code> is returned.
	 * 
	 * @param hours  the period of hours to subtract from, may be null
	 * @return the new period minus the specified hours
	 */
	public Hours minus(Hours hours) {
		if (hours == null) {
			return this;
		}
		return minusHours(hours.getValue());
	}

	//-----------------------------------------------------------------------
	/**
	 * Returns a new instance with the hours multiplied by a scalar.
	 * 
	 * This instance is immutable and unaffected by this method call.
	 * 
	 * @param scalar  the amount to multiply hours by
	 * @return the new period multiplied by the scalar
	 */
	public Hours multipliedBy(int scalar) {
		return Hours.of(FieldUtils.safeMultiply(getValue(), scalar));
	}

	/**
	 * Returns a new instance with the hours divided by a divisor.
	 * 
	 * This instance is immutable and unaffected by this method call.
	 * 
	 * @param divisor  the amount to divide hours by, not zero
	 * @return the new period divided by the divisor
	 * @throws ArithmeticException if the divisor is zero
	 */
	public Hours dividedBy(int divisor) {
		// Integer division truncates toward zero: 7 / 2 is 3 and -7 / 2 is -3. A zero divisor
		// throws ArithmeticException.
		if (divisor == 1) {
			return this;
		}
		return Hours.of(getValue() / divisor);
	}

	//-----------------------------------------------------------------------
	/**
	 * Returns a new instance with the value negated.
	 * 
	 * This instance is immutable and unaffected by this method call.
	 * 
	 * @return the new period with negated field values
	 */
	public Hours negated() {
		return Hours.of(FieldUtils.safeNegate(getValue()));
	}

	//-----------------------------------------------------------------------
	/**
	 * Converts this period in hours to a period in weeks assuming a <i>Standard</i>
	 * week of 7 days.
	 * <p>
	 * This conversion assumes that there are 168 (7 * 24) hours in a standard week.
	 * 
	 * @return the period in weeks
	 */
	public Weeks toStandardWeeks() {
		// Truncates: 170 hours gives 1 week.
		return Weeks.of(getValue() / 168);
	}

	/**
	 * Converts this period in hours to a period in days assuming a <i>Standard</i> day of 24 hours.
	 * 
	 * @return the period in days
	 */
	public Days toStandardDays() {
		// Truncates: 50 hours gives 2 days.
		return Days.days(getValue() / 24);
	}

	//-----------------------------------------------------------------------
	/**
	 * Converts this period in hours to a period in minutes assuming a <i>Standard</i>
	 * hour of 60 minutes.
	 * 
	 * @return the period in minutes
	 */
	public Minutes toStandardMinutes() {
		return Minutes.minutes(FieldUtils.safeMultiply(getValue(), 60));
	}

	/**
	 * Converts this period in hours to a period in seconds assuming a <i>Standard</i>
	 * hour of 3600 seconds.
	 * 
	 * @return the period in seconds
	 */
	public Seconds toStandardSeconds() {
		return Seconds.seconds(FieldUtils.safeMultiply(getValue(), 3600));
	}

	//-----------------------------------------------------------------------
	/**
	 * Converts this period in hours to a duration in milliseconds,
	 * assuming 3600000 milliseconds per hour.
	 * 
	 * @return the equivalent duration in milliseconds
	 */
	public Duration toStandardDuration() {
		// Widened to long before multiplying, so even Integer.MAX_VALUE hours (about 7.7e15 ms)
		// does not overflow.
		long millis = getValue();
		return new Duration(millis * 3600000L);
	}

	//-----------------------------------------------------------------------
	/**
	 * Gets this period as a String in ISO8601 format, for example
	 * <code>PT8H</code> for eight hours.
	 * 
	 * @return the ISO8601 value of the period, never null
	 */
	@Override
	@ToString
	public String toString() {
		// Negative values keep their sign, for example "PT-3H".
		return "PT" + String.valueOf(getValue()) + "H";
	}

}

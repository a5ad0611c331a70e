/*
 * Exposes a calendar system's year as a date-time field, delegating year lookup, year start times,
 * setting, bounds and leap-year tests to the wrapped CalendarSystem. Most operations first turn an
 * instant into a year index through getIndex. They then work on that index and map back with
 * setYear or yearStartMillis.
 */
package com.calteria.app;

public class DelegatingDateTimeField extends ImpreciseField
{

    public static final long serialVersionUID = -98628754872287L;

    /**
     * The wrapped field
     */
    public final CalendarSystem field;

    /**
     * Constructor
     *
     * @param field the wrapped field
     */
    public DelegatingDateTimeField(CalendarSystem field)
    {
        // Passes the year field kind and the calendar's average year length to the superclass.
        super(FieldKind.year(), field.averageYearMillis());
        this.field = field;
    }

    /**
     * On deserialization, resolve the field from the wrapped field
     *
     * @return resolved object
     */
    private Object readResolve()
    {
        // A deserialized copy resolves to the calendar's own year field instead of this wrapper.
        return field.yearField();
    }

    @Override
    public int getLeapAmount(final long instant)
    {
        // The leap amount is 1 in a leap year and 0 otherwise.
        return field.isLeapYear(getIndex(instant)) ? 1 : 0;
    }

    @Override
    public long addLong(final long instant, final long value)
    {
        // Narrows the long amount with FieldMath.checkedToInt, then uses the int add.
        return add(instant, FieldMath.checkedToInt(value));
    }

    @Override
    public int getMinimumValue()
    {
        return field.minYear();
    }

    @Override
    public long add(final long instant, final int value)
    {
        if (value == 0)
            return instant;

        // Adds the amount to the current year index; for example, year 2020 plus 3 gives 2023. set
        // then checks it against minYear..maxYear.
        int index = FieldMath.checkedAdd(getIndex(instant), value);
        return set(instant, index);
    }

    @Override
    public boolean isLeap(final long instant)
    {
        return field.isLeapYear(getIndex(instant));
    }

    @Override
    public DurationUnit getDurationField()
    {
        return field.yearsDuration();
    }

    @Override
    public long set(final long instant, final int value)
    {
        // Years outside minYear..maxYear are rejected through FieldMath.checkBounds before setYear
        // runs.
        FieldMath.checkBounds(this, value, field.minYear(), field.maxYear());
        return field.setYear(instant, value);
    }

    @Override
    public long roundCeiling(final long instant)
    {
        int index = getIndex(instant);
        final long year = field.yearStartMillis(index);
        // An instant already at a year start is returned as it is. Any other instant moves to the
        // start of the following year.
        return instant != year ? field.yearStartMillis(index + 1) : instant;
    }

    @Override
    public int getIndex(final long instant)
    {
        return field.yearOf(instant);
    }

    @Override
    public long addWrapped(final long instant, final int value)
    {
        // Unlike set, this accepts one year beyond each bound, from minYear-1 to maxYear+1.
        FieldMath.checkBounds(this, value, field.minYear() - 1, field.maxYear() + 1);
        return field.setYear(instant, value);
    }

    @Override
    public long getRemainder(final long instant)
    {
        // Milliseconds elapsed since the start of the instant's year.
        return instant - getStart(instant);
    }

    @Override
    public long addCycled(final long instant, final int value)
    {
        if (value == 0)
        {
            return instant;
        }
        final int index = field.yearOf(instant);
        // FieldMath.wrap computes the target year over minYear..maxYear, and set checks it.
        final int year = FieldMath.wrap(index, value, field.minYear(), field.maxYear());
        return set(instant, year);
    }

    @Override
    public boolean isLenient()
    {
        return false;
    }

    @Override
    public int getMaximumValue()
    {
        return field.maxYear();
    }

    @Override
    public long getDifferenceAsLong(final long minuendInstant, final long subtrahendInstant)
    {
        // yearDifference always receives the later instant first. When the minuend is earlier, the
        // arguments are swapped and the result negated.
        if (minuendInstant < subtrahendInstant)
            return -field.yearDifference(subtrahendInstant, minuendInstant);

        return field.yearDifference(minuendInstant, subtrahendInstant);
    }

    @Override
    public DurationUnit getRangeDurationField()
    {
        // Years have no enclosing range unit here.
        return null;
    }

    @Override
    public long getStart(final long instant)
    {
        // Start of the year that contains the instant.
        int s = getIndex(instant);
        return field.yearStartMillis(s);
    }

}

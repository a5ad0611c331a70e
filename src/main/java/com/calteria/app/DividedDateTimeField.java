package com.calteria.app;

/**
 * Wraps a field and returns its value modulo the divisor, so that the values
 * run from zero to divisor - 1.
 */
public class DividedDateTimeField extends DateTimeFieldBase {

    public static final long serialVersionUID = 5708241235177666790L;

    /** Divisor of the field */
    public final int divisor;
    /** The duration of the field handled by this field. */
    public final DurationField durationField;
    /** The value range for the field to work with. */
    public final DurationField rangeField;

    /**
     * Constructor taking the divisor, duration field and type of another field.
     *
     * @param fields  the field to copy from
     */
    public DividedDateTimeField(FieldContainer fields) {
        this(fields, fields.getType());
    }

    /**
     * Constructor taking the divisor and duration field of another field.
     *
     * @param fields  the field to copy from
     * @param effectiveType  the effective field type
     */
    public DividedDateTimeField(FieldContainer fields, DateTimeFieldType effectiveType) {
        // The range field comes from the field wrapped by fields, not from fields itself.
        this(fields, fields.getWrappedField().ee(), effectiveType);
    }

    /**
     * Constructor taking the divisor and duration field of another field.
     *
     * @param fields  the field to copy from
     * @param rangeField  the range duration field to use
     * @param effectiveType  the effective field type
     */
    public DividedDateTimeField(
            FieldContainer fields, DurationField rangeField,
            DateTimeFieldType effectiveType) {
        // Divisor and duration field are copied straight from fields, with no at-least-two check
        // like the other constructors make.
        super(fields.getWrappedField(), effectiveType);
        this.divisor = fields.divisor;
        this.rangeField = rangeField;
        this.durationField = fields.durationField;
    }

    /**
     * Constructor.
     *
     * @param chrono                the field to wrap
     * @param type                  the field type to use
     * @param divisor               the divisor, must be at least two
     * @throws IllegalArgumentException if divisor is less than two
     */
    public DividedDateTimeField(Chronology chrono, DateTimeFieldType type, int divisor) {
        super(chrono, type);
        // A divisor of 1 would allow only the value 0. A divisor of 0 would make the % in mn throw
        // ArithmeticException.
        if (divisor < 2) {
            throw new IllegalArgumentException("The divisor must be at least 2");
        }
        // If chrono.ee() yields no duration, rn() returns null instead of a scaled field.
        DurationField unit = chrono.ee();
        if (unit == null) {
            this.durationField = null;
        } else {
            this.durationField = new ScaledDurationField(unit, type.rn(), divisor);
        }
        this.rangeField = chrono.ee();
        this.divisor = divisor;
    }

    /**
     * Constructor.
     *
     * @param chrono                the field to wrap
     * @param scaledDurationField   the scaled duration field to use
     * @param dateTimeFieldType     the field type to use
     * @param divisor               the divisor, must be at least two
     * @throws IllegalArgumentException if divisor is less than two
     */
    public DividedDateTimeField(Chronology chrono, DurationField scaledDurationField,
                                DateTimeFieldType dateTimeFieldType, int divisor) {
        super(chrono, dateTimeFieldType);

        if (divisor < 2) {
            throw new IllegalArgumentException("The divisor must be at least 2");
        }

        durationField = scaledDurationField;
        rangeField = chrono.ee();
        this.divisor = divisor;
    }

    /**
     * Get the minimum allowable value for this field.
     *
     * @return the minimum value
     */
    @Override
    public int fi() {
        return 0;
    }

    /**
     * Get the maximum allowable value for this field.
     *
     * @return the maximum value
     */
    @Override
    public int wb() {
        return divisor - 1;
    }

    /**
     * Get the range duration field which this field uses.
     *
     * @return the range field
     */
    @Override
    public DurationField ee() {
        return rangeField;
    }

    /**
     * Gets the duration unit field that this field uses.
     *
     * @return the duration unit field
     */
    @Override
    public DurationField rn() {
        return durationField;
    }

    /**
     * Gets the wrapped field's value modulo the divisor.
     *
     * @param instant the instant to read
     * @return the value, from zero to divisor - 1
     */
    @Override
    public int mn(long instant) {
        int value = ex().mn(instant);
        if (value >= 0) {
            return value % divisor;
        } else {
            // Java's % keeps the dividend's sign, so negatives are shifted into 0..divisor-1. With
            // divisor 10: -1 gives 9 + 0 = 9, -10 gives 9 + (-9) = 0, and -11 gives 9 again.
            return (divisor - 1) + (value + 1) % divisor;
        }
    }

    /**
     * Sets the value, keeping the wrapped value's multiple of the divisor.
     *
     * @param instant    the instant to update
     * @param value      value to use in the field
     * @return the updated instant
     * @throws IllegalArgumentException if value is invalid
     */
    @Override
    public long is(long instant, int value) {
        FieldUtils.ce(this, value, 0, divisor - 1);
        // This is floor division, not truncation, so the prefix stays right for negative values.
        // With divisor 10, 37 gives 3 and -13 gives -2.
        int currentDivided = divideFloor(ex().mn(instant));
        // Rebuilds the wrapped value from that prefix and the new remainder. 37 set to 4 gives 34.
        // -13 set to 4 gives -16, which mn reads back as 4.
        return ex().is(instant, currentDivided * divisor + value);
    }

    /**
     * Adds to the value, wrapping within zero and divisor - 1.
     *
     * @param instant    the instant to update
     * @param amount     the amount to add
     * @return the updated instant
     */
    @Override
    public long vg(long instant, int amount) {
        // The sum goes through is, which keeps the wrapped value's multiple of the divisor, so
        // adding never carries into that multiple.
        return is(instant, FieldUtils.gc(mn(instant), amount, 0, divisor - 1));
    }

    /** Delegates to the wrapped field. */
    @Override
    public long je(long instant) {
        // Rounding uses the wrapped field's own boundaries, not spans of divisor units.
        return ex().je(instant);
    }

    /** Delegates to the wrapped field. */
    @Override
    public long xo(long instant) {
        return ex().xo(instant);
    }

    /** Delegates to the wrapped field. */
    @Override
    public long rl(long instant) {
        return ex().rl(instant);
    }

    /** Delegates to the wrapped field. */
    @Override
    public long rd(long instant) {
        return ex().rd(instant);
    }

    /** Delegates to the wrapped field. */
    @Override
    public long pk(long instant) {
        return ex().pk(instant);
    }

    /** Delegates to the wrapped field. */
    @Override
    public long zk(long instant) {
        return ex().zk(instant);
    }

    /**
     * Gets the divisor for the wrapped date time field.
     */
    public int getDivisor() {
        return divisor;
    }

    /**
     * Divide the parameter down and round to floor.
     */
    private int divideFloor(int numerator) {
        if (numerator >= 0) {
            return numerator / divisor;
        } else {
            // Java's / truncates toward zero; shifting by one and then subtracting one rounds down
            // instead. With divisor 10: -1 gives 0 - 1 = -1, -10 gives 0 - 1 = -1, and -11 gives
            // -1 - 1 = -2.
            return (numerator + 1) / divisor - 1;
        }
    }

}

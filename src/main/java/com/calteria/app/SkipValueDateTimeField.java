package com.calteria.app;

/**
 * Field that skips a single value.
 */
public final class SkipValueDateTimeField extends DelegatingDateTimeField {

    /**
     * Serialization version.
     */
    public static final long serialVersionUID = -8869148464118507846L;

    public final CalendarSystem chronology;
    public final int skipValue;
    public transient int minimum;

    /**
     * Constructor calling {@link #SkipValueDateTimeField(CalendarSystem, TimeField, int)} with a 0 skip value.
     */
    public SkipValueDateTimeField(CalendarSystem chronology, TimeField field) {
        this(chronology, field, 0);
    }

    /**
     * @param chronology the chronology
     * @param field      the field to shift
     * @param skipValue  the value to skip
     */
    public SkipValueDateTimeField(CalendarSystem chronology, TimeField field, int skipValue) {
        super(field);
        this.chronology = chronology;
        // Wrapped values at or below skipValue read one lower. For example, a minimum of -4000
        // with skip 0 becomes -4001. A minimum equal to the skip value is raised past it.
        int newMinimum = super.getMinimum();
        if (newMinimum < skipValue) {
            newMinimum--;
        } else if (newMinimum == skipValue) {
            newMinimum = skipValue + 1;
        }
        this.minimum = newMinimum;
        this.skipValue = skipValue;
    }

    /**
     * Resolves to the chronology's field of the same kind when deserializing.
     *
     * @return a Serializable instance
     */
    private Object readResolve() {
        // minimum is transient, so a deserialized instance is replaced by the chronology's field
        // of the same kind.
        return getKind().getField(chronology);
    }

    @Override
    public int getMinimum() {
        return minimum;
    }

    @Override
    public int get(long instant) {
        int value = super.get(instant);
        // Shifting values at or below skipValue down means skipValue itself is never returned.
        if (value <= skipValue) {
            value--;
        }
        return value;
    }

    @Override
    public long set(long instant, int value) {
        FieldChecks.checkBounds(this, value, this.minimum, this.getMaximum());
        // This reverses the shift in get. The skipped value has no wrapped value and is rejected.
        if (value <= skipValue) {
            if (value == skipValue) {
                throw new FieldValueException(DateFieldKind.getYear(),  Integer.valueOf(value), null, null);
            }
            value++;
        }
        return super.set(instant, value);
    }
}

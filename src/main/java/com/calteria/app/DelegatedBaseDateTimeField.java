/*
 * Adapts a DurationField to the BaseField type by passing every overridden arithmetic and query
 * call, with its arguments unchanged, to the wrapped field, while the superclass keeps the
 * FieldType given at construction. The constructor accepts only a non-null field whose
 * isSupported() returns true.
 */
package com.calteria.app;

public class DelegatedBaseDateTimeField extends BaseField {
    public static final long serialVersionUID = 8019982251647420015L;
    public final DurationField field;

    /**
     * Java requires super(durationType) to run first, so the null and support checks throw only
     * after the superclass constructor has already run.
     */
    public DelegatedBaseDateTimeField(final DurationField field, final FieldType durationType) {
        super(durationType);
        if (field == null) {
            throw new IllegalArgumentException("The field must not be null");
        }

        if (!field.isSupported()) {
            throw new IllegalArgumentException("The field must be supported");
        }

        this.field = field;
    }

    @Override
    public long getUnitMillis() {
        return field.getUnitMillis();
    }

    @Override
    public long addLong(final long instant, final long duration) {
        return field.addLong(instant, duration);
    }

    @Override
    public long add(final long instant, final int value) {
        return field.add(instant, value);
    }

    @Override
    public long getValueAsLong(final long instant, final long duration) {
        return field.getValueAsLong(instant, duration);
    }

    @Override
    public long getMillis(final int value, final long instant) {
        return field.getMillis(value, instant);
    }

    /**
     * Final, so subclasses cannot replace the field that all the delegating methods use.
     */
    public final DurationField getField() {
        return field;
    }

    @Override
    public boolean isPrecise() {
        return field.isPrecise();
    }

    @Override
    public long getDifference(final long instant, final long instantToSubtractFrom) {
        return field.getDifference(instant, instantToSubtractFrom);
    }

    @Override
    public long getDifferenceAsLong(final long instant, final long instantToSubtractFrom) {
        return field.getDifferenceAsLong(instant, instantToSubtractFrom);
    }

}

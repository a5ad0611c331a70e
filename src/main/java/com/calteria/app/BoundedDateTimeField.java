package com.calteria.app;

/**
 * Delegating field which prevents setting values outside the wrapped field's range.
 */
public class BoundedDateTimeField extends DelegatingField {

    public static final long serialVersionUID = 3154803964207950910L;

    /**
     * Constructor.
     *
     * @param unbound the field that needs
     *                to be constrained to a lower and/or upper bound.
     */
    public BoundedDateTimeField(Chronology unbound) {
        super(unbound);
    }

    /**
     * Returns a new bounded field, if necessary.
     *
     * @param chronology the field needing to be bounded
     * @return the new bounded field, or the given field itself if it is not lenient
     */
    public static Chronology wrap(Chronology chronology) {
        // A null chronology gives null rather than a bounded wrapper.
        if (chronology == null) {
            return null;
        }

        // The wrapper is unwrapped before the leniency check, so a non-lenient result is the inner
        // chronology, not the argument.
        if (chronology instanceof ChronologyWrapper) {
            chronology = ((ChronologyWrapper) chronology).getWrapped();
        }

        if (chronology.isLenient()) {
            return new BoundedDateTimeField(chronology);
        }

        return chronology;
    }

    /**
     * Verify the new value is within the range valid at the given instant before setting it.
     *
     * @param instant  the instant in millis
     * @param newValue the new value as an int
     * @return the modified instant in millis
     */
    @Override
    public long set(long instant, int newValue) {
        // Bounds are read at this instant, since the valid range may differ from one instant to
        // another.
        BaseDateTime.verifyValueBounds(this, newValue, getMinimumValue(instant), getMaximumValue(instant));
        return super.set(instant, newValue);
    }

    /**
     * This field is never lenient.
     */
    @Override
    public final boolean isLenient() {
        return false;
    }
}

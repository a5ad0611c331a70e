package com.calteria.app;

/**
 * ScaledDurationField extends another duration field, changing its unit size
 * by an integer scalar, converting to and from milliseconds accordingly.
 *
 */
public class ScaledDurationField extends DelegatedBaseDateTimeField{

    /** Version identifier */
    public static final long SERIAL_VERSION = -3205227092378684157L;

    /** The scalar to apply */
    public final int scalar;

    /**
     * Construct a ScaledDurationField, which multiplies a duration field by a scalar.
     * 
     * @param field
     *            field to wrap.
     * @param type
     *            type to assign to the duration field.
     * @param scalar
     *            integer scalar to apply
     * @throws IllegalArgumentException if the scalar is 0 or 1
     */
    public ScaledDurationField(final DurationField field, final FieldType type, final int scalar) {
        super(field, type);
        // Zero is rejected because getValue and every difference method divide by scalar. One is
        // rejected because it would leave the wrapped field unchanged. Negative scalars pass.
        if (scalar == 0 || scalar == 1) {
            throw new IllegalArgumentException("The scalar must not be 0 or 1");
        }
        this.scalar = scalar;
    }
    
    /**
     * Multiply the wrapped unit size.
     * @return {@code unitMillis * scalar}
     */
    @Override
    public long getUnitMillis() {
        // With a wrapped unit of 1000 ms and a scalar of 60, one unit here is 60000 ms.
        return getField().getUnitMillis() * scalar;
    }
    
    /**
     * Scale the wrapped {@code milliseconds}.
     * @param milliseconds
     * @return {@code wrapped.getValue(milliseconds) / scalar}
     */
    @Override
    public long getValue(final long milliseconds) {
        // Integer division truncates toward zero. With a scalar of 60, 125 wrapped units give 2
        // and -125 give -2, not -3.
        return getField().getValue(milliseconds) / scalar;
    }

    /**
     * Apply adding to the wrapped field.
     * @param instant
     * @param value
     * @return {@code wrapped.add(instant, value * scalar)}
     */
    @Override
    public long add(final long instant, final long value) {
        // The value is converted to wrapped units before delegating. With a scalar of 60, adding 3
        // adds 180 wrapped units.
        return getField().add(instant, FieldUtils.safeMultiply(value, scalar));
    }

    /**
     * Compare another ScaledDurationField for equivalence
     * 
     * @return true {@code other} if the wrapped fields are equal, 
     *          the derived types are the same, and the wrapped scalars are equivalent
     */
    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ScaledDurationField)) {
            return false;
        }
        final ScaledDurationField scaledDurationField = (ScaledDurationField) object;
        // The type is compared by reference. Two fields with equal but distinct type objects are
        // not equal.
        return getField().equals(scaledDurationField.getField())
            && getType() == scaledDurationField.getType()
            && scalar == scaledDurationField.scalar;
    }

    /**
     * Calculate the unit difference.
     * @param minuendInstant
     * @param subtrahendInstant
     * @return : {@code wrapped.getDifferenceAsInt(minuend, subtrahend) / scalar}
     */
    @Override
    public int getDifferenceAsInt(final long minuendInstant, final long subtrahendInstant) {
        // This truncates like getValue. With a scalar of 60, a wrapped difference of 119 gives 1.
        return getField().getDifferenceAsInt(minuendInstant, subtrahendInstant) / scalar;
    }
    
    /**
     * Scale the value
     * @param instant
     * @return {@code wrapped.getValueAsInt(instant) / scalar}
     */
    @Override
    public int getValueAsInt(final long instant) {
        return getField().getValueAsInt(instant) / scalar;
    }
        
    /**
     * Get the scalar applied to the wrapped duration field
     * @return the scalar
     */
    public int getScalar() {
        return scalar;
    }
    
    /**
     * Computes a unique hash code based on the wrapped field and the scalar.
     * @return {@code wrapped.hashCode() + (int)(scalar ^ (scalar >>> 32)) + getType().hashCode()}
     */
    @Override
    public int hashCode() {
        // This uses the same three parts that equals compares, so equal fields always hash alike.
        return (int)((long) scalar ^ ((long) scalar >>> 32)) + getType().hashCode()
            + getField().hashCode();
    }

    /**
     * Apply adding to the wrapped field.
     * @param instant
     * @return {@code wrapped.add(instant, value * scalar)}
     */
    @Override
    public long addInt(final long instant, final int value) {
        // Widening to long before multiplying keeps the product out of 32-bit overflow. A value of
        // 100000 with a scalar of 100000 gives 10000000000, which only fits in a long.
        return getField().add(instant, value * ((long) scalar));
    }

    /**
     * Reverse-apply subtracting from the wrapped field.
     * @param instant
     * @return {@code wrapped.subtract(instant, value * scalar)}
     */
    @Override
    public long subtract(final long instant, final long value) {
        return getField().subtract(instant, FieldUtils.safeMultiply(value, scalar));
    }

    /**
     * Reverse-apply subtracting from the wrapped field.
     * @param instant
     * @return {@code wrapped.subtract(value * scalar, instant)}
     */
    @Override
    public long subtractInt(final int value, final long instant) {
        return getField().subtract(value * ((long) scalar), instant);
    }
    /**
     * Compute the floor of difference
     * @param minuendInstant
     * @param subtrahendInstant
     * @return {@code floorDiv(wrapped.getDifferenceAsIntFloor(minuend, subtrahend), scalar)}
     */
    @Override
    public int getDifferenceAsIntFloor(final long minuendInstant, final long subtrahendInstant) {
        // The wrapped result is floored, and so is its division by scalar: with a scalar of 60, a
        // wrapped difference of -119 gives -2, not -1.
        return Math.floorDiv(getField().getDifferenceAsIntFloor(minuendInstant, subtrahendInstant), scalar);
    }
    
    /**
     * Compute the floored value
     * @param instantMillis
     * @return {@code wrapped.roundFloor(instantMillis * scalar)}
     */
    @Override
    public long roundFloor(final long instantMillis) {
        return getField().roundFloor(FieldUtils.safeMultiply(instantMillis, scalar));
    }
    
    /**
     * Compute the floored value from an integer unit value.
     * @param instant
     * @return {@code wrapped.roundFloor(instant * scalar)}
     */
    @Override
    public long roundFloorInt(final int instant) {
        // This widens to long before multiplying, for the same reason as addInt.
        return getField().roundFloor(instant * ((long) scalar));
    }
    
    /**
     * Compute the difference in milliseconds.
     * @return {@code wrapped.getDifference(minuend, subtrahend) / scalar}
     */
    @Override
    public long getDifference(final long minuendInstant, final long subtrahendInstant) {
        return getField().getDifference(minuendInstant, subtrahendInstant) / scalar; 
    }
    
    /**
     * Compute the difference in milliseconds as a long
     * @return {@code wrapped.getDifferenceAsLong(minuendInstant, subtrahendInstant) / scalar}
     */
    @Override
    public long getDifferenceAsLong(final long minuendInstant, final long subtrahendInstant) {
        return getField().getDifferenceAsLong(minuendInstant, subtrahendInstant) / scalar;
    }
}

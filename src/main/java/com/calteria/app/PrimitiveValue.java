package com.calteria.app;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class PrimitiveValue extends JsonValue2 {
    public final Object value;

    /**
     * Every constructor stores a non-null Boolean, Number or String, so value only ever holds one
     * of those three types.
     */
    public PrimitiveValue(Boolean bool) {
        value = NullChecks.checkNotNull(bool);
    }

    public PrimitiveValue(Number number) {
        value = NullChecks.checkNotNull(number);
    }

    public PrimitiveValue(String string) {
        value = NullChecks.checkNotNull(string);
    }

    /**
     * A Character is stored as a one-character String, so isString is true for it and isNumber is
     * false.
     */
    public PrimitiveValue(Character ch) {
        value =  NullChecks.checkNotNull(ch).toString();
    }

    @Override
    public PrimitiveValue deepCopy() {
        // This is immutable, so no defensive copying.
        return this;
    }

    /**
     * Returns the value of a primitive as a boolean.
     *
     * @return the primitive as a boolean.
     */
    @Override
    public boolean getAsBoolean() {
        // A non-boolean value is parsed instead: only the text "true", ignoring case, gives true,
        // so the number 1 gives false.
        if (isBoolean()) {
            return ((Boolean) value).booleanValue();
        }
        return Boolean.parseBoolean(getAsString());
    }

    /**
     * Returns the value of a primitive as a BigDecimal.
     *
     * @return the primitive as a BigDecimal.
     */
    @Override
    public BigDecimal getAsBigDecimal() {
        // Built from toString, so a Double 0.1 becomes exactly 0.1, not the longer binary
        // expansion of that double.
        return value instanceof BigDecimal
                ? (BigDecimal) value : new BigDecimal(value.toString());
    }

    /**
     * Returns the value of a primitive as a BigInteger.
     *
     * @return the primitive as a BigInteger.
     */
    @Override
    public BigInteger getAsBigInteger() {
        // A string such as "1.5" makes the BigInteger constructor throw NumberFormatException.
        return value instanceof BigInteger
                ? (BigInteger) value : new BigInteger(value.toString());
    }

    /**
     * Returns the value of a primitive as a byte.
     *
     * @return the primitive as a byte.
     */
    @Override
    public byte getAsByte() {
        // Numbers are narrowed without a range check, so 300 becomes 44 (300 & 0xFF). Strings go
        // through Byte.parseByte, which throws when the text is out of range.
        return isNumber() ? getAsNumber().byteValue() : Byte.parseByte(getAsString());
    }

    /**
     * Returns the value of a primitive as a character.
     *
     * @return the primitive as a character.
     */
    @Override
    public char getAsCharacter() {
        // An empty string throws StringIndexOutOfBoundsException here.
        return getAsString().charAt(0);
    }

    /**
     * Returns the value of a primitive as a double.
     *
     * @return the primitive as a double.
     */
    @Override
    public double getAsDouble() {
        return isNumber() ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    /**
     * Returns the value of a primitive as a float.
     *
     * @return the primitive as a float.
     */
    @Override
    public float getAsFloat() {
        return isNumber() ? getAsNumber().floatValue() : Float.parseFloat(getAsString());
    }

    /**
     * Returns the value of a primitive as an int.
     *
     * @return the primitive as an int.
     */
    @Override
    public int getAsInt() {
        // Integer.parseInt rejects decimal text such as "1.5", while a Double 1.5 truncates to 1.
        return isNumber() ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    /**
     * Returns the value of a primitive as a long.
     *
     * @return the primitive as a long.
     */
    @Override
    public long getAsLong() {
        return isNumber() ? getAsNumber().longValue() : Long.parseLong(getAsString());
    }

    /**
     * Returns the value of a primitive as a number.
     *
     * @return the primitive as a number.
     */
    @Override
    public Number getAsNumber() {
        // String values are wrapped rather than parsed here, so bad text fails only when a numeric
        // accessor is called on the result.
        return value instanceof String ? new LazyNumber((String) value) : (Number) value;
    }

    /**
     * Returns the value of a primitive as a short.
     *
     * @return the primitive as a short.
     */
    @Override
    public short getAsShort() {
        return isNumber() ? getAsNumber().shortValue() : Short.parseShort(getAsString());
    }

    /**
     * Returns the value of a primitive as a String.
     *
     * @return the primitive as a String.
     */
    @Override
    public String getAsString() {
        // String-held numbers are not Numbers, so this returns them unchanged through the last
        // branch.
        if (isNumber()) {
            return getAsNumber().toString();
        } else if (isBoolean()) {
            return ((Boolean) value).toString();
        } else {
            return (String) value;
        }
    }

    /**
     * Checks whether or not this primitive contains a boolean value.
     *
     * @return true if this primitive contains a boolean value, or false otherwise.
     */
    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    /**
     * Checks whether or not this primitive contains a number value.
     *
     * @return true if this primitive contains a number value, or false otherwise.
     */
    public boolean isNumber() {
        return value instanceof Number;
    }

    /**
     * Checks whether or not this primitive contains a String value.
     *
     * @return true if this primitive contains a String value, or false otherwise.
     */
    public boolean isString() {
        return value instanceof String;
    }

    /*
     * Whether the underlying value is an integral number; such values are compared
     * and hashed as a long in hashCode and equals.
     */
    public static boolean isIntegral(PrimitiveValue primitive) {
        if (primitive.value instanceof Number) {
            Number number = (Number) primitive.value;
            return number instanceof BigInteger
                    || number instanceof Long
                    || number instanceof Integer
                    || number instanceof Short
                    || number instanceof Byte;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }
        // Integral types are hashed as a long, so Integer 1 and Long 1 get the same hash, which
        // agrees with equals.
        if (isIntegral(this)) {
            long value = getAsNumber().longValue();
            return (int) (value ^ (value >>> 32));
        }
        if (value instanceof Number) {
            // Non-integral numbers are hashed by their double bit pattern.
            long value = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        }
        return value.hashCode();
    }

    /**
     * Primitives are equal if their values are equal. If both values are integral numbers they
     * are compared as longs; other numbers are compared as doubles, with two NaN values
     * considered equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PrimitiveValue.class != obj.getClass()) {
            return false;
        }
        PrimitiveValue other = (PrimitiveValue) obj;
        if (value == null) {
            return other.value == null;
        }
        // Integer 5 and Long 5 are equal here, but the String "5" is not equal to either, because
        // the String case falls through to value.equals.
        if (isIntegral(this) && isIntegral(other)) {
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        }
        if (value instanceof Number && other.value instanceof Number) {
            double a = getAsNumber().doubleValue();
            // Two NaN values are treated as equal here.
            double b = other.getAsNumber().doubleValue();
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        return value.equals(other.value);
    }
}

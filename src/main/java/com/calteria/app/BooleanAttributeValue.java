/*
 * Wraps a non-null Boolean as an attribute value. Equality is by boolean content against any
 * AttributeValue.BooleanValue, and the hash mixes that content with a fixed multiplier.
 */
package com.calteria.app;

/**
 * Boolean implementation of {@link AttributeValue.BooleanValue}.
 */
public final class BooleanAttributeValue extends AttributeValue.BooleanValue
{

    public final Boolean booleanValue;

    public BooleanAttributeValue(Boolean booleanValue)
    {
        // Rejecting null here lets equals and hashCode dereference booleanValue without checks.
        if (booleanValue == null)
        {
            throw new NullPointerException("Null booleanValue");
        }
        this.booleanValue = booleanValue;
    }

    @Override
    public Boolean getBooleanValue()
    {
        return booleanValue;
    }

    @Override
    public String toString()
    {
        return "AttributeValueBoolean{"
                + "booleanValue=" + booleanValue
                + "}";
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        // Accepts any BooleanValue implementation, not only this class, and compares through its
        // getter.
        if (o instanceof AttributeValue.BooleanValue)
        {
            AttributeValue.BooleanValue that = (AttributeValue.BooleanValue) o;
            return booleanValue.equals(that.getBooleanValue());
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Starts from 1, multiplies by 1000003, then XORs in the Boolean's own hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= booleanValue.hashCode();
        return h$;
    }
}

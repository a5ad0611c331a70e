/*
 * Turns a value that must be a Long into a primitive long. Both toLong overloads cast alike and
 * ignore the chronology, so a non-Long argument throws ClassCastException.
 */
package com.calteria.app;

/**
 * Converter for Long values.
 */
public class LongConverter
        extends AbstractFieldType
        implements LongValueReader, LongPartialReader, LongExtractor {

    /**
     * Singleton instance.
     */
    public static final LongConverter INSTANCE = new LongConverter();

    @Override
    public long toLong(Object object) {
        return ((Long) object).longValue();
    }

    @Override
    public long toLong(Object object, TableAccessor chrono) {
        return ((Long) object).longValue();
    }


    @Override
    public Class<?> getValueType() {
        return Long.class;
    }

}

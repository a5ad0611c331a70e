/*
 * Converts an arbitrary object value into a primitive long value on request.
 */
package com.calteria.app;

public interface LongExtractor
{
    long toLong(Object value);
}

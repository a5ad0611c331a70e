package com.calteria.app;

/**
 * Reads an object as a long within a chronology.
 */
public interface LongValueReader {
    long toLong(Object object, TableAccessor chrono);
}

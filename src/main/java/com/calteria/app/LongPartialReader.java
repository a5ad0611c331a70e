package com.calteria.app;

/**
 * Marks a converter that can also be read as a partial.
 */
public interface LongPartialReader {
}

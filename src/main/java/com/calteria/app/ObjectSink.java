package com.calteria.app;

/**
 * Writes the primitive values of one object into a PrimitiveSink, so that HashSink.putObject can
 * hash it.
 */
public interface ObjectSink<T> {
    /**
     * from is the object to hash; into receives its primitive values.
     */
    void writeTo(T from, PrimitiveSink into);
}

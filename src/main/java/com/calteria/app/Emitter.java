package com.calteria.app;

/**
 * Something that emits values to a ThrowingConsumer.
 */
public interface Emitter {
}

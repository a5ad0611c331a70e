package com.calteria.app;

/**
 * A destination that data is written into.
 */
public interface DataSink {
}

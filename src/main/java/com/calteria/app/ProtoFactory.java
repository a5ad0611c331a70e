package com.calteria.app;

/**
 * Whether create returns a new HttpTransport each time depends on the implementation.
 */
public interface ProtoFactory {
    HttpTransport create();
}

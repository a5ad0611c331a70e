package com.calteria.app;

import java.io.IOException;

/**
 * Each call is keyed by a string and may throw IOException.
 */
@Deprecated
@ApiMarker
public interface Storage {
    boolean contains(String key, Credential credential) throws IOException;

    void read(String key, Credential credential) throws IOException;

    void write(String key, Credential value) throws IOException;
}

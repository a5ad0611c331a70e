package com.calteria.app;

import java.io.InputStream;

/**
 * open declares no checked exception, so failures surface unchecked or through the return value.
 */
public interface StreamOpener {

    /**
     * Opens a stream for the given URI string.
     */
    InputStream open(String uriString);
}

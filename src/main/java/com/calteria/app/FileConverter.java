package com.calteria.app;

import java.io.File;

/**
 * Turns a file into another one and returns it.
 */
public interface FileConverter {
    /**
     * Returns the file the input was turned into, which callers use in its place.
     */
    File convert(File file);
}

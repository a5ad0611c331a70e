package com.calteria.app;

import java.io.OutputStream;
import java.io.IOException;

/**
 * Writes one payload into a caller-supplied sink; sink failures surface as IOException.
 */
public interface PayloadWriter {

    /**
     * Write the payload to the given writer.
     *
     * @param writer the writer that the payload will be written to
     * @throws IOException when error occur during writing
     */
    void write(final OutputStream writer) throws IOException;
}

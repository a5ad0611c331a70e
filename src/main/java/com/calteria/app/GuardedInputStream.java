/*
 * Wraps an input stream so that close notifies StreamMonitor and closes the wrapped stream just
 * once.
 */
package com.calteria.app;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class GuardedInputStream extends FilterInputStream {

    public boolean closed = false;

    public GuardedInputStream(InputStream delegate) {
        super(delegate);
    }

    @Override
    public void close() throws IOException {
        if (!closed && in != null) {
            try {
                StreamMonitor.onClose(this);
                in.close();
            } finally {
                // Set in finally, so even a close that throws leaves later calls as no-ops.
                closed = true;
            }
        }
    }
}

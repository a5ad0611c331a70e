package com.calteria.app;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import com.google.api.client.util.LoggingOutputStream;
import com.google.api.client.util.StreamingContent;

/**
 * Passes the delegate's output through a LoggingOutputStream capped at byteLimit bytes.
 */
public final class LoggingBodyWriter implements StreamingContent {
    public final StreamingContent delegate;
    public final Logger logger;
    public final Level level;
    public final int byteLimit;

    public LoggingBodyWriter(StreamingContent delegate, Logger logger, Level level, int byteLimit) {
        this.delegate = delegate;
        this.logger = logger;
        this.level = level;
        this.byteLimit = byteLimit;
    }

    /**
     * Writes the delegate's content to target through a logging stream.
     *
     * @param target
     */
    @Override
    public void writeTo(OutputStream target) throws IOException {
        LoggingOutputStream stream = new LoggingOutputStream(target, logger, level, byteLimit);
        try {
            delegate.writeTo(stream);
        } finally {
            // The log stream is closed even if the delegate throws. The target is flushed only on
            // success and never closed.
            stream.getLogStream().close();
        }
        target.flush();
    }
}

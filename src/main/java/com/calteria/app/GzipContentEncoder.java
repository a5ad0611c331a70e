/*
 * Gzip-compresses streamed HTTP content into a caller-owned output stream, reporting the encoding
 * name "gzip" and leaving the sink open when done.
 */
package com.calteria.app;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;
import com.google.api.client.http.HttpEncoding;
import com.google.api.client.util.StreamingContent;

public class GzipContentEncoder implements HttpEncoding {
    @Override
    public String getName() {
        return "gzip";
    }

    @Override
    public void encode(StreamingContent source, OutputStream sink) throws IOException {
        // closing only flushes, so the underlying stream stays open
        OutputStream minimalClose = new BufferedOutputStream(sink) {
            @Override
            public void close() throws IOException {
                try {
                    // A failed flush is ignored here, so encode does not report it.
                    flush();
                } catch (IOException ignored) {
                }
            }
        };
        GZIPOutputStream gzipOut = new GZIPOutputStream(minimalClose);
        source.writeTo(gzipOut);
        // Closing the gzip stream writes its trailer and then calls the overridden close, which
        // pushes the buffered bytes into the sink.
        gzipOut.close();
    }
}

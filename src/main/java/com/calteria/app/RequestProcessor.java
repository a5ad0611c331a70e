package com.calteria.app;

import java.io.IOException;

/**
 * Implementations get the output sink and a local flag, and may throw IOException.
 */
@ApiMarker
public interface RequestProcessor {
    boolean process(
            OutputSink sink,
            boolean isLocal
    ) throws IOException;
}

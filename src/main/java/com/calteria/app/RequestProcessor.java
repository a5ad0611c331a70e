/*
 * Declares one hook that takes an HTTP request and a flag, and returns a boolean or throws
 * IOException.
 */
package com.calteria.app;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.util.Beta;
import java.io.IOException;

@Beta
public interface RequestProcessor {
    boolean process(
            HttpRequest sink,
            boolean isLocal
    ) throws IOException;
}

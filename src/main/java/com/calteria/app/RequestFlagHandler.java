/*
 * Handler that ignores the request and response and only records that handle ran, which isHandled
 * reports; nothing here resets the flag.
 */
package com.calteria.app;

import com.google.api.client.util.Beta;
import java.io.IOException;

@Beta
public class RequestFlagHandler implements RequestHandler {
    public boolean handled;

    @Override
    public void handle(RequestMessage request, ResponseMessage response) throws IOException {
        handled = true;
    }

    public boolean isHandled() {
        return handled;
    }

    public static final long VERSION = 0L;
}

package com.calteria.app;

import java.io.IOException;

/**
 * Handles one request and its response; RequestFlagHandler only records that it was called.
 */
public interface RequestHandler {
    /**
     * The handler writes into the given response. Any IOException goes to the caller.
     */
    void handle(RequestMessage request, ResponseMessage response) throws IOException;
}

package com.calteria.app;

/**
 * A request handed to a RequestHandler.
 */
public interface RequestMessage {
}

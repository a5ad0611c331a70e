package com.calteria.app;

/**
 * A response handed to a RequestHandler.
 */
public interface ResponseMessage {
}

package com.calteria.app;

/**
 * Handles an exception that its caller caught.
 */
public interface ExceptionHandler {
    /**
     * Receives an exception the caller already caught; the implementation decides how it is
     * handled.
     */
    void handle(Exception e);
}

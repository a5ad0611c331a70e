package com.calteria.app;

/**
 * Adds no state; both constructors pass everything on to SocketMessageException.
 */
public class FailureException extends SocketMessageException {

    public FailureException(Throwable cause, SocketMessage socketMessage, boolean writable) {
        super(cause, socketMessage, writable);
    }

    public FailureException(String message, Throwable cause, SocketMessage socketMessage, boolean writable) {
        super(message, cause, socketMessage, writable);
    }

}

/*
 * Passes a cause, an error code and a recoverable flag, optionally with a message, unchanged to
 * ServiceException.
 */
package com.calteria.app;

public class RequestException extends ServiceException {

    public RequestException(Throwable cause, ErrorCode ex, boolean recoverable) {

        super(cause, ex, recoverable);
    }

    public RequestException(String messagae, Throwable cause, ErrorCode ex, boolean recoverable) {

        super(messagae, cause, ex, recoverable);
    }

}

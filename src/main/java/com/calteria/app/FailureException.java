/*
 * Gives gax ApiException failures their own type; socketMessage is passed on as the status code
 * and writable as ApiException's retryable flag.
 */
package com.calteria.app;

import com.google.api.gax.rpc.ApiException;
import com.google.api.gax.rpc.StatusCode;

/**
 * Adds no state; both constructors pass everything on to ApiException.
 */
public class FailureException extends ApiException {

    public FailureException(Throwable cause, StatusCode socketMessage, boolean writable) {
        super(cause, socketMessage, writable);
    }

    public FailureException(String message, Throwable cause, StatusCode socketMessage, boolean writable) {
        super(message, cause, socketMessage, writable);
    }

}

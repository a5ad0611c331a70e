/*
 * Exception type extending FacebookException, with four constructors that pass nothing, a message,
 * a cause, or both straight to the superclass.
 */
package com.calteria.app;

import com.facebook.FacebookException;

public class AppException2 extends FacebookException {
    public static final long SERIAL_VERSION = 1L;
    public AppException2() {
        super();

    }
    public AppException2(String message) {
        super(message);

    }
    public AppException2(String message, Throwable cause) {
        super(message, cause);

    }
    public AppException2(Throwable cause) {
        super(cause);

    }
}

/*
 * Unchecked exception with the four usual constructors, each passing its message and cause on to
 * RuntimeException.
 */
package com.calteria.app;

@Marker
public class AppRuntimeException extends RuntimeException {

    public AppRuntimeException() { }

    public AppRuntimeException(@OptionalArg String message) {
        super(message);
    }

    public AppRuntimeException(@OptionalArg Throwable cause) {
        super(cause);
    }

    public AppRuntimeException(@OptionalArg String message, @OptionalArg Throwable cause) {
        super(message, cause);
    }
}

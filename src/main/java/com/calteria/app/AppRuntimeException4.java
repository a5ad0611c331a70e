/*
 * Unchecked exception that takes a message, a cause or both, passing them unchanged to
 * RuntimeException.
 */
package com.calteria.app;

public class AppRuntimeException4 extends RuntimeException {

    public static final long SERIAL_VERSION_UID = -2912559384646531479L;

    public AppRuntimeException4(String message) {
        super(message);
    }

    public AppRuntimeException4(Throwable e) {
        super(e);
    }

    public AppRuntimeException4(String message, Throwable throwable) {
        super(message, throwable);
    }
}

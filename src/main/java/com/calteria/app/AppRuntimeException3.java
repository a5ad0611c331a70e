/*
 * Unchecked exception offering the message, message-with-cause and cause-only constructors of
 * RuntimeException.
 */
package com.calteria.app;

public class AppRuntimeException3 extends RuntimeException{

    public static final long serialVersionUID = -4086729973971783390L;

    public AppRuntimeException3(String message)
    {
        super(message);
    }

    public AppRuntimeException3(String message, Throwable cause)
    {
        super(message, cause);
    }

    public AppRuntimeException3(Throwable cause)
    {
        super(cause);
    }
}

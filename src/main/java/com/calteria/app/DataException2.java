package com.calteria.app;

/**
 * Checked exception carrying a message and optionally a cause; callers must declare or catch it.
 */
public final class DataException2 extends Exception
{

    public static final long SERIAL_VERSION = 0L;

    /**
     * Creates a new exception with a message and cause.
     *
     * @param message The message (which is saved for later retrieval by the {@link
     *                #getMessage()} method).
     * @param cause   The cause (which is saved for later retrieval by the {@link #getCause()}
     *                method).
     */
    public DataException2(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Creates a new exception with a message.
     *
     * @param message The message (which is saved for later retrieval by the {@link
     *                #getMessage()} method).
     */
    public DataException2(String message)
    {
        super(message);
    }
}

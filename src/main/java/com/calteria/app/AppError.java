package com.calteria.app;

/**
 * An {@link Error} with an optional detail message and cause.
 */
@GwtIncompatible
public class AppError extends Error {

    public static final long SERIAL_VERSION_UID = 0;

    /**
     * Constructs a new instance with {@code null} as its detail message.
     */
    public AppError() {
    }

    /**
     * Constructs a new instance with the given detail message.
     */
    public AppError(@Nullable4 String message) {
        super(message);
    }

    /**
     * Constructs a new instance with the given detail message and cause.
     */
    public AppError(@Nullable4 String message,
                    @Nullable4 Error cause) {
        super(message, cause);
    }

    /**
     * Constructs a new instance with the given cause.
     */
    public AppError(@Nullable4 Error cause) {
        super(cause);
    }
}

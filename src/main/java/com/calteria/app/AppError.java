package com.calteria.app;

import javax.annotation.Nullable;
import com.google.common.annotations.GwtIncompatible;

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
    public AppError(@Nullable String message) {
        super(message);
    }

    /**
     * Constructs a new instance with the given detail message and cause.
     */
    public AppError(@Nullable String message,
                    @Nullable Error cause) {
        super(message, cause);
    }

    /**
     * Constructs a new instance with the given cause.
     */
    public AppError(@Nullable Error cause) {
        super(cause);
    }
}

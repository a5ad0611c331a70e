package com.calteria.app;

import androidx.annotation.Nullable;

/**
 * Indicates that an operation was canceled before it could be completed.
 */
public class OperationCanceledException2 extends RuntimeException {
    /**
     * Creates a new instance of the exception with a default message.
     */
    public OperationCanceledException2() {
        this(null);
    }

    /**
     * Creates a new instance of the exception with the given message.
     * @param message The message to store with the exception.
     */
    public OperationCanceledException2(@Nullable String message) {
        // A null message is replaced by the default text, so the stored message is never null.
        super(message != null ? message : "The operation has been canceled.");
    }
}

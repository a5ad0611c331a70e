package com.calteria.app;

/**
 * Checked exception with a detail message and an optional cause.
 */
public final class BannerException extends Exception {

    /**
     * Kept fixed so that serialized instances stay readable after the class changes.
     */
    public static final long serialVersionUID = 0L;

    /**
     * Constructs a {@code BannerException} with the specified detail
     * message.
     *
     * @param msg the detail message
     */
    public BannerException(String msg) {
        super(msg);
    }

    /**
     * Constructs a {@code BannerException} with the specified detail
     * message and cause.
     *
     * @param msg       the detail message
     * @param throwable the throwable to wrap
     */
    public BannerException(String msg, Throwable throwable) {
        // Keeps the wrapped throwable as the cause for stack traces.
        super(msg, throwable);
    }

}

/*
 * Abstract checked exception base whose instances never record a stack trace.
 */
package com.calteria.app;

public abstract class StacklessException extends Exception {
    /**
     * Computed once at class load: true when the surefire test class path property is set.
     */
    public static final boolean testRunning = System.getProperty("surefire.test.class.path") != null;
    public static final StackTraceElement[] emptyStackTrace = new StackTraceElement[0];

    public StacklessException(Throwable cause) {
        super(cause);
    }

    public StacklessException() {
    }

    // Skips capturing the stack trace.
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}

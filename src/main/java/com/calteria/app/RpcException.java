/*
 * Checked exception that carries an ErrorCode and optional ErrorDetails. Its message and cause
 * come from the ErrorCode. A flag chosen at construction decides whether a stack trace is
 * captured.
 */
package com.calteria.app;

@SuppressWarnings("serial")
public class RpcException extends Exception {
    public static final long SERIAL_ID = -660954903976144640L;

    public final ErrorDetails details;
    public final ErrorCode error;

    public RpcException(ErrorCode error) {
        this(error, null);
    }

    public RpcException(ErrorCode error, @Nullable3 ErrorDetails details) {
        this(error, details, true);
    }

    /**
     * writableStackTrace is still false while the superclass constructor runs, so its internal
     * fillInStackTrace call captures nothing. The explicit call after the field is set takes the
     * trace only when the flag is true.
     */
    public RpcException(ErrorCode status, @Nullable3 ErrorDetails details, boolean writableStackTrace) {
        super(ErrorCode.formatMessage(status), status.getCause());
        this.error = status;
        this.details = details;
        this.writableStackTrace = writableStackTrace;
        fillInStackTrace();
    }

    /**
     * Returns the details attached to this exception, may be null.
     */
    public final ErrorDetails getDetails() {
        return details;
    }

    /**
     * Returns the error this exception was created with.
     */
    public final ErrorCode getError() {
        return error;
    }

    /**
     * When the flag is false, returns this without walking the stack, which makes creating the
     * exception cheaper.
     */
    @Override
    public synchronized Throwable fillInStackTrace() {
        return writableStackTrace ? super.fillInStackTrace() : this;
    }

    public final boolean writableStackTrace;


}

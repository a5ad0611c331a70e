/*
 * Pairs a Throwable with a retryable flag, which the one-argument constructor sets to false. It
 * also carries a mutable value through ValueSlot; that value starts null and is set independently
 * of the throwable.
 */
package com.calteria.app;

public class ThrowableResult implements ValueSlot{
    public final Throwable throwable;
    public Object value;
    public final boolean retryable;

    public ThrowableResult(Throwable throwable) {
        this.throwable = throwable;
        this.retryable = false;
    }

    public ThrowableResult(Throwable throwable, boolean retryable) {
        this.throwable = throwable;
        this.retryable = retryable;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }
}

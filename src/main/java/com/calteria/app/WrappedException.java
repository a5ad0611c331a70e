package com.calteria.app;

import com.google.api.gax.rpc.ApiException;
import com.google.api.gax.rpc.StatusCode;

/**
 * Both constructors only forward to ApiException, which holds the scope and the captured flag.
 */
public class WrappedException extends ApiException
{

    /**
     * Constructs an exception wrapping the given throwable.
     *
     * @param thr      The throwable to wrap.
     * @param context  The scope.
     * @param captured Whether the wrapped throwable has been captured or not.
     */
    public WrappedException(final Throwable thr, final StatusCode context, final boolean captured)
    {
        super(thr, context, captured);
    }

    /**
     * Constructs an exception wrapping the given throwable.
     *
     * @param message  A message.
     * @param thr      The throwable to wrap.
     * @param context  The scope.
     * @param captured Whether the wrapped throwable has been captured or not.
     */
    public WrappedException(final String message, final Throwable thr,
                            final StatusCode context, final boolean captured)
    {
        super(message, thr, context, captured);
    }

}

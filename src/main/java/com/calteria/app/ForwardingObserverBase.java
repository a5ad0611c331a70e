package com.calteria.app;

/**
 * An observer that hands each value on to the listener it wraps.
 */
public abstract class ForwardingObserverBase<ReqT> {
    /**
     * The wrapped listener that onNext hands each value to.
     */
    public abstract StreamCall.Listener<ReqT> getDelegate();

    /**
     * Subclasses do the forwarding; this base only fixes the shape.
     */
    public abstract void onNext(ReqT value);
}

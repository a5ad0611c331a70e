package com.calteria.app;

/**
 * A sink that hands its work to another sink.
 */
public abstract class PartialForwardingSink<ReqT, RespT> extends Sink<ReqT, RespT> {
    /**
     * The sink work is handed to; its types may differ from this sink's.
     */
    public abstract Sink<?, ?> delegate();
}

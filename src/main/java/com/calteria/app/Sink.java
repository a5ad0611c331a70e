package com.calteria.app;

/**
 * The sending side of a call: writes responses of type RespT for requests of type ReqT.
 */
public abstract class Sink<ReqT, RespT> {
    public abstract void write(RespT response);

    /** What the call is, as described when it was set up. */
    public abstract SinkDescriptor<ReqT, RespT> descriptor();
}

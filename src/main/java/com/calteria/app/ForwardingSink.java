/*
 * Passes each written response on to the sink returned by delegate(). The nested DelegatingSink
 * gets that sink from its constructor and also forwards descriptor() to it.
 */
package com.calteria.app;

public abstract class ForwardingSink<ReqT, RespT> extends PartialForwardingSink<ReqT, RespT> {

    @Override
    public void write(RespT response) {
        this.delegate().write(response);
    }

    @Override
    public abstract Sink<ReqT, RespT> delegate();

    public abstract static class DelegatingSink<ReqT, RespT> extends ForwardingSink<ReqT, RespT> {

        public final Sink<ReqT, RespT> delegate;

        public DelegatingSink(Sink<ReqT, RespT> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Sink<ReqT, RespT> delegate() {
            return this.delegate;
        }

        @Override
        public SinkDescriptor<ReqT, RespT> descriptor() {
            return this.delegate.descriptor();
        }
    }
}

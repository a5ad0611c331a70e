package com.calteria.app;

/**
 * A base class for a {@link ForwardingObserverBase} which forwards all of its method calls to another {@link
 * StreamCall.Listener}.
 */
public abstract class ForwardingStreamObserver<ReqT> extends ForwardingObserverBase<ReqT> {

    @Override
    public abstract StreamCall.Listener<ReqT> getDelegate();

    @Override
    public void onNext(ReqT value) {
        getDelegate().onNext(value);
    }

    public abstract static class DelegatingStreamObserver<ReqT>
            extends ForwardingStreamObserver<ReqT> {

        public final StreamCall.Listener<ReqT> delegate;

        /**
         * Keeps the listener given here for the object's lifetime; getDelegate always returns it,
         * so every forwarded call reaches that one listener.
         */
        public DelegatingStreamObserver(StreamCall.Listener<ReqT> delegate) {
            this.delegate = delegate;
        }

        @Override
        public StreamCall.Listener<ReqT> getDelegate() {
            return delegate;
        }
    }
}

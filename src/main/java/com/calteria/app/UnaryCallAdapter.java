/*
 * Turns a MethodHandler that reports through an observer into a call that returns a future.
 */
package com.calteria.app;

/**
 * Adapts a {@link MethodHandler} to a unary call that returns a future.
 */
public final class UnaryCallAdapter<RequestT, ResponseT>
        extends tr2<RequestT, ResponseT> {
    public final MethodHandler<RequestT, ResponseT> delegate;

    public UnaryCallAdapter(MethodHandler<RequestT, ResponseT> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ListenableFuture2<ResponseT> call(RequestT request, CallOptions2 callOptions) {
        ResponseObserver<ResponseT> serviceCallObserver = new ResponseObserver<>();
        // The handler delivers its result into the observer, whose future is handed back to the
        // caller.
        delegate.invoke(request, serviceCallObserver, callOptions);
        return serviceCallObserver.getFuture();
    }
}

package com.calteria.app;

import java.util.concurrent.ExecutionException;

/**
 * Returns the cached future while it is pending or once it holds a finished operation; a
 * completed future whose operation is not finished yet is looked up again by name.
 */
public class CachedLookupFunction<RequestT> extends FutureCallable<RequestT, Operation> {

  public final OperationResolver resolver;
  public final ListenableFuture2<Operation> future;

  public CachedLookupFunction(OperationResolver resolver, ListenableFuture2<Operation> future) {
    this.resolver = Preconditions.checkNotNull(resolver);
    this.future = Preconditions.checkNotNull(future);
  }

  @Override
  public ListenableFuture2<Operation> startCall(RequestT request, CallOptions2 callOptions) {
    try {
      // a finished operation is returned as is, an unfinished one is fetched again
      if (future.isDone() && !future.isCancelled()) {
        Operation operation = future.get();
        if (operation.isDone()) {
          return future;
        } else {
          return resolver.getStub().getOperation(operation.getName(), null);
        }
      } else {
        return future;
      }
    } catch (ExecutionException e) {
      // The cause is unwrapped so the returned future fails with the original error, not the
      // ExecutionException wrapper.
      return FutureUtils.failedFuture(e.getCause());
    } catch (InterruptedException e) {
      return FutureUtils.failedFuture(e);
    }
  }
}

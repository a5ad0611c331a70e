/*
 * Adapts an OperationSource into a LongRunningFuture. The response is a fixed transform of the
 * operation future built once in the constructor, while metadata futures are rebuilt whenever the
 * source hands out a different metadata or done future. Cancellation, completion state and
 * listeners are passed straight to the operation future. lock guards the two metadata caches.
 */
package com.calteria.app;

import com.google.api.core.BetaApi;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A {@link LongRunningFuture} implementation. */
@BetaApi(
    "The surface for long-running operations is not stable yet and may change in the future.")
public final class OperationFuture<ResponseT, MetadataT>
    extends AbstractFutureBase<ResponseT> implements LongRunningFuture<ResponseT, MetadataT> {

  public final OperationSource<Operation> operationFuture;

  public final ListenableFuture<Operation> nameSource;

  public final ListenableFuture<ResponseT> responseFuture;

  public final OperationConverter<Operation, MetadataT> metadataConverter;

  /**
   * lastDoneSource/doneMetadata and lastMetadataSource/cachedMetadata are each a pair: the source
   * future last seen and the converted future built from it.
   */
  public volatile ListenableFuture<Operation> lastDoneSource;

  public volatile ListenableFuture<MetadataT> doneMetadata;

  public volatile ListenableFuture<Operation> lastMetadataSource;

  public volatile ListenableFuture<MetadataT> cachedMetadata;

  public final Object lock = new Object();

  /**
   * Creates a future from an {@link OperationSource}, a {@link ListenableFuture} that supplies the
   * {@link Operation} used for the name, and {@link OperationConverter} objects that convert
   * {@link Operation} objects into the response and metadata objects.
   */
  public OperationFuture(
      OperationSource<Operation> operationFuture,
      ListenableFuture<Operation> nameSource,
      OperationConverter<Operation, ResponseT> responseConverter,
      OperationConverter<Operation, MetadataT> metadataConverter) {
    this.operationFuture = Preconditions.checkNotNull(operationFuture);
    this.nameSource = Preconditions.checkNotNull(nameSource);
    // Built once, so every get call reads the same converted response future.
    this.responseFuture = FutureConverters.transform(operationFuture, responseConverter);
    this.metadataConverter = Preconditions.checkNotNull(metadataConverter);
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    return operationFuture.cancel(mayInterruptIfRunning);
  }

  @Override
  public ResponseT get() throws InterruptedException, ExecutionException {
    // Wait for the operation before reading the response.
    operationFuture.get();
    return responseFuture.get();
  }

  @Override
  public ResponseT get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    // Wait for the operation (with timeout) before reading the response.
    operationFuture.get(timeout, unit);
    // The timeout limits only the wait on the operation; this second get has no timeout.
    return responseFuture.get();
  }

  @Override
  public ListenableFuture<MetadataT> getMetadata() {
    // The source may return a new future as the operation progresses; only a change of instance
    // causes a new transform, so repeated calls with the same source return the same future.
    ListenableFuture<Operation> metadataSource = operationFuture.getMetadataSource();
    // The lock makes the compare-and-replace atomic, so two threads seeing the same new source
    // cannot build and return two different converted futures.
    synchronized (lock) {
      if (lastMetadataSource != metadataSource) {
        lastMetadataSource = metadataSource;
        cachedMetadata = FutureConverters.transform(lastMetadataSource, metadataConverter);
      }
      return cachedMetadata;
    }
  }

  @Override
  public ListenableFuture<Operation> getNameSource() {
    return nameSource;
  }

  @Override
  public String getName() throws ExecutionException, InterruptedException {
    // Blocks until the name source completes and rethrows its failure as ExecutionException.
    return nameSource.get().getName();
  }

  @Override
  public boolean isCancelled() {
    return operationFuture.isCancelled();
  }

  @Override
  public boolean isDone() {
    return operationFuture.isDone();
  }

  @Override
  public ListenableFuture<MetadataT> getDoneMetadata() {
    // Same caching as getMetadata, applied to the done source and its own pair of fields.
    ListenableFuture<Operation> doneSource = operationFuture.getDoneSource();
    synchronized (lock) {
      if (lastDoneSource != doneSource) {
        lastDoneSource = doneSource;
        doneMetadata = FutureConverters.transform(lastDoneSource, metadataConverter);
      }
      return doneMetadata;
    }
  }

  @Override
  public void addListener(Runnable listener, Executor executor) {
    operationFuture.addListener(listener, executor);
  }
}

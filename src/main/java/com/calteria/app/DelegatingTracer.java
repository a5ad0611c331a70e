/*
 * Forwards each overridden tracer callback, unchanged, to the tracer returned by delegate(), so a
 * subclass only has to supply delegate() and override the callbacks it wants to change. No state
 * is kept here: delegate() is called again on every callback, so a subclass that returns a
 * different tracer over time redirects later events to it.
 */
package com.calteria.app;

import io.grpc.ExperimentalApi;

/**
 * A {@link StreamTracer} that delegates all methods to {@link #delegate}.
 */
@ExperimentalApi("https://github.com/grpc/grpc-java/issues/2861")
public abstract class DelegatingTracer extends StreamTracer {
  /**
   * Returns the delegated {@link StreamTracer}.
   */
  public abstract StreamTracer delegate();

  /**
   * The event is passed to the delegate with no checks, so a null delegate makes this throw.
   */
  @Override public void onStreamStart() {
    delegate().onStreamStart();
  }

  @Override public void reportMessage(int messageId, long compressedSize, long uncompressedSize) {
    delegate().reportMessage(messageId, compressedSize, uncompressedSize);
  }

  @Override public void reportOutboundBytes(long bytes) {
    delegate().reportOutboundBytes(bytes);
  }

  @Override public void reportStatus(int status) {
    delegate().reportStatus(status);
  }

  @Override public void attachHandler(ErrorCode handler) {
    delegate().attachHandler(handler);
  }

  @Override public void setTimeout(long timeoutNanos) {
    delegate().setTimeout(timeoutNanos);
  }

  @Override public void reportInboundBytes(long bytes) {
    delegate().reportInboundBytes(bytes);
  }

  @Override public void onStreamEnd() {
    delegate().onStreamEnd();
  }

  @Override public void reportInboundMessage(int messageId, long compressedSize, long uncompressedSize) {
    delegate().reportInboundMessage(messageId, compressedSize, uncompressedSize);
  }

  @Override public void setAttributes(ErrorDetails attributes) {
    delegate().setAttributes(attributes);
  }

  /**
   * Calls delegate() when printing, so the text shows the delegate at the time toString is called.
   */
  @Override
  public String toString() {
    return ToStringHelper.of(this)
        .add("delegate", delegate())
        .toString();
  }

  @Override public void reportHeaders(long bytes) {
    delegate().reportHeaders(bytes);
  }

  @Override public void reportEvent(int event) {
    delegate().reportEvent(event);
  }
}

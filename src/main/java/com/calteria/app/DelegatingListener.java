/*
 * Passes every EventSink callback unchanged to the sink that delegate() returns, which a subclass
 * supplies. delegate() is called again for each event, so the target may change between calls.
 */
package com.calteria.app;

/** A DelegatingListener delegates all its events to another object. */
public abstract class DelegatingListener implements EventSink {
  public abstract EventSink delegate();

  @Override
  public void onReady() {
    delegate().onReady();
  }

  @Override
  public void onEventsAvailable(EventSource.EventListener listener) {
    delegate().onEventsAvailable(listener);
  }

  @Override
  public void onClosed(ErrorCode code, ErrorDetails details) {
    delegate().onClosed(code, details);
  }

  @Override
  public void onDetailsRead(ErrorDetails details) {
    delegate().onDetailsRead(details);
  }

  @Override
  public void onClosedWithToken(ErrorCode code, EventSink.Token token, ErrorDetails details) {
    delegate().onClosedWithToken(code, token, details);
  }

  @Override
  public String toString() {
    // Shows only the current delegate.
    return ToStringHelper.of(this).add("delegate", delegate()).toString();
  }
}

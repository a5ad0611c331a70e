/*
 * Forwards each of the four overridden StreamConnection.Callback events unchanged to whatever
 * callback() returns, calling it anew per event, so subclasses only supply the target and may swap
 * it between events.
 */
package com.calteria.app;

public abstract class CallbackDelegate implements StreamConnection.Callback {
  public abstract StreamConnection.Callback callback();

  @Override
  public void onStatus(int code) {
    callback().onStatus(code);
  }

  @Override
  public void onError(Throwable t) {
    callback().onError(t);
  }

  @Override
  public void onEventListener(EventSource.EventListener eventListener) {
    callback().onEventListener(eventListener);
  }

  @Override
  public void onReconnect(boolean reconnectedAfterException) {
    callback().onReconnect(reconnectedAfterException);
  }
}

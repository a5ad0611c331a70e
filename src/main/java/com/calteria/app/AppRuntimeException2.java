package com.calteria.app;

/**
 * 异常
 */
public final class AppRuntimeException2 extends RuntimeException {

  /**
   * The message may be null, as RuntimeException allows.
   */
  public AppRuntimeException2(@Nullable2 String message) {
    super(message);
  }
}

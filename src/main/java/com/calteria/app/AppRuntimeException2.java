/*
 * Unchecked exception that carries only a message, which may be null.
 */
package com.calteria.app;

import androidx.annotation.Nullable;

/**
 * 异常
 */
public final class AppRuntimeException2 extends RuntimeException {

  public AppRuntimeException2(@Nullable String message) {
    super(message);
  }
}

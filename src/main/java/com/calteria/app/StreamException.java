package com.calteria.app;

import com.google.api.gax.rpc.ApiException;
import com.google.api.gax.rpc.StatusCode;

/**
 * Adds no state or behaviour; both constructors only forward to ApiException.
 */
public class StreamException extends ApiException {

  public StreamException(
      Throwable cause, StatusCode errorInfo, boolean exceptional) {
    super(cause, errorInfo, exceptional);
  }

  public StreamException(
      String message,
      Throwable cause,
      StatusCode errorInfo,
      boolean exceptional) {
    super(message, cause, errorInfo, exceptional);
  }

}

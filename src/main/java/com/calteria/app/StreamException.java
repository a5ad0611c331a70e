package com.calteria.app;

/**
 * Adds no state or behaviour; both constructors only forward to ProtoException.
 */
public class StreamException extends ProtoException {

  public StreamException(
      Throwable cause, ErrorInfo errorInfo, boolean exceptional) {
    super(cause, errorInfo, exceptional);
  }

  public StreamException(
      String message,
      Throwable cause,
      ErrorInfo errorInfo,
      boolean exceptional) {
    super(message, cause, errorInfo, exceptional);
  }

}

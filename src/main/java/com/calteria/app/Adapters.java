/*
 * Exposes ErrorCode's TEXT_KEY and CODE_KEY through two static fields, assigned once when the
 * class initializes.
 */
package com.calteria.app;

import io.grpc.Internal;

@Internal
public final class Adapters {

  @Internal
  public final static KeyedStore.NonNullKey<String> stringAdapter;
  @Internal
  public final static KeyedStore.NonNullKey<ErrorCode> nodeAdapter;

  static {
    stringAdapter = ErrorCode.TEXT_KEY;
    nodeAdapter = ErrorCode.CODE_KEY;
  }
}

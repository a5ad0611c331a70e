package com.calteria.app;

@Immutable
public final class Adapters {

  @Immutable
  public final static KeyedStore.NonNullKey<String> stringAdapter;
  @Immutable
  public final static KeyedStore.NonNullKey<ErrorCode> nodeAdapter;

  static {
    // Both fields are assigned keys already defined in ErrorCode; no new keys are created here.
    stringAdapter = ErrorCode.TEXT_KEY;
    nodeAdapter = ErrorCode.CODE_KEY;
  }
}

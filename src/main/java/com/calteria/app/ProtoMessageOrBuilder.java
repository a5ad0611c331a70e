package com.calteria.app;

import com.google.protobuf.MessageLite;

/**
 * A proto message or builder that exposes its default instance and initialization state.
 */
public interface ProtoMessageOrBuilder {

  /** Returns an instance of the type corresponding to this message or builder. */
  MessageLite getDefaultInstanceForType();

  /** Returns {@code true} if all required fields in the message are set. */
  public boolean isInitialized();
}

package com.calteria.app;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view of a packed message: type identifier plus serialized payload.
 */
public interface AnyOrBuilder extends
    MessageOrBuilder {

  /**
   * Returns the URL/resource name that identifies the type of the packed message.
   */
  String getTypeUrl();
  /**
   * Returns the type URL as bytes.
   */
  ByteString
      getTypeUrlBytes();

  /**
   * Returns the serialized message bytes.
   */
  ByteString getValue();
}

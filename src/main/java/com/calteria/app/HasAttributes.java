package com.calteria.app;

import io.grpc.Attributes;
import io.grpc.internal.ManagedClientTransport;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Represents a value that has a set of attributes.
 */
@ThreadSafe
public interface HasAttributes extends ManagedClientTransport {

  /** Returns the attributes that describe this value. */
  Attributes getAttributes();
}

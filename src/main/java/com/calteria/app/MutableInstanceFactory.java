package com.calteria.app;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Creates new mutable instances of {@link GeneratedMessageLite} messages.
 */
public final class MutableInstanceFactory implements InstanceFactory {

  @Override
  public Object newMutableInstance(Object messageType) {
    // messageType must be a GeneratedMessageLite, otherwise the cast throws ClassCastException.
    return ((GeneratedMessageLite<?, ?>) messageType).dynamicMethod(
        GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE);
  }
}

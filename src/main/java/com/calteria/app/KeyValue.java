/*
 * Pairs an EventBus key with any Object value in public final fields set once.
 */
package com.calteria.app;

import org.greenrobot.eventbus.EventBus;

/**
 * A key value pair.
 */
public final class KeyValue {

  public final EventBus key;
  public final Object value;

  public KeyValue(EventBus key, Object value) {
    this.key = key;
    this.value = value;
  }
}

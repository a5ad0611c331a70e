package com.calteria.app;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Represents a value that has a set of attributes.
 */
@ThreadSafe
public interface HasAttributes extends Describable {

  /** Returns the attributes that describe this value. */
  AttributeCollection getAttributes();
}

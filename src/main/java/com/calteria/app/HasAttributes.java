package com.calteria.app;

/**
 * Represents a value that has a set of attributes.
 */
@Unstable
public interface HasAttributes extends Describable {

  /** Returns the attributes that describe this value. */
  AttributeCollection getAttributes();
}

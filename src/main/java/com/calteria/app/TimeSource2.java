/*
 * Single-method interface supplying a long time value; implementations choose its source and unit.
 */
package com.calteria.app;

public interface TimeSource2 {

  public long getTime();
}

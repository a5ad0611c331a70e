/*
 * Holds one value and reports its hashCode as the host id.
 */
package com.calteria.app;

public abstract class ValueWrapper implements LoginStateListener
{
  public Object wrappedValue;

  public ValueWrapper(Object v) {
    wrappedValue = v;
  }

  @Override
  public int getHostId() {
    return wrappedValue.hashCode();
  }
}

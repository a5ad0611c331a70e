/*
 * Immutable holder of one long time value, plus a noOp method that does nothing.
 */
package com.calteria.app;

import com.google.api.client.util.Beta;

public final class TimeHolder {

  public final long time;

  public TimeHolder(long time) {
    this.time = time;
  }

  @Deprecated
  @Beta
  public void noOp() {
  }
}

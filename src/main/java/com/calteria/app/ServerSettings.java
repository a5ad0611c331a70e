package com.calteria.app;

import io.grpc.Internal;

/**
 * Applies a flag to a settings target.
 */
@Internal
public class ServerSettings {
  public static void applyFlag(SettingsTarget target, boolean back) {
    // Passes the flag straight through, so a null target throws NullPointerException.
    target.setEnabled(back);
  }
}

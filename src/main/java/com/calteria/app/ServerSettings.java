package com.calteria.app;

/**
 * Applies a flag to a settings target.
 */
@Immutable
public class ServerSettings {
  public static void applyFlag(SettingsTarget target, boolean back) {
    // Passes the flag straight through, so a null target throws NullPointerException.
    target.setEnabled(back);
  }
}

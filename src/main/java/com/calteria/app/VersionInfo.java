package com.calteria.app;

public final class VersionInfo {
  /**
   * Compile-time constant, so other classes inline it. They keep the old value until they are
   * recompiled.
   */
  public static final String VERSION = "0.24.0";
}

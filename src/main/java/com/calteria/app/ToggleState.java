/*
 * Two-valued switch state, either enabled or disabled.
 */
package com.calteria.app;

public enum ToggleState {
  ENABLED, DISABLED;
}

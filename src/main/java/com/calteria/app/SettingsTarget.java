package com.calteria.app;

/**
 * Something that ServerSettings.applyFlag switches on or off.
 */
public interface SettingsTarget {
    /**
     * Receives only the new state; no previous state is passed.
     */
    void setEnabled(boolean enabled);
}

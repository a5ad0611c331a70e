package com.calteria.app;

/**
 * Set on FrequencyCapperManager to hear of updates.
 */
public interface UpdateListener {
}

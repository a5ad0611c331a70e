/*
 * Contract for storing floats by string key, reading them back, and listing the keys.
 */
package com.calteria.app;

public interface FloatSettings {

    public void putFloat(String key, float value);

    public float getFloat(String key);

    public String[] getKeys();
}

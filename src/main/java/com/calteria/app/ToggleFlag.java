/*
 * Holds one mutable boolean, public and also exposed through getEnabled.
 */
package com.calteria.app;

public class ToggleFlag {

    public boolean enabled;

    public ToggleFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

}

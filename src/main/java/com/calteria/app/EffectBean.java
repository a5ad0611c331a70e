package com.calteria.app;

import java.io.Serializable;

/**
 * An entrance effect the server offers; updatedAt tells a changed animation apart.
 */
public class EffectBean extends EntranceEffect implements Serializable {
    /**
     * A different updatedAt for the same id marks an animation that has changed.
     */
    public long updatedAt;

    public long getUpdatedAt() {
        return updatedAt;
    }
}

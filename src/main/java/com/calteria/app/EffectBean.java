package com.calteria.app;

import java.io.Serializable;

/**
 * An entrance effect the server offers; updatedAt tells a changed animation apart.
 */
public class EffectBean implements Serializable {
    public int id;
    public long updatedAt;

    public int getId() {
        return id;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }
}

package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An entrance effect a user can show when entering a call; its id names its animation pack.
 */
public class EntranceEffect implements Serializable {
    /**
     * Read from the JSON key "id"; the same value names the effect's animation pack.
     */
    @SerializedName("id")
    public int id;

    public int getId() {
        return id;
    }
}

package com.calteria.app;

import java.io.Serializable;

/**
 * The relation between the signed-in user and another.
 */
public class UserRelations implements Serializable {
    public int level;
    public int status;

    public int getLevel() {
        return level;
    }

    public int getStatus() {
        return status;
    }
}

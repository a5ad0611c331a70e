package com.calteria.app;

import java.io.Serializable;

/**
 * A user answer.
 */
public class UserResponse implements Serializable {
    /**
     * Null until set.
     */
    public User user;

    public User getUser() {
        return user;
    }
}

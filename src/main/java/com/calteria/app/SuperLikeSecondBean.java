package com.calteria.app;

import java.io.Serializable;

/**
 * A user who super liked the current user, opened in chat from the super-like list.
 */
public class SuperLikeSecondBean implements Serializable {
    /**
     * Fixed version for Java serialization; change it only when the serialized form changes
     * incompatibly.
     */
    public static final long serialVersionUID = 1L;

    public User user;

    public User getUser() {
        return user;
    }
}

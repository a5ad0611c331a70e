package com.calteria.app;

import java.io.Serializable;
import java.util.List;

/**
 * Who liked the signed-in user.
 */
public class CardListResponse implements Serializable {
    /**
     * getUsers returns this list itself, not a copy.
     */
    public List<User> users;

    public List<User> getUsers() {
        return users;
    }
}

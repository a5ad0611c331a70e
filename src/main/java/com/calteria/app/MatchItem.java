package com.calteria.app;

import java.io.Serializable;

/**
 * One entry of a match page: the user shown on the card and the entry's position in the list.
 */
public class MatchItem implements Serializable {
    public User user;
    /**
     * The entry's index in the list, set when the entry is filled.
     */
    public int position;

    public User getUser() {
        return user;
    }

    public int getPosition() {
        return position;
    }
}

package com.calteria.app;

import java.io.Serializable;

/**
 * A user on the gift ranking, opened in chat from the ranking.
 */
public class GiftRankBean implements Serializable {
    /**
     * Fixed, so serialized ranking entries still read back while the fields stay the same.
     */
    public static final long serialVersionUID = 1L;

    public User user;

    public User getUser() {
        return user;
    }
}

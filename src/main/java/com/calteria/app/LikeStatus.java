package com.calteria.app;

import java.io.Serializable;

/**
 * The other user as the server sees them from the current user's side, with the like status
 * between the two that the user card shows and changes.
 */
public class LikeStatus implements Serializable {
    public static final long serialVersionUID = 1L;

    public User targetUser;
    public int status;

    public User getTargetUser() {
        return targetUser;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changes only this object; nothing here tells the server, so the change must be sent
     * separately.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}

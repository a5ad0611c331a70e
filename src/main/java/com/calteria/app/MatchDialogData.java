package com.calteria.app;

import java.io.Serializable;

/**
 * Who the user has just matched with, for the match dialog.
 */
public class MatchDialogData implements Serializable {
    public int id;
    public String username;
    public String picture;
    public String deviceToken;

    /**
     * All four values are stored as given; none is checked for null.
     */
    public MatchDialogData(int id, String username, String picture, String deviceToken) {
        this.id = id;
        this.username = username;
        this.picture = picture;
        this.deviceToken = deviceToken;
    }
}

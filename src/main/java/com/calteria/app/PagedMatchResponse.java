package com.calteria.app;

import java.io.Serializable;

/**
 * A page of matches with the total and the video cards held.
 */
public class PagedMatchResponse<T> extends ApiResponse3<T> implements Serializable {
    public int total;
    public User.VideoCard cardInfo;
    public User.VideoCard bonusCardInfo;

    public int getTotal() {
        return total;
    }

    public User.VideoCard getCardInfo() {
        return cardInfo;
    }

    public User.VideoCard getBonusCardInfo() {
        return bonusCardInfo;
    }
}

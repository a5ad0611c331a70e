package com.calteria.app;

import java.io.Serializable;

/**
 * A page of matches with the total and the video cards held.
 */
public class PagedMatchResponse<T> extends ApiResponse3<T> implements Serializable {
    public int total;
    public VideoCard cardInfo;
    public VideoCard bonusCardInfo;

    public int getTotal() {
        return total;
    }

    public VideoCard getCardInfo() {
        return cardInfo;
    }

    public VideoCard getBonusCardInfo() {
        return bonusCardInfo;
    }
}

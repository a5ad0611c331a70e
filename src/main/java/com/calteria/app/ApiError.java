package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The extras a subscription check answers with: the popular status and the pair of video cards
 * granted with the subscription.
 */
public class ApiError implements Serializable {
    public static final long serialVersionUID = 1L;

    @SerializedName("popular_status")
    public PopularStatus popularStatus;

    /**
     * The JSON keys random_video_cards and video_cards map to firstCard and secondCard. Either one
     * is null when its key is absent.
     */
    @SerializedName("random_video_cards")
    public User.VideoCard firstCard;

    @SerializedName("video_cards")
    public User.VideoCard secondCard;

    public PopularStatus getPopularStatus() {
        return popularStatus;
    }

    public User.VideoCard getFirstCard() {
        return firstCard;
    }

    public User.VideoCard getSecondCard() {
        return secondCard;
    }
}

package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A page of matches with the total and the video cards held, under the names SupplyConfig (this
 * page's answer in UserApi) and User give them: the card the random chat counts, and the popular
 * video card.
 */
public class PagedMatchResponse<T> extends ApiResponse3<T> implements Serializable {
    public int total;
    /**
     * Gson maps by these names: random_video_cards fills cardInfo and video_cards fills
     * bonusCardInfo. Renaming a field keeps the mapping; changing an annotation does not.
     */
    @SerializedName("random_video_cards")
    public User.VideoCard cardInfo;
    @SerializedName("video_cards")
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

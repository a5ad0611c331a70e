package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A gift ranking: its entries, best first, and the current user's own place.
 */
public class AppRank implements Serializable {
    public static final long serialVersionUID = 1L;

    /**
     * Kept in the server's order, best first. The list, or myRank below, is null when its key is
     * absent.
     */
    @SerializedName("items")
    public List<RankItem> items;

    @SerializedName("my_rank")
    public MyRank myRank;

    public List<RankItem> getItems() {
        return items;
    }

    public MyRank getMyRank() {
        return myRank;
    }
}

package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What buying a sticker returns: the wallet afterwards and the sticker bought.
 */
public class StickerBuyResult implements Serializable {
    /**
     * Either field stays null when the answer's JSON lacks its key, since Gson leaves missing
     * fields unset.
     */
    @SerializedName("wallet")
    public StickerBuyInfo buyInfo;
    @SerializedName("sticker")
    public StickerBean sticker;

    public StickerBuyInfo getBuyInfo() {
        return buyInfo;
    }

    public StickerBean getSticker() {
        return sticker;
    }
}

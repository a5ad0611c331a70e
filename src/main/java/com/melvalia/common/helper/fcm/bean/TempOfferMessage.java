package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.melvalia.common.vip.coin.bean.ProductWithDisplayBean;

/**
 * Push type 22: a temporary offer, with the subscription and coin product lists that override the
 * cached ones.
 */
@Keep
public class TempOfferMessage {

    @SerializedName("user_id")
    public int userId;

    @SerializedName("timestamp")
    public long timestamp;

    /**
     * Null when the push carries no sub_list; purList likewise.
     */
    @SerializedName("sub_list")
    public ProductWithDisplayBean.PurchaseDisplayListBean subList;

    @SerializedName("pur_list")
    public ProductWithDisplayBean.PurchaseDisplayListBean purList;

    public int getUserId() {
        return userId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ProductWithDisplayBean.PurchaseDisplayListBean getSubList() {
        return subList;
    }

    public ProductWithDisplayBean.PurchaseDisplayListBean getPurList() {
        return purList;
    }
}

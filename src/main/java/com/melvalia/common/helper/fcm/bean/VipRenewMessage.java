package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

/**
 * Push type 11: a VIP subscription renewal.
 */
@Keep
public class VipRenewMessage {

    public int user_id;

    /**
     * An absent key parses as false, so it can't be told apart from an explicit false.
     */
    public boolean auto_renewing;

    public String product_id;

    public int getUser_id() {
        return user_id;
    }

    public boolean isAuto_renewing() {
        return auto_renewing;
    }

    public String getProduct_id() {
        return product_id;
    }
}

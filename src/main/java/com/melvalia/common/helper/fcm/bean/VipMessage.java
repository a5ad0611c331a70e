package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

/**
 * Push type 6: the user's VIP state; 1 means VIP.
 */
@Keep
public class VipMessage {

    /**
     * Any value other than 1, including an absent key's 0, means not VIP.
     */
    public int vip_status;

    public int getVip_status() {
        return vip_status;
    }
}

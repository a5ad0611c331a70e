package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

import com.melvalia.common.bean.PartyListBean;

/**
 * Push type 23: a party host came online.
 */
@Keep
public class PartyOnlineMessage {

    /**
     * Null if the push has no master object, so check before use.
     */
    public PartyListBean master;

    public PartyListBean getMaster() {
        return master;
    }
}

package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

/**
 * Push type 4: the audit result of the user's pictures.
 */
@Keep
public class PictureStateMessage {

    /**
     * Read as an int code; an absent key leaves it 0.
     */
    public int audits_result;

    public int getAudits_result() {
        return audits_result;
    }
}

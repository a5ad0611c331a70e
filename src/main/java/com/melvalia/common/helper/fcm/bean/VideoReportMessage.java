package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

/**
 * Push type 17: a host was reported in a video order; the income is what the host earned from it.
 */
@Keep
public class VideoReportMessage {

    public String username;

    /**
     * A double, so fractional amounts survive parsing; an absent key gives 0.0.
     */
    public double receiver_income;

    public String getUsername() {
        return username;
    }

    public double getReceiver_income() {
        return receiver_income;
    }
}

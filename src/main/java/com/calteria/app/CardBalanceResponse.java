package com.calteria.app;

import java.io.Serializable;

/**
 * The answer to leaving a video room: the video cards still held and the user's status.
 */
public class CardBalanceResponse implements Serializable {
    public VideoCard cardInfo;
    public VideoCard bonusCardInfo;
    public StatusInfo statusInfo;

    public VideoCard getCardInfo() {
        return cardInfo;
    }

    public VideoCard getBonusCardInfo() {
        return bonusCardInfo;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public static class StatusInfo implements Serializable {
        public int status;

        public int getStatus() {
            return status;
        }
    }
}

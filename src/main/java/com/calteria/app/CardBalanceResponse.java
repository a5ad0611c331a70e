package com.calteria.app;

import java.io.Serializable;

/**
 * The answer to leaving a video room: the video cards still held and the user's status.
 */
public class CardBalanceResponse implements Serializable {
    /**
     * Regular and bonus card holdings arrive as separate objects.
     */
    public User.VideoCard cardInfo;
    public User.VideoCard bonusCardInfo;
    public StatusInfo statusInfo;

    public User.VideoCard getCardInfo() {
        return cardInfo;
    }

    public User.VideoCard getBonusCardInfo() {
        return bonusCardInfo;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public static class StatusInfo implements Serializable {
        /**
         * A raw status code that this class does not interpret.
         */
        public int status;

        public int getStatus() {
            return status;
        }
    }
}

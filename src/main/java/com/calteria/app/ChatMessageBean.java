package com.calteria.app;

import java.io.Serializable;

/**
 * The sender of a pushed chat message, handed to the chat screen from the notification: who it
 * is, the read flag, the chat mode (the push's match type) and the kind (the push's friend flag).
 */
public class ChatMessageBean implements Serializable {
    public int partnerId;
    public String partnerName;
    public String avatarUrl;
    public String city;
    public int readFlag;
    /**
     * mode holds the push's match type and kind holds its friend flag, as stated above.
     */
    public int mode;
    public int kind;
    public int userStatus;

    /**
     * The arguments come in field order. Five of them are ints (partnerId, readFlag, mode, kind,
     * userStatus), so swapping two of them still compiles.
     */
    public ChatMessageBean(int partnerId, String partnerName, String avatarUrl, String city, int readFlag, int mode,
                           int kind, int userStatus) {
        this.partnerId = partnerId;
        this.partnerName = partnerName;
        this.avatarUrl = avatarUrl;
        this.city = city;
        this.readFlag = readFlag;
        this.mode = mode;
        this.kind = kind;
        this.userStatus = userStatus;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCity() {
        return city;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public int getMode() {
        return mode;
    }

    public int getKind() {
        return kind;
    }
}

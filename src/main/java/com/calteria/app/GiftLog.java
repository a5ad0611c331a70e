package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.getGiftLogs answers with.
 */
public class GiftLog implements Serializable {
    /**
     * Fixed, so serialized logs still read back as long as the fields stay the same.
     */
    public static final long serialVersionUID = 1L;

    public String giftIcon;
    public String giftName;
    public int count;
    /**
     * The coin value shown on the received-records page.
     */
    public int coins;
    public String receiverName;
    // Seconds since the epoch.
    public long createdAt;

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getCount() {
        return count;
    }

    public int getCoins() {
        return coins;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}

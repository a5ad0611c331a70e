package com.calteria.app;

import java.io.Serializable;

/**
 * A gift that can be sent: its id (which also names its cached animation), name, price in coins,
 * icon, lottie animation and animation type (1 and 2 play a large animation).
 */
public class GiftBean implements Serializable {
    /**
     * Also names the gift's cached animation and matches GiftDownloadFinishedEvent.id.
     */
    public int id;
    public String name;
    /**
     * Kept as text as received; parse it before doing arithmetic.
     */
    public String price;
    public String icon;
    public String lottieJson;
    /**
     * 1 and 2 play the large animation.
     */
    public int animationType;
    public long updatedAt;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getIcon() {
        return icon;
    }

    public String getLottieJson() {
        return lottieJson;
    }

    public int getAnimationType() {
        return animationType;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }
}

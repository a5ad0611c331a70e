package com.calteria.app;

import java.io.Serializable;

/**
 * The signed-in user's notification switches as the profile carries them.
 */
public class UserSettings implements Serializable {
    /**
     * Each switch is kept as the int the profile carries, with no mapping to a boolean here.
     */
    public int chatSwitch;
    public int videoSwitch;
    public int giftSwitch;

    public void setChatSwitch(int chatSwitch) {
        this.chatSwitch = chatSwitch;
    }

    public void setVideoSwitch(int videoSwitch) {
        this.videoSwitch = videoSwitch;
    }

    public void setGiftSwitch(int giftSwitch) {
        this.giftSwitch = giftSwitch;
    }
}

package com.calteria.app;

import java.io.Serializable;

/**
 * Which notifications the user has switched on.
 */
public class NotificationSetting implements Serializable {
    public int chatSwitch;
    public int videoSwitch;
    public int giftSwitch;

    public int getChatSwitch() {
        return chatSwitch;
    }

    public int getVideoSwitch() {
        return videoSwitch;
    }

    public int getGiftSwitch() {
        return giftSwitch;
    }
}

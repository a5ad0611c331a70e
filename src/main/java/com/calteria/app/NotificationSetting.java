package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Which notifications the user has switched on, 1 for on: messages, matches, super likes, likes,
 * the super like message tip, and the chat, video and gift switches.
 */
public class NotificationSetting implements Serializable {
    /**
     * A key absent from the JSON leaves 0.
     */
    @SerializedName("notification_message")
    public int notificationMessage;
    @SerializedName("notification_match")
    public int notificationMatch;
    @SerializedName("super_like_notification")
    public int superLikeNotification;
    @SerializedName("like_me_notification")
    public int likeMeNotification;
    /**
     * The JSON key differs from the field name; only this annotation links them.
     */
    @SerializedName("send_super_like_message")
    public int superlikeMessageTip;
    public int chatSwitch;
    public int videoSwitch;
    public int giftSwitch;

    public int getNotificationMessage() {
        return notificationMessage;
    }

    public int getNotificationMatch() {
        return notificationMatch;
    }

    public int getSuperLikeNotification() {
        return superLikeNotification;
    }

    public int getLikeMeNotification() {
        return likeMeNotification;
    }

    public int getSuperlikeMessageTip() {
        return superlikeMessageTip;
    }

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

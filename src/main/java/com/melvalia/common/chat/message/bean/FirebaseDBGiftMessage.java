/*
 * Carries a gift message: a gift id, an icon URL and a size string on top of the shared fields.
 * create builds one from a DbUnReadBean row. The payload constructor fixes the size at 192 by 192
 * through createSize.
 */
package com.melvalia.common.chat.message.bean;

import androidx.annotation.Keep;

import com.melvalia.common.chat.bean.DbUnReadBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Locale;

@Keep
public class FirebaseDBGiftMessage extends BaseFirebaseDatabaseMessage {
    @Expose
    @SerializedName("gift_id")
    public int giftId;
    @Expose
    @SerializedName("main_icon")
    public String mainIcon;
    @Expose
    @SerializedName("size")
    public String size;


    /**
     * Maps the bean's URL to mainIcon, marks the message unread and passes -100 as msgStatus. The
     * size is not read from the bean; the constructor sets it.
     */
    public static FirebaseDBGiftMessage create(DbUnReadBean bigMessage) {
        return new FirebaseDBGiftMessage(bigMessage.getRandomKey(),
                bigMessage.getSender(), bigMessage.getRecipient(), bigMessage.getTimestamp(),
                bigMessage.getType(), false, -100,
                bigMessage.getGiftId(),
                bigMessage.getUrl(), bigMessage.getReceiveVersion());
    }

    public FirebaseDBGiftMessage() {
    }

    public FirebaseDBGiftMessage(String randomKey, int sender, int recipient, long timestamp, int type, boolean isRead, int msgStatus, int giftId, String mainIcon, int receiveVersion) {
        super(randomKey, sender, recipient, timestamp, type, isRead, msgStatus, receiveVersion);
        this.giftId = giftId;
        this.mainIcon = mainIcon;
        // The size is fixed here whatever the icon's real dimensions: createSize(192, 192) yields
        // "192&&192".
        this.size = createSize(192, 192);
    }

    /**
     * Formats with Locale.US so the digits stay ASCII whatever the device locale; width 640 and
     * height 480 give "640&&480".
     */
    public static String createSize(int width, int height) {
        return String.format(Locale.US, "%d&&%d", width, height);
    }

    public int getGiftId() {
        return giftId;
    }

    public String getMainIcon() {
        return mainIcon;
    }

    public String getSize() {
        return size;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setMainIcon(String mainIcon) {
        this.mainIcon = mainIcon == null ? "" : mainIcon;
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public String toString() {
        // Prints only the gift fields, not the shared ones from the base class.
        return "FirebaseDBGiftMessage{" +
                "giftId=" + giftId +
                ", mainIcon='" + mainIcon + '\'' +
                '}';
    }
}

/*
 * Carries an image message: a URL and a "width&&height" size string added to the shared fields.
 * The constructors come in two pairs: one takes the size string as is, the other builds it from
 * width and height. In each pair the shorter form passes receiveVersion 0 to the longer. create
 * rebuilds an unread message from a DbUnReadBean row, using its stored size string.
 */
package com.melvalia.common.chat.message.bean;

import androidx.annotation.Keep;

import com.melvalia.common.chat.bean.DbUnReadBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Locale;

@Keep
public class FirebaseDBImageMessage extends BaseFirebaseDatabaseMessage {

    @Expose
    @SerializedName("url")
   public String url;
    @Expose
    @SerializedName("size")
   public String size;


    /**
     * Copies the URL and size string from the bean and sets isRead to false and msgStatus to -100.
     */
    public static FirebaseDBImageMessage create(DbUnReadBean bigMessage) {
        return new FirebaseDBImageMessage(bigMessage.getRandomKey(),
                bigMessage.getSender(), bigMessage.getRecipient(), bigMessage.getTimestamp(),
                bigMessage.getType(), false, -100,
                bigMessage.getUrl(),
                bigMessage.getSize(), bigMessage.getReceiveVersion());
    }

    public FirebaseDBImageMessage() {
    }


    /**
     * Delegates to the longer form with receiveVersion 0.
     */
    public FirebaseDBImageMessage(String randomKey, int sender, int recipient, long timestamp, int type, boolean isRead, int msgStatus, String url, String size) {
        this(randomKey, sender, recipient, timestamp, type, isRead, msgStatus, url, size, 0);
    }

    public FirebaseDBImageMessage(String randomKey, int sender, int recipient, long timestamp, int type, boolean isRead, int msgStatus, String url, String size, int receiveVersion) {
        super(randomKey, sender, recipient, timestamp, type, isRead, msgStatus, receiveVersion);
        this.url = url;
        this.size = size;
    }

    /**
     * Same as the constructor below, with receiveVersion 0.
     */
    public FirebaseDBImageMessage(String randomKey, int sender, int recipient, long timestamp, int type, boolean isRead, int msgStatus, String url, int width, int height) {
        this(randomKey, sender, recipient, timestamp, type, isRead, msgStatus, url, width, height, 0);
    }

    public FirebaseDBImageMessage(String randomKey, int sender, int recipient, long timestamp, int type, boolean isRead, int msgStatus, String url, int width, int height, int receiveVersion) {
        super(randomKey, sender, recipient, timestamp, type, isRead, msgStatus, receiveVersion);
        this.url = url;
        // Width 1080 and height 720 give the size "1080&&720".
        this.size = createSize(width, height);
    }

    /**
     * Uses the same format as the gift class; Locale.US keeps the digits ASCII.
     */
    public static String createSize(int width, int height) {
        return String.format(Locale.US, "%d&&%d", width, height);
    }

    public String getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Null is stored as an empty string; the constructors store their values unchanged.
     */
    public void setSize(String size1) {
        this.size = size1 ==null?"":size1;
    }

    public void setUrl(String url1) {
        this.url = url1 ==null?"":url1;
    }

    @Override
    public String toString() {
        return "ImageMessage{" + super.toString() +
                "url='" + url + '\'' +
                ", size='" + size + '\'' +
                '}';
    }
}

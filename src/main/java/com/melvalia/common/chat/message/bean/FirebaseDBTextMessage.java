/*
 * Carries a text message: the text itself plus a translate_message field for a translation. create
 * rebuilds an unread text message from a DbUnReadBean. The shorter constructor defaults
 * receiveVersion to 0.
 */
package com.melvalia.common.chat.message.bean;

import androidx.annotation.Keep;

import com.melvalia.common.chat.bean.DbUnReadBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
@Keep
public class FirebaseDBTextMessage extends BaseFirebaseDatabaseMessage {

    @Expose
    @SerializedName("text")
   public String text;//文字内容
    public String translate_message;


    /**
     * Sets isRead to false and msgStatus to -100, and copies no translation.
     */
    public static FirebaseDBTextMessage create (DbUnReadBean bigMessage) {
        return new FirebaseDBTextMessage(bigMessage.getRandomKey(),
                bigMessage.getSender(),bigMessage.getRecipient() ,bigMessage.getTimestamp(),
                bigMessage.getType(),false,-100,
                bigMessage.getText(), bigMessage.getReceiveVersion());
    }

    public FirebaseDBTextMessage() {
    }

    public FirebaseDBTextMessage(String randomKey, int sender, int recipient, long timestamp, int type, boolean isRead, int msgStatus, String text, int receiveVersion) {
        super(randomKey, sender, recipient, timestamp, type, isRead, msgStatus, receiveVersion);
        this.text = text;
    }
    public FirebaseDBTextMessage(String randomKey, int sender, int recipient, long timestamp, int type, boolean isRead, int msgStatus, String text) {
        this(randomKey,sender,recipient,timestamp,type,isRead,msgStatus,text, 0);
    }

    public String getText() {
        return text;
    }

    public String getTranslate_message() {
        return translate_message;
    }

    public void setText(String text) {
        // Null becomes an empty string; the constructors keep a null text as given.
        this.text = text == null? "":text;
    }

    public void setTranslate_message(String translate_message) {
        this.translate_message = translate_message;
    }

    @Override
    public String toString() {
        return "TextMessage{" + super.toString() +
                "text='" + text + '\'' +
                '}';
    }
}

/*
 * Carries a voice message: a URL and a length in voiceLen on top of the shared fields. create
 * fills voiceLen from the bean's audio length. The shorter constructor passes receiveVersion 0.
 */
package com.melvalia.common.chat.message.bean;

import androidx.annotation.Keep;

import com.melvalia.common.chat.bean.DbUnReadBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
@Keep
public class FirebaseDBVoiceMessage extends BaseFirebaseDatabaseMessage {


    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("voiceLen")
    public int voiceLen;


    /**
     * Marks the message unread with msgStatus -100, like the other create methods.
     */
    public static FirebaseDBVoiceMessage create(DbUnReadBean bigMessage) {
        return new FirebaseDBVoiceMessage(bigMessage.getRandomKey(),
                bigMessage.getSender(),bigMessage.getRecipient() ,bigMessage.getTimestamp(),
                bigMessage.getType(),false,-100,
                bigMessage.getUrl(), bigMessage.getAudioLength(), bigMessage.getReceiveVersion());
    }

    public FirebaseDBVoiceMessage() {
    }

    public FirebaseDBVoiceMessage(String randomKey, int sender, int recipient, long timestamp, int type, boolean isRead, int msgStatus, String url, int voiceLen) {
        this(randomKey,sender,recipient,timestamp,type,isRead,msgStatus,url,voiceLen,0);
    }

    public FirebaseDBVoiceMessage(String randomKey, int sender, int recipient, long timestamp, int type, boolean isRead, int msgStatus, String url, int voiceLen, int receiveVersion) {
        super(randomKey, sender, recipient, timestamp, type, isRead, msgStatus, receiveVersion);
        this.url = url;
        this.voiceLen = voiceLen;
    }

    public String getUrl() {
        return url;
    }

    public int getVoiceLen() {
        return voiceLen;
    }

    /**
     * Null is stored as an empty string; the constructors keep null as given.
     */
    public void setUrl(String url) {
        this.url = url==null?"":url;
    }

    public void setVoiceLen(int voiceLen) {
        this.voiceLen = voiceLen;
    }

    @Override
    public String toString() {
        // Prints the base fields first, then the URL and length.
        return "VoiceMessage{" + super.toString() +
                "url='" + url + '\'' +
                ", voiceLen=" + voiceLen +
                '}';
    }
}

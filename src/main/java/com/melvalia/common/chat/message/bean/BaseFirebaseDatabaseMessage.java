/*
 * Defines the fields shared by the text, image, voice, gift and system message classes: sender and
 * recipient ids, timestamp, type code, read flag, status, a random key and a receive version. Each
 * field carries @Expose and @SerializedName, so Gson reads and writes it under the same JSON name
 * even when only exposed fields are included. @Keep stops code shrinking from removing or renaming
 * the class. Subclasses chain to the eight-argument constructor and then set their own payload
 * fields.
 */
package com.melvalia.common.chat.message.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 文件描述：Firebase Database
 */
@Keep
public class BaseFirebaseDatabaseMessage implements Serializable {
    /**
     * Identifies a message; FirebaseDbMessageStatus.equals compares wrappers by this value alone.
     */
    @Expose
    @SerializedName("randomKey")
  public  String randomKey;
    @Expose
    @SerializedName("sender")
   public int sender;
    @Expose
    @SerializedName("recipient")
    public int recipient;
    @Expose
    @SerializedName("timestamp")
    public long timestamp;
    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("isRead")
    public boolean isRead;
    @Expose
    @SerializedName("msgStatus")
    public int msgStatus;
    @Expose
    @SerializedName("receiveVersion")
    public int receiveVersion;
    /**
     * No constructor argument sets this; the full constructor resets it to false, and after that
     * it changes only through its setter or deserialization.
     */
    @Expose
    @SerializedName("hasSeeUserMessageCount")
    public boolean hasSeeUserMessageCount;


    /**
     * The no-arg constructor lets deserializers build an instance and then fill the public fields.
     */
    public BaseFirebaseDatabaseMessage() {
    }

    /**
     * Takes every field except hasSeeUserMessageCount. The random key is stored as given, so a
     * null key stays null here, unlike in setRandomKey.
     */
    public BaseFirebaseDatabaseMessage(String randomKey, int sender, int recipient, long timestamp, int type, boolean isRead, int msgStatus, int receiveVersion) {
        this.randomKey = randomKey;
        this.sender = sender;
        this.recipient = recipient;
        this.timestamp = timestamp;
        this.type = type;
        this.isRead = isRead;
        this.msgStatus = msgStatus;
        this.receiveVersion = receiveVersion;
        hasSeeUserMessageCount = false;
    }


    public int getMsgStatus() {
        return msgStatus;
    }

    public String getRandomKey() {
        return randomKey;
    }

    public int getReceiveVersion() {
        return receiveVersion;
    }

    public int getRecipient() {
        return recipient;
    }

    public int getSender() {
        return sender;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public boolean isHasSeeUserMessageCount() {
        return hasSeeUserMessageCount;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setHasSeeUserMessageCount(boolean hasSeeUserMessageCount) {
        this.hasSeeUserMessageCount = hasSeeUserMessageCount;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setRandomKey(String randomKey) {
        // Null is stored as an empty string, so a key set through this method is never null.
        this.randomKey = randomKey == null ? "" : randomKey;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setReceiveVersion(int receiveVersion) {
        this.receiveVersion = receiveVersion;
    }

    public void setRecipient(int recipient) {
        this.recipient = recipient;
    }

    public void setSender(int sender) {
        this.sender = sender;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Leaves out receiveVersion and hasSeeUserMessageCount. Subclasses wrap this text with
        // their own prefix and append their payload fields.
        return "sender=" + sender +
                ", isRead=" + isRead +
                ", recipient=" + recipient +
                ", timestamp=" + timestamp +
                ", type=" + type +
                ", msgStatus=" + msgStatus +
                ", randomKey='" + randomKey + '\'';
    }
}

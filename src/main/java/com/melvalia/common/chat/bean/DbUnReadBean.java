/*
 * A Room row in table tb_unsend that stores one chat message, keyed by its random key, together
 * with the chat path it belongs to. The two static factories copy a message's common fields plus
 * the fields that match its concrete type: voice length and url, text, image size and url, or gift
 * size, icon and id. The setters for key, size and url turn null into an empty string.
 */
package com.melvalia.common.chat.bean;

import androidx.annotation.Keep;

import com.melvalia.common.chat.message.bean.BaseFirebaseDatabaseMessage;
import com.melvalia.common.chat.message.bean.FirebaseDBGiftMessage;
import com.melvalia.common.chat.message.bean.FirebaseDBImageMessage;
import com.melvalia.common.chat.message.bean.FirebaseDBTextMessage;
import com.melvalia.common.chat.message.bean.FirebaseDBVoiceMessage;
import com.melvalia.common.chat.message.bean.FirebaseDbMessageStatus;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;
import java.io.Serializable;

/**
 * The unique index on _key repeats the primary key constraint, so inserting a second row with the
 * same key conflicts.
 */
@Entity(tableName = "tb_unsend", indices = {@Index(value = "_key", unique = true)})
@Keep
public class DbUnReadBean implements Serializable {

    public static final long serialVersionUID = 1L;
    // Primary key, and the only field that equals compares. Room requires it to be non-null, and
    // the setter keeps it so by storing an empty string for null.
    @ColumnInfo(name = "_key")
    @NonNull
    @PrimaryKey
    public String randomKey;
    @ColumnInfo(name = "type")
    public int type;
    @ColumnInfo(name = "audioLength")
    public int audioLength;//语音长度
    @ColumnInfo(name = "text")
    public String text;
    // Voice, image and gift rows all store their link here; for a gift it holds the main icon.
    @ColumnInfo(name = "_url")
    public String url; //图片等非文本消息专属
    @ColumnInfo(name = "gift_id")
    public int giftId;
    @ColumnInfo(name = "_size")
    public String size;
    @ColumnInfo(name = "localPath")
    public String localPath;
    @ColumnInfo(name = "timestamp")
    public long timestamp;
    @ColumnInfo(name = "sender")
    public int sender;
    @ColumnInfo(name = "recipient")
    public int recipient;
    @ColumnInfo(name = "receiveVersion")
    public int receiveVersion;
    @ColumnInfo(name = "chatPath")
    public String chatPath;


    // Builds a row from a message, with the local file path supplied by the caller. Fields
    // belonging to other types keep their defaults; for example, a text message leaves url, size
    // and giftId at null, null and 0.
    public static DbUnReadBean chatBeanTransFormDbUnReadBean(BaseFirebaseDatabaseMessage message, String chatPath, String localPath) {
        DbUnReadBean bean = new DbUnReadBean();
        bean.setRandomKey(message.getRandomKey());
        bean.setType(message.getType());
        bean.setChatPath(chatPath);
        // The types are tested in order and only the first match copies its fields. A message of
        // none of these types stores just the common fields.
        if (message instanceof FirebaseDBVoiceMessage) {
            bean.setAudioLength(((FirebaseDBVoiceMessage) message).getVoiceLen());
            bean.setUrl(((FirebaseDBVoiceMessage) message).getUrl());
        } else if (message instanceof FirebaseDBTextMessage) {
            bean.setText(((FirebaseDBTextMessage) message).getText());
        } else if (message instanceof FirebaseDBImageMessage) {
            bean.setSize(((FirebaseDBImageMessage) message).getSize());
            bean.setUrl(((FirebaseDBImageMessage) message).getUrl());
        } else if (message instanceof FirebaseDBGiftMessage) {
            bean.setSize(((FirebaseDBGiftMessage) message).getSize());
            bean.setUrl(((FirebaseDBGiftMessage) message).getMainIcon());
            bean.setGiftId(((FirebaseDBGiftMessage) message).getGiftId());
        }

        bean.setLocalPath(localPath);
        bean.setTimestamp(message.getTimestamp());
        bean.setSender(message.getSender());
        bean.setRecipient(message.getRecipient());
        bean.setReceiveVersion(message.getReceiveVersion());
        return bean;
    }

    // Builds a row from a status wrapper. Key, type, local path, timestamp, sender and recipient
    // come from the wrapper, while the type-specific fields and receiveVersion come from the
    // wrapped message.
    public static DbUnReadBean chatBeanTransFormDbUnReadBean(FirebaseDbMessageStatus message, String chatPath) {
        DbUnReadBean bean = new DbUnReadBean();
        bean.setRandomKey(message.getRandomKey());
        bean.setType(message.getType());
        bean.setChatPath(chatPath);
        BaseFirebaseDatabaseMessage realMessage = message.getMessage();
        if (realMessage instanceof FirebaseDBVoiceMessage) {
            bean.setAudioLength(((FirebaseDBVoiceMessage) realMessage).getVoiceLen());
            bean.setUrl(((FirebaseDBVoiceMessage) realMessage).getUrl());
        } else if (realMessage instanceof FirebaseDBTextMessage) {
            bean.setText(((FirebaseDBTextMessage) realMessage).getText());
        } else if (realMessage instanceof FirebaseDBImageMessage) {
            bean.setSize(((FirebaseDBImageMessage) realMessage).getSize());
            bean.setUrl(((FirebaseDBImageMessage) realMessage).getUrl());
        } else if (realMessage instanceof FirebaseDBGiftMessage) {
            bean.setSize(((FirebaseDBGiftMessage) realMessage).getSize());
            bean.setUrl(((FirebaseDBGiftMessage) realMessage).getMainIcon());
            bean.setGiftId(((FirebaseDBGiftMessage) realMessage).getGiftId());
        }

        bean.setLocalPath(message.getLocalPath());
        bean.setTimestamp(message.getTimestamp());
        bean.setSender(message.getSender());
        bean.setRecipient(message.getRecipient());
        // Unlike the other common fields, this one reads the inner message, so realMessage must be
        // non-null by this point.
        bean.setReceiveVersion(realMessage.getReceiveVersion());
        return bean;
    }

    // Two rows are equal when their keys match, whatever their other fields hold. An argument that
    // is not a row is unequal.
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DbUnReadBean) {
            return ((DbUnReadBean) obj).getRandomKey().equals(getRandomKey());
        }
        return false;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public String getChatPath() {
        return chatPath;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getLocalPath() {
        return localPath;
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

    public String getSize() {
        return size;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public void setChatPath(String chatPath) {
        this.chatPath = chatPath;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setRandomKey(String randomKey) {
        // Null becomes an empty string so the non-null key column still gets a value.
        this.randomKey = null == randomKey ? "" : randomKey;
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

    public void setSize(String size) {
        // The same null-to-empty rule as the key, applied here to size.
        this.size = null == size ? "" : size;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        // Null becomes an empty string, so a voice, image or gift row with no link stores an empty
        // url rather than null.
        this.url = null == url ? "" : url;
    }
}

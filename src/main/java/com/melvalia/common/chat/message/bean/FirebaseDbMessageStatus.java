/*
 * Wraps a chat message with display and sending state for a message list. That state covers a
 * local file path, a local-message flag, whether to show a time, playback and audio-loading flags,
 * and a sending state. The two-argument constructor looks up the local path in the cache for image
 * and voice messages. The three-argument constructor takes the path as given and marks the wrapper
 * local. create(DbUnReadBean) picks the message subclass from the type code and always uses the
 * local constructor with sending state 2, which isSendFail reports as failed.
 */
package com.melvalia.common.chat.message.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.melvalia.common.chat.bean.DbUnReadBean;
import com.calteria.app.CacheManager;
import androidx.annotation.NonNull;

@Keep
public class FirebaseDbMessageStatus<T extends BaseFirebaseDatabaseMessage> {

    /**
     * create rejects null here, but setMessage does no check.
     */
    public T mMessage;
    public String mLocalPath;
    /**
     * Becomes true only through the three-argument constructor.
     */
    public boolean mIsLocal = false;
    public boolean mShouldShowTime = false;
    public boolean isPlaying = false;

    /**
     * 0 means sending, 1 sent and 2 failed, as read by isSending, isSendSuccess and isSendFail.
     */
    public int mSendingState;
    public boolean mIsAudioLoading;


    /**
     * Throws RuntimeException for a null message before the constructor calls getType on it.
     */
    public static <T extends BaseFirebaseDatabaseMessage> FirebaseDbMessageStatus<T> create(T message,
                                                                                            int sendingState) {
        if (message ==null){throw new RuntimeException("StatusMessage message can't null") ;}
        return new FirebaseDbMessageStatus<T>(message, sendingState);
    }



    public FirebaseDbMessageStatus(@NonNull T message,
                                   int sendingState) {
        this.mMessage = message;
        this.mSendingState = sendingState;
        this.mLocalPath =null;
        // 1：图片，2：语音
        switch (message.getType()){
            case 1:
                String url = ((FirebaseDBImageMessage) message).getUrl();
                // A null or empty URL skips the cache lookup and leaves the path null.
                if (!TextUtils.isEmpty(url)){
                    mLocalPath = CacheManager.getInstance().getLocalPath(url);
                }
                break;
            case 2:
                String url1 = ((FirebaseDBVoiceMessage) message).getUrl();
                if (!TextUtils.isEmpty(url1)){
                    mLocalPath = CacheManager.getInstance().getLocalPath(url1);
                }
                break;
        }
    }


    /**
     * Type 1 gives an image message, 2 a voice message, 3 a gift message, and any other value a
     * text message. Each is wrapped as local with sending state 2 and the bean's stored local
     * path. For example, a bean of type 2 becomes a FirebaseDBVoiceMessage whose voiceLen is the
     * bean's audio length.
     */
    public static FirebaseDbMessageStatus create (DbUnReadBean bigMessage) {
        int type = bigMessage.getType();
        FirebaseDbMessageStatus messageStatus;
        switch (type) {
            case 1:
                FirebaseDBImageMessage firebaseDBImageMessage = FirebaseDBImageMessage.create(bigMessage);
                messageStatus = new FirebaseDbMessageStatus<>(firebaseDBImageMessage, 2, bigMessage.getLocalPath());
                break;
            case 2:
                FirebaseDBVoiceMessage voiceMessage = FirebaseDBVoiceMessage.create(bigMessage);
                messageStatus = new FirebaseDbMessageStatus<>(voiceMessage, 2, bigMessage.getLocalPath());
                break;
            case 3:
                FirebaseDBGiftMessage giftMessage = FirebaseDBGiftMessage.create(bigMessage);
                messageStatus = new FirebaseDbMessageStatus<>(giftMessage, 2, bigMessage.getLocalPath());
                break;
            default:
                FirebaseDBTextMessage textMessage = FirebaseDBTextMessage.create(bigMessage);
                messageStatus = new FirebaseDbMessageStatus<>(textMessage, 2, bigMessage.getLocalPath());
        }
        return messageStatus;
    }



     /**
      * Makes the same null check as the two-argument create, but keeps the given local path and
      * marks the wrapper local.
      */
     public static <T extends BaseFirebaseDatabaseMessage> FirebaseDbMessageStatus<T> create(T message, int sendingState, String localPath) {
        if (message ==null){throw new RuntimeException("StatusMessage message can't null") ;}
        return new FirebaseDbMessageStatus<>(message, sendingState, localPath);
    }

    // 本地消息
    public FirebaseDbMessageStatus(@NonNull T message,
                                   int sendingState,
                                   String localPath) {
        // Takes the path as given with no cache lookup, unlike the two-argument constructor.
        mIsLocal = true;
        this.mMessage = message;
        this.mSendingState = sendingState;
        this.mLocalPath = localPath;
    }


    @Override
    public boolean equals(Object o) {
        // Compares only the random keys of the wrapped messages. List lookups such as indexOf and
        // remove therefore match a wrapper for the same message even when its display or sending
        // state differs.
        return o instanceof FirebaseDbMessageStatus && ((FirebaseDbMessageStatus<?>) o).getMessage().getRandomKey().equals(getMessage().getRandomKey());
    }

    @Override
    public String toString() {
        return "StatusMessage{" +
                "mMessage=" + mMessage +
                ", mLocalPath='" + mLocalPath + '\'' +
                ", mShouldShowTime=" + mShouldShowTime +
                ", isPlaying=" + isPlaying +
                ", mSendingState=" + mSendingState +
                '\'' +
                '}';
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    @NonNull
    public T getMessage() {
        return mMessage;
    }

    public String getRandomKey() {
        return getMessage().getRandomKey();
    }
    public int getRecipient() {
        return mMessage.getRecipient();
    }
    public int getSender() {
        return mMessage.getSender();
    }

    public int getSendingState() {
        return mSendingState;
    }

    public long getTimestamp() {
        return mMessage.getTimestamp();
    }


    public int getType() {
        return mMessage.getType();
    }

    public boolean isLocal() {
        return mIsLocal;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isRead() {
        return this.mMessage.isRead();
    }
    public boolean isSendFail() {
        return mSendingState == 2;
    }

    public boolean isSendSuccess() {
        return mSendingState == 1;
    }

    public boolean isSending() {
        return mSendingState == 0;
    }

    public boolean isShouldShowTime() {
        return mShouldShowTime;
    }

    public boolean ismIsAudioLoading() {
        return mIsAudioLoading;
    }

    public void setLocalPath(String localPath) {
        // Null becomes an empty string, so after this call the path is never null, although the
        // constructors can leave it null.
        this.mLocalPath = localPath==null?"":localPath;
    }

    public void setMessage(T message) {
        this.mMessage = message;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
    public void setRead(boolean isRead) {
        this.mMessage.setRead(isRead);
    }
    public void setSendingState(int sendingState) {
        this.mSendingState = sendingState;
    }

    public void setShouldShowTime(boolean shouldShowTime) {
        this.mShouldShowTime = shouldShowTime;
    }

    public void setmIsAudioLoading(boolean mIsAudioLoading) {
        this.mIsAudioLoading = mIsAudioLoading;
    }
}

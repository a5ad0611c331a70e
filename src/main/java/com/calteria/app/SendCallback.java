package com.calteria.app;

import com.melvalia.common.chat.bean.DbUnReadBean;

/**
 * Receives the result of a chat file upload: a finished upload asks the chat to send the message,
 * a failed one marks it as not sent.
 */
public class SendCallback {
    public final ChatCallback chatCallback;

    public SendCallback(ChatCallback chatCallback) {
        this.chatCallback = chatCallback;
    }

    public void onUploadSuccess(DbUnReadBean bean) {
        // A null chatCallback makes both results no-ops, and the upload outcome then goes nowhere.
        if (chatCallback != null) {
            chatCallback.onMessageSendRequested(bean);
        }
    }

    public void onUploadFailed(DbUnReadBean bean) {
        if (chatCallback != null) {
            chatCallback.onMessageStatusChanged(bean);
        }
    }
}

package com.calteria.app;

import com.melvalia.common.chat.bean.DbUnReadBean;

/**
 * The chat screen's side of sending a message with a file: told when the message failed, and
 * asked to send it once its file is uploaded.
 */
public interface ChatCallback {
    /**
     * Called when sending bean failed.
     */
    void onMessageStatusChanged(DbUnReadBean bean);

    /**
     * Called once the file is uploaded, to send bean.
     */
    void onMessageSendRequested(DbUnReadBean bean);
}

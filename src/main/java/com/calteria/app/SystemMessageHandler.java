package com.calteria.app;

import com.google.firebase.database.DataSnapshot;
import com.melvalia.common.chat.message.bean.FbSysMessage;

/**
 * Reads a system message as it is added to the system channel. The list row is kept by
 * MessageFragment's value listener; no event type is acted on here yet, so each one is only logged.
 */
public class SystemMessageHandler {

    public static void handle(DataSnapshot snapshot) {
        FbSysMessage message;
        try {
            message = snapshot.getValue(FbSysMessage.class);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        // getValue gives null when the snapshot holds no data.
        if (message == null) {
            return;
        }
        Logger2.d("SystemMessageHandler", "system message eventType: " + message.getEventType());
    }
}

package com.melvalia.common.chat.message.bean;

import androidx.annotation.Keep;

import com.calteria.app.JsonField;
import com.calteria.app.JsonName;

import java.io.Serializable;

/**
 * 文件描述：系统消息
 */

@Keep
public class FbSysMessage extends BaseFirebaseDatabaseMessage implements Serializable {
    /**
     * eventType has no setter, so it is filled through the public field.
     */
    @JsonField
    @JsonName("eventType")
   public int eventType;

    public int getEventType() {
        return eventType;
    }
}

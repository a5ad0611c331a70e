/*
 * Adds an integer event type, serialized as eventType, to the shared message fields.
 */
package com.melvalia.common.chat.message.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 文件描述：系统消息
 */

@Keep
public class FbSysMessage extends BaseFirebaseDatabaseMessage implements Serializable {
    @Expose
    @SerializedName("eventType")
   public int eventType;

    public int getEventType() {
        return eventType;
    }
}

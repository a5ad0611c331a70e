package com.calteria.app;

import java.io.Serializable;
import java.util.ArrayList;

public class ServerResponse implements Serializable {

    public static final long SERIAL_VERSION = 1;
    @JsonName("userInfo")
    @JsonField
    public ChatUserInfo userInfo;
    @JsonName("status")
    @JsonField
    public String status;
    @JsonName("code")
    @JsonField
    public int code;
    @JsonName("messageContent")
    @JsonField
    public ArrayList<ChatMessage> messageContent;
    @JsonName("message")
    @JsonField
    public String message;
    /**
     * This key is snake_case, unlike the camelCase keys around it; keep it as written.
     */
    @JsonName("user_relations")
    @JsonField
    public UserRelations userRelations;

    public void setUserInfo(ChatUserInfo chatUserInfo) {
        this.userInfo = chatUserInfo;
    }

    public String getMessage() {
        return this.message;
    }

    public ArrayList<ChatMessage> getMessageContent() {
        return this.messageContent;
    }

    public void setUserRelations(UserRelations userRelations) {
        this.userRelations = userRelations;
    }

    public int getCode() {
        return this.code;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    /**
     * Null whenever no relations were set or received, so callers must check.
     */
    @Nullable2
    public UserRelations getUserRelations() {
        return this.userRelations;
    }

    public void setCode(int i) {
        this.code = i;
    }

    public void setMessageContent(ArrayList<ChatMessage> arrayList) {
        this.messageContent = arrayList;
    }

    public ChatUserInfo getUserInfo() {
        return this.userInfo;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public String getStatus() {
        return this.status;
    }
}

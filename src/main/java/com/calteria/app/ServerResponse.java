/*
 * Serializable reply envelope filled by Gson, holding a status, a numeric code, a message and
 * optional user info, chat messages and user relations.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.ArrayList;

public class ServerResponse implements Serializable {

    public static final long SERIAL_VERSION = 1;
    /**
     * Every instance field carries Expose, so Gson includes all of them even when it is set to
     * skip fields without that annotation.
     */
    @SerializedName("userInfo")
    @Expose
    public User userInfo;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("code")
    @Expose
    public int code;
    /**
     * Null rather than empty when the payload has no messageContent key.
     */
    @SerializedName("messageContent")
    @Expose
    public ArrayList<ChatMessage> messageContent;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * The only snake_case key in this class, so it must be kept distinct from the camelCase keys.
     */
    @SerializedName("user_relations")
    @Expose
    public UserRelations userRelations;

    public void setUserInfo(User chatUserInfo) {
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
     * Only this getter is marked Nullable, but every object field here is null when its key is
     * absent.
     */
    @Nullable
    public UserRelations getUserRelations() {
        return this.userRelations;
    }

    public void setCode(int i) {
        this.code = i;
    }

    public void setMessageContent(ArrayList<ChatMessage> arrayList) {
        this.messageContent = arrayList;
    }

    public User getUserInfo() {
        return this.userInfo;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public String getStatus() {
        return this.status;
    }
}

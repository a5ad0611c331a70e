/*
 * Holds a server tip for a party host: a numeric reason, text content, whether the live session
 * may continue and when a block expires. Gson fills the public fields by the annotated keys, and
 * @Keep preserves the names it needs.
 */
package com.melvalia.common.rtm.msg;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@Keep
public class PartyHostServerTipBean implements Serializable {


    public static final long serialVersionUID = 1L;

    /**
     * Reason codes are plain ints whose meaning is decided by the code that reads them; a missing
     * key leaves 0.
     */
    @SerializedName(  value = "reason" )
    public int reason;
    @SerializedName(  value = "content" )
    public String content;
    @SerializedName(  value = "live_continue" )
    public boolean live_continue;
    /**
     * Stored as a long, so values past the int range fit; a missing key leaves 0.
     */
    @SerializedName(  value = "blocked_expired_at" )
    public long blocked_expired_at;

    public long getBlocked_expired_at(){
        return blocked_expired_at;
    }

    public String getContent(){
        return content;
    }

    public int getReason(){
        return reason;
    }

    public boolean isLive_continue(){
        return live_continue;
    }

    public void setBlocked_expired_at(long blocked_expired_at) {
        this.blocked_expired_at = blocked_expired_at;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLive_continue(boolean live_continue) {
        this.live_continue = live_continue;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "PartyHostServerTipBean{" +
                "reason=" + reason +
                ", content='" + content + '\'' +
                ", live_continue=" + live_continue +
                ", blocked_expired_at=" + blocked_expired_at +
                '}';
    }
}

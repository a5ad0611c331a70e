/*
 * Serializable holder for per-conversation data: an entry-effect id with its expiry timestamp and
 * a video chat count. Each field has a plain getter and setter with no checks. @Keep stops
 * shrinking from renaming these fields.
 */
package com.melvalia.common.bean.videochat;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ConversationBean implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     *  入场特效过期时间戳
     */
    public long entry_effect_expired_at;

    /**
     * 入场特效ID
     */
    public int  entry_effect_id;

    /**
     * 视频聊天次数
     */
    public int video_times;

    /**
     * Returns the stored value unchanged; comparing it with the current time is left to the
     * caller.
     */
    public long getEntry_effect_expired_at() {
        return entry_effect_expired_at;
    }

    public int getEntry_effect_id() {
        return entry_effect_id;
    }

    public int getVideo_times() {
        return video_times;
    }

    public void setEntry_effect_expired_at(long entry_effect_expired_at) {
        this.entry_effect_expired_at = entry_effect_expired_at;
    }

    public void setEntry_effect_id(int entry_effect_id) {
        this.entry_effect_id = entry_effect_id;
    }

    public void setVideo_times(int video_times) {
        this.video_times = video_times;
    }
}

package com.melvalia.common.bean;

import androidx.annotation.Keep;

import com.calteria.app.JsonField;
import com.calteria.app.JsonKey;
import com.calteria.app.User;

import java.io.Serializable;

/**
 * 关注实体类
 */
@Keep
public class FollowBean implements Serializable {
    public static final long serialVersionUID = 1L;

    @JsonField
    @JsonKey("each_follows")
    public int eachFollows; //是否上互相关
    @JsonField
    @JsonKey("user")
    public User user;
    @JsonField
    @JsonKey("type")
    public int type;
    @JsonField
    @JsonKey("is_live")
    public int isLive;

    public int getType() {
        return type;
    }

    /**
     * Only exactly 1 reads as true. 0 or any other value from each_follows reads as false.
     */
    public boolean getEachFollows() {
        return eachFollows == 1;
    }

    public void setEachFollows(int eachFollows) {
        this.eachFollows = eachFollows;
    }

    /**
     * The same rule applies to is_live: only 1 counts as live.
     */
    public boolean getIsLive() {
        return isLive == 1;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}

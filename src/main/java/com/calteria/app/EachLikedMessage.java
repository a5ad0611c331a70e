package com.calteria.app;

import java.io.Serializable;

/**
 * A push message of type "EACH_LIKED": the user and another liked each other.
 */
public class EachLikedMessage implements Serializable {
    /**
     * This is "EACH_LIKED" for this message; it is stored as received and not checked here.
     */
    public String type;
    public Content content;

    public String getType() {
        return type;
    }

    public Content getContent() {
        return content;
    }

    public static class Content implements Serializable {
        /**
         * This holds the user the like was mutual with.
         */
        public EachLikeBean targetUser;

        public EachLikeBean getTargetUser() {
            return targetUser;
        }
    }
}

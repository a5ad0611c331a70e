package com.calteria.app;

import java.io.Serializable;

/**
 * An RTC token and when it expires, in milliseconds; a created party also names its channel.
 */
public class RtcTokenResponse implements Serializable {
    public TokenInfo tokenInfo;
    public String channel;

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public String getChannel() {
        return channel;
    }

    public static class TokenInfo implements Serializable {
        public String token;
        public long expireTime;

        public String getToken() {
            return token;
        }

        public long getExpireTime() {
            return expireTime;
        }
    }
}

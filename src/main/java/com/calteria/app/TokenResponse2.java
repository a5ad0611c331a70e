package com.calteria.app;

import java.io.Serializable;

/**
 * An RTC token and when it expires, in milliseconds.
 */
public class TokenResponse2 implements Serializable {
    public TokenInfo tokenInfo;

    public TokenInfo getTokenInfo() {
        return tokenInfo;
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

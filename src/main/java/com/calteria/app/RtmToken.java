package com.calteria.app;

import java.io.Serializable;

/**
 * What UserApi.getRtmToken answers with: the RTM sign-in token for the party rooms and the
 * channel name.
 */
public class RtmToken implements Serializable {
    /**
     * TokenInfo declares no serialVersionUID, so changing its fields changes its computed id and
     * breaks reading older serialized forms.
     */
    public static final long serialVersionUID = 1L;

    public TokenInfo tokenInfo;
    /** The party channel the token signs into. */
    public String channelName;

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public String getChannelName() {
        return channelName;
    }

    /** The RTM sign-in token and how long it stays valid, in milliseconds. */
    public static class TokenInfo implements Serializable {
        public String token;
        public long expiresIn;

        public String getToken() {
            return token;
        }

        public long getExpiresIn() {
            return expiresIn;
        }
    }
}

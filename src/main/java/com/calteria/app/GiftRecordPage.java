package com.calteria.app;

import java.io.Serializable;

/**
 * The RTM sign-in details for the party rooms: the token and the channel name.
 */
public class GiftRecordPage implements Serializable {
    public RtmToken.TokenInfo tokenInfo;
    public String channelName;

    public RtmToken.TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public String getChannelName() {
        return channelName;
    }
}

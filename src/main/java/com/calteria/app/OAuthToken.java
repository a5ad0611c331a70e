/*
 * Holds an OAuth token response; each @Key names the wire parameter that fills its field.
 */
package com.calteria.app;

import com.google.api.client.util.Key;
import com.google.api.client.util.Beta;

@Beta
public final class OAuthToken {
    @Key("oauth_token")
    public String token;
    @Key("oauth_token_secret")
    public String tokenSecret;
    @Key("oauth_callback_confirmed")
    public Boolean callbackConfirmed;
}

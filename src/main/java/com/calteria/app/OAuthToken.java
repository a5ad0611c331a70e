package com.calteria.app;

@KeepMarker
public final class OAuthToken {
    @JsonField("oauth_token")
    public String token;
    @JsonField("oauth_token_secret")
    public String tokenSecret;
    @JsonField("oauth_callback_confirmed")
    public Boolean callbackConfirmed;
}

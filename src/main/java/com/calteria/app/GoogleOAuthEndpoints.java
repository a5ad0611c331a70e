/*
 * Holds fixed Google OAuth 2.0 endpoint URLs and the out-of-band redirect URI as public string
 * constants, with no behaviour of its own.
 */
package com.calteria.app;

import com.google.api.client.util.Beta;

public class GoogleOAuthEndpoints {

    public static final String oobRedirectUri = "urn:ietf:wg:oauth:2.0:oob";

    public static final String authUrl = "https://accounts.google.com/o/oauth2/auth";
    public static final String tokenUrl = "https://oauth2.googleapis.com/token";
    @Beta public static final String certsUrl = "https://www.googleapis.com/oauth2/v1/certs";

}

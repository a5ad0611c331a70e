package com.calteria.app;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class HttpClientFactory {

    /**
     * Builds a new client on every call, so callers should reuse the result.
     */
    public static HttpClient createClient() throws GeneralSecurityException, IOException {
        return new HttpClient.Builder()
                .setKeyStore(KeyStoreHolder.getKeyStore())
                .build();
    }

}

/*
 * Builds a new Google HTTP client NetHttpTransport on each call, trusting only the certificates in
 * the key store that KeyStoreHolder.getKeyStore() returns.
 */
package com.calteria.app;

import java.io.IOException;
import java.security.GeneralSecurityException;
import com.google.api.client.http.javanet.NetHttpTransport;

public class HttpClientFactory {

    public static NetHttpTransport createClient() throws GeneralSecurityException, IOException {
        return new NetHttpTransport.Builder()
                .trustCertificates(KeyStoreHolder.getKeyStore())
                .build();
    }

}

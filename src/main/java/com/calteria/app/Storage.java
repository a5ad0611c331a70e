/*
 * Declares key-based operations to check for, read into, and write an OAuth2 Credential, each of
 * which may throw IOException.
 */
package com.calteria.app;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.util.Beta;
import java.io.IOException;

@Deprecated
@Beta
public interface Storage {
    boolean contains(String key, Credential credential) throws IOException;

    void read(String key, Credential credential) throws IOException;

    void write(String key, Credential value) throws IOException;
}

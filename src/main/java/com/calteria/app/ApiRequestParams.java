package com.calteria.app;

import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;

import java.io.IOException;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;

/**
 * Adds the optional key and userIp query parameters to each Google API client request; a null
 * value leaves that parameter out.
 */
public class ApiRequestParams implements GoogleClientRequestInitializer {

    public final String apiKey;

    public final String userIp;

    public ApiRequestParams() {
        this(null);
    }

    public ApiRequestParams(String apiKey) {
        this(apiKey, null);
    }

    public ApiRequestParams(String apiKey, String userIp) {
        this.apiKey = apiKey;
        this.userIp = userIp;
    }

    /** Returns a string for an API Key if it exists, or returns {@code null}. */
    public final String getApiKey() {
        return apiKey;
    }

    /** Returns a string for a client's IP address if it exists, or returns {@code null}. */
    public final String getUserIp() {
        return userIp;
    }

    /**
     * Both getters are final, so subclasses cannot change what is sent here.
     */
    @Override
    public void initialize(AbstractGoogleClientRequest<?> request) throws IOException {
        // Add API Key (if applicable).
        String apiKey = getApiKey();
        if (apiKey != null) {
            request.put("key", apiKey);
        }
        // Add User IP (if applicable).
        String userIp = getUserIp();
        if (userIp != null) {
            request.put("userIp", userIp);
        }
    }

}

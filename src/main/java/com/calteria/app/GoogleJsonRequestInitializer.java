/*
 * Initializes Google API client requests in two stages: the base initialization from
 * ApiRequestParams always runs first, then the request is cast to a JSON client request and passed
 * to a hook that subclasses override.
 */
package com.calteria.app;

import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;

import java.io.IOException;

public class GoogleJsonRequestInitializer extends ApiRequestParams {

    public GoogleJsonRequestInitializer() {}

    public GoogleJsonRequestInitializer(String key, String userIp) {
        super(key, userIp);
    }

    public GoogleJsonRequestInitializer(String key) {
        super(key);
    }

    @Override
    public final void initialize(AbstractGoogleClientRequest<?> request) throws IOException {
        super.initialize(request);
        // A request that is not an AbstractGoogleJsonClientRequest throws ClassCastException here,
        // after the base initialization has already run.
        initializeJson((AbstractGoogleJsonClientRequest<?>) request);
    }

    /**
     * Empty by default; subclasses add JSON-specific setup here.
     */
    public void initializeJson(AbstractGoogleJsonClientRequest<?> request) throws IOException {}
}

package com.calteria.app;

import com.google.api.client.http.LowLevelHttpResponse;

import java.io.InputStream;

/**
 * The base that HttpFetchResponse extends: google-http-client's LowLevelHttpResponse with the
 * body read through getContentStream() and the redirect target through getRedirectUrl() and
 * getFinalUrl().
 */
public abstract class HttpResponse extends LowLevelHttpResponse {

    public abstract InputStream getContentStream();

    public abstract String getRedirectUrl();

    public abstract String getFinalUrl();

    @Override
    public InputStream getContent() {
        return getContentStream();
    }

    /** URLFetch gives no status line; google-http-client's HttpResponse then uses the code. */
    @Override
    public String getStatusLine() {
        return null;
    }

    @Override
    public String getReasonPhrase() {
        return null;
    }
}

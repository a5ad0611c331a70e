/*
 * Adapts a google-http-client low-level request onto the App Engine URL Fetch service. The
 * constructor builds the HTTPRequest, headers are added to it as they arrive, and execute buffers
 * any body in memory, sends it with a blocking fetch and wraps the reply in HttpFetchResponse.
 */
package com.calteria.app;

import com.google.appengine.api.urlfetch.FetchOptions;
import com.google.appengine.api.urlfetch.HTTPHeader;
import com.google.appengine.api.urlfetch.HTTPMethod;
import com.google.appengine.api.urlfetch.HTTPRequest;
import com.google.appengine.api.urlfetch.HTTPResponse;
import com.google.appengine.api.urlfetch.URLFetchServiceFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;

public final class UrlFetchRequest extends LowLevelHttpRequest {
    public final HTTPRequest request;

    public UrlFetchRequest(FetchOptions configuration, HTTPMethod method, String url) throws IOException {
        this.request = new HTTPRequest(new URL(url), method, configuration);
    }

    @Override
    public LowLevelHttpResponse execute() throws IOException {
        // Content type and encoding become ordinary headers, and the whole body is copied into a
        // byte array; an empty body sets no payload.
        if (this.getStreamingContent() != null) {
            String contentType = this.getContentType();
            if (contentType != null) {
                this.addHeader("Content-Type", contentType);
            }

            String contentEncoding = this.getContentEncoding();
            if (contentEncoding != null) {
                this.addHeader("Content-Encoding", contentEncoding);
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            this.getStreamingContent().writeTo(output);
            byte[] payload = output.toByteArray();
            if (payload.length != 0) {
                this.request.setPayload(payload);
            }
        }

        HTTPResponse response = URLFetchServiceFactory.getURLFetchService().fetch(this.request);
        return new HttpFetchResponse(response);
    }

    @Override
    public void addHeader(String name, String value) {
        this.request.addHeader(new HTTPHeader(name, value));
    }

    @Override
    public void setTimeout(int connectTimeout, int readTimeout) {
        // URL Fetch takes one deadline in seconds, so both millisecond timeouts are summed: 20000
        // and 30000 give 50.0. If either is 0 the deadline is Double.MAX_VALUE.
        double seconds = connectTimeout != 0 && readTimeout != 0 ? (double)(connectTimeout + readTimeout) / 1000.0D : Double.MAX_VALUE;
        this.request.getFetchOptions().setDeadline(seconds);
    }
}

package com.calteria.app;

import java.io.IOException;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.protocol.HttpContext;

/**
 * Handles one request and its response; failures surface as HttpException or IOException.
 */
public interface Interceptor {
    void process(HttpRequest request, HttpContext response) throws HttpException, IOException;
}

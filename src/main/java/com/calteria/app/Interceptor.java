package com.calteria.app;

import java.io.IOException;

/**
 * Handles one request and its response; failures surface as HttpException2 or IOException.
 */
public interface Interceptor {
    void process(HttpRequest request, Response2 response) throws HttpException2, IOException;
}

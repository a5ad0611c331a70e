package com.calteria.app;

/**
 * Implementations report failure by throwing HttpException2.
 */
public interface ServiceHandler {

  void handle(HttpRequestLine httpRequestLine, HttpResponseMessage httpResponse, Response2 response) throws HttpException2;
}

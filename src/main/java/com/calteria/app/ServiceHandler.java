/*
 * Declares one callback that receives an Apache HttpCore request, a response and a context, and
 * returns nothing.
 */
package com.calteria.app;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.protocol.HttpContext;

/**
 * Implementations report failure by throwing HttpException.
 */
public interface ServiceHandler {

  void handle(HttpRequest httpRequestLine, HttpResponse httpResponse, HttpContext response) throws HttpException;
}

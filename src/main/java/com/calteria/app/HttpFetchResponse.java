/*
 * Adapts a URLFetch HTTPResponse to the google-api-client LowLevelHttpResponse contract. The
 * constructor walks the uncombined headers once. It stores names and values in two parallel lists
 * and caches the content type, encoding and length. The getters read those copies, or read the
 * status code and body straight from the wrapped response.
 */
package com.calteria.app;

import com.google.appengine.api.urlfetch.HTTPHeader;
import com.google.appengine.api.urlfetch.HTTPResponse;

import com.google.api.client.http.LowLevelHttpResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link LowLevelHttpResponse} subclass that wraps an instance of
 * {@link HTTPResponse} returned from the URLFetch Service.
 */
public final class HttpFetchResponse extends LowLevelHttpResponse {

  public final HTTPResponse response;
  public final ArrayList<String> headerNames = new ArrayList<>();
  public final ArrayList<String> headerValues = new ArrayList<>();
  public String contentType;
  public String contentEncoding;
  public long contentLength;

  public HttpFetchResponse(HTTPResponse response) {
    this.response = response;
    // Index i of headerNames pairs with index i of headerValues. A header with a null name or
    // value is dropped from both lists, so their sizes stay equal. Duplicates are kept, and for
    // the three content headers the last one wins.
    for (HTTPHeader httpHeader : (List<HTTPHeader>) response.getHeadersUncombined()) {
      String headerName = httpHeader.getName();
      String headerValue = httpHeader.getValue();
      if (headerName != null && headerValue != null) {
        headerNames.add(headerName);
        headerValues.add(headerValue);
        if ("content-type".equalsIgnoreCase(headerName)) {
          contentType = headerValue;
        } else if ("content-encoding".equalsIgnoreCase(headerName)) {
          contentEncoding = headerValue;
        } else if ("content-length".equalsIgnoreCase(headerName)) {
          try {
            // A value such as "abc" leaves contentLength at the last parsed value, or 0 if none
            // was parsed.
            contentLength = Long.parseLong(headerValue);
          } catch (NumberFormatException e) {
            // continue on.
          }
        }
      }
    }
  }

  @Override
  public InputStream getContent() {
    byte[] content = response.getContent();
    // A new stream is built on each call, so the body can be read more than once; a null body
    // yields null.
    return content == null ? null : new ByteArrayInputStream(content);
  }

  @Override
  public String getContentType() {
    return contentType;
  }

  @Override
  public String getContentEncoding() {
    return contentEncoding;
  }

  @Override
  public String getHeaderName(int index) {
    // The index must be below getHeaderCount, or the list throws IndexOutOfBoundsException.
    return headerNames.get(index);
  }

  @Override
  public String getHeaderValue(int index) {
    return headerValues.get(index);
  }

  @Override
  public int getStatusCode() {
    return response.getResponseCode();
  }

  @Override
  public int getHeaderCount() {
    return headerNames.size();
  }

  @Override
  public long getContentLength() {
    return contentLength;
  }

  /** URLFetch reports only the status code: no status line and no reason phrase. */
  @Override
  public String getStatusLine() {
    return null;
  }

  @Override
  public String getReasonPhrase() {
    return null;
  }

  /**
   * No redirect or final URL is exposed; both methods return null.
   */
  public String getRedirectUrl() {
    return null;
  }

  public String getFinalUrl() {
    return null;
  }
}

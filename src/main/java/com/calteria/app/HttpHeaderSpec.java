package com.calteria.app;

/**
 * Read accessors for a header name, HTTP header and URL query parameter, each also as ByteString.
 */
public interface HttpHeaderSpec extends
        MessageOrBuilder {

    String getName();

    ByteString
    getNameBytes();

    String getHttpHeader();

    ByteString
    getHttpHeaderBytes();

    String getUrlQueryParameter();

    ByteString
    getUrlQueryParameterBytes();
}

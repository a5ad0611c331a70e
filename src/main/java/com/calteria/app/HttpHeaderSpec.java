/*
 * Read accessors of a protocol buffer message with a name, HTTP header and URL query parameter,
 * each as String and ByteString.
 */
package com.calteria.app;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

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

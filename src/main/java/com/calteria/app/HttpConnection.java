/*
 * Abstracts one HTTP request: set the method, headers and a date header, run it with execute, then
 * read the response code, headers and body stream, and disconnect.
 */
package com.calteria.app;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

/**
 * 网络请求
 */
public interface HttpConnection {

    int STATE_ONE = 1;

    int STATE_NONE = 0;

    void execute() throws IOException;

    void disconnect();

    int getResponseCode() throws IOException;

    InputStream getInputStream() throws IOException;

    String getHeaderField(String name);

    Map<String, List<String>> getHeaderFields();

    Map<String, List<String>> getRequestProperties();

    void setRequestProperty(String key, String value);

    boolean setDateHeader(String name, long date);

    boolean setRequestMethod(String method) throws ProtocolException;
}

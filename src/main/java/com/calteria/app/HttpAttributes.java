/*
 * Defines string keys, each prefixed "http.", for naming HTTP request and response attributes such
 * as host, method, route, URL, user agent and status code.
 */
package com.calteria.app;

/**
 * HTTP attribute keys.
 */
public final class HttpAttributes {
    public static final String HOST = "http.host";
    public static final String METHOD = "http.method";
    public static final String PATH = "http.path";
    public static final String ROUTE = "http.route";
    public static final String URL = "http.url";
    public static final String USER_AGENT = "http.user_agent";
    public static final String STATUS_CODE = "http.status_code";
}

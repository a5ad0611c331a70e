package com.calteria.app;

/**
 * HTTP method names.
 */
public final class HttpMethod {
    /**
     * The GET method requests a representation of the specified resource.
     */
    public static final String GET = "GET";
    /**
     * The POST method is used to submit an entity to the specified resource,
     * often causing a change in state or side effects on the server.
     */
    public static final String POST = "POST";
    /**
     * The PUT method replaces all current representations of the target
     * resource with the request payload.
     */
    public static final String PUT = "PUT";
    /**
     * The HEAD method asks for a response identical to a GET request, but
     * without the response body.
     */
    public static final String HEAD = "HEAD";
    /**
     * The DELETE method deletes the specified resource.
     */
    public static final String DELETE = "DELETE";
    /**
     * The PATCH method is used to apply partial modifications to a resource.
     */
    public static final String PATCH = "PATCH";
    /**
     * The OPTIONS method is used to describe the communication options for the
     * target resource.
     */
    public static final String OPTIONS = "OPTIONS";
    /**
     * The CONNECT method establishes a tunnel to the server identified by the
     * target resource.
     */
    public static final String CONNECT = "CONNECT";
    /**
     * The TRACE method performs a message loop-back test along the path to the
     * target resource.
     */
    public static final String TRACE = "TRACE";
}

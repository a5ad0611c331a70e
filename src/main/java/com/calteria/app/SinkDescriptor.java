package com.calteria.app;

/**
 * Describes a call: the kinds of request and response a sink carries.
 */
public class SinkDescriptor<ReqT, RespT> {
}

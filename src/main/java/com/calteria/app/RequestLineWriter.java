package com.calteria.app;

import java.io.IOException;

/**
 * 用于写入请求行的 writer
 */
@Deprecated
public class RequestLineWriter extends AbstractMessageWriter<HttpRequest> {

    /**
     * 构造一个新的请求行 writer
     *
     */
    public RequestLineWriter(final RequestContext rc, final LineFormatter formatter, final HttpParams params) {
        super(rc, formatter, params);
    }

    @Override
    public void write(HttpRequest request) throws IOException {
        // The request line is formatted into the shared lineBuffer first, then written out as one
        // line.
        lineFormatter.formatRequestLine(lineBuffer, request.getRequestLine());
        outputBuffer.writeLine(lineBuffer);
    }
}

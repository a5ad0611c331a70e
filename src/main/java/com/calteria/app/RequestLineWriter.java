package com.calteria.app;

import java.io.IOException;
import org.apache.http.HttpRequest;
import org.apache.http.impl.io.AbstractMessageWriter;
import org.apache.http.io.SessionOutputBuffer;
import org.apache.http.message.LineFormatter;
import org.apache.http.params.HttpParams;

/**
 * 用于写入请求行的 writer
 */
@Deprecated
public class RequestLineWriter extends AbstractMessageWriter<HttpRequest> {

    /**
     * 构造一个新的请求行 writer
     *
     */
    public RequestLineWriter(final SessionOutputBuffer rc, final LineFormatter formatter, final HttpParams params) {
        super(rc, formatter, params);
    }

    @Override
    public void writeHeadLine(HttpRequest request) throws IOException {
        // The request line is formatted into the shared lineBuf first, then written out as one
        // line.
        lineFormatter.formatRequestLine(lineBuf, request.getRequestLine());
        sessionBuffer.writeLine(lineBuf);
    }
}

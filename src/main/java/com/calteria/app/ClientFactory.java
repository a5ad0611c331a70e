package com.calteria.app;

import org.apache.http.HttpRequest;
import org.apache.http.annotation.Contract;
import org.apache.http.annotation.ThreadingBehavior;
import org.apache.http.impl.io.DefaultHttpRequestWriter;
import org.apache.http.io.HttpMessageWriter;
import org.apache.http.io.HttpMessageWriterFactory;
import org.apache.http.io.SessionOutputBuffer;
import org.apache.http.message.BasicLineFormatter;
import org.apache.http.message.LineFormatter;

/**
 * Default {@link HttpMessageWriterFactory} implementation that creates {@link DefaultHttpRequestWriter} objects
 * based on the settings from a {@link LineFormatter}.
 */
@Contract(threading = ThreadingBehavior.IMMUTABLE_CONDITIONAL)
public class ClientFactory implements HttpMessageWriterFactory<HttpRequest> {

    public final static ClientFactory DEFAULT = new ClientFactory();

    public final LineFormatter settings;

    public ClientFactory(final LineFormatter settings) {
        // Null falls back to BasicLineFormatter.INSTANCE, so settings is never null.
        this.settings = settings != null ? settings : BasicLineFormatter.INSTANCE;
    }

    public ClientFactory() {
        this(null);
    }

    @Override
    public HttpMessageWriter<HttpRequest> create(final SessionOutputBuffer context) {
        // Each call creates a new handler, and all handlers share the same settings object.
        return new DefaultHttpRequestWriter(context, this.settings);
    }

}

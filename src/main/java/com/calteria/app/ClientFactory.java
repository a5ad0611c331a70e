package com.calteria.app;

/**
 * Default {@link RequestFactory} implementation that creates {@link RequestHandlerImpl} objects
 * based on the settings from a {@link LineFormatter}.
 */
@ThreadingContract(threading = ThreadingMode.IMMUTABLE_CONDITIONAL)
public class ClientFactory implements RequestFactory<HttpRequestLine> {

    public final static ClientFactory DEFAULT = new ClientFactory();

    public final LineFormatter settings;

    public ClientFactory(final LineFormatter settings) {
        // Null falls back to DefaultSettings.DEFAULT, so settings is never null.
        this.settings = settings != null ? settings : DefaultSettings.DEFAULT;
    }

    public ClientFactory() {
        this(null);
    }

    @Override
    public RequestHandler2<HttpRequestLine> createHandler(final RequestContext context) {
        // Each call creates a new handler, and all handlers share the same settings object.
        return new RequestHandlerImpl(context, this.settings);
    }

}

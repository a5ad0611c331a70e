/*
 * Base for codecs that map Metadata to and from ErrorCode values and write headers through a
 * JsonGenerator2; subclasses supply the five abstract operations.
 */
package com.calteria.app;

import java.io.IOException;

public abstract class StreamCodec {

    public abstract Metadata getStatus();

    public abstract <T extends Metadata> T readStream(ErrorCode code) throws IOException, DataException;

    public abstract ErrorCode createStream(Metadata metadata);

    public abstract void writeHeaders(JsonGenerator2 generator, Metadata metadata) throws IOException, DataException;

    public abstract Metadata getOutboundHeaders();

    /**
     * Returns {@code null} by default.
     */
    public Metadata getFallbackHeaders() {
        // Subclasses that don't override this return null to callers.
        return null;
    }

    /**
     * Returns {@code null} by default.
     */
    public Metadata getInboundTrailers() {
        // Subclasses that don't override this return null to callers.
        return null;
    }

}

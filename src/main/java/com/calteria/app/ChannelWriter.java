package com.calteria.app;

import java.io.IOException;

public interface ChannelWriter {
    /**
     * A write may fail with IOException or GeneratorException; both propagate to the caller.
     */
    void write(JsonGenerator gen, int entryIdx) throws IOException, GeneratorException;
    boolean isClosed();
}

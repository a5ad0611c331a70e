/*
 * Declares a writer that emits the entry at an index through a Jackson JsonGenerator and reports
 * whether it is closed.
 */
package com.calteria.app;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import java.io.IOException;

public interface ChannelWriter {
    void write(JsonGenerator gen, int entryIdx) throws IOException, JsonGenerationException;
    boolean isClosed();
}

package com.calteria.app;

import com.fasterxml.jackson.core.io.MergedStream;
import com.fasterxml.jackson.core.format.MatchStrength;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonFactory;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds one decode input, either as a complete byte array (stream null, first length bytes valid)
 * or as a stream together with bytes already read from it.
 */
public class DecodeInput {
    public final byte[] data;
    public final InputStream stream;
    public final JsonFactory decoder;
    public final MatchStrength result;
    public final int length;

    public DecodeInput(InputStream stream, byte[] data, int length, JsonFactory decoder, MatchStrength result) {
        this.stream = stream;
        this.data = data;
        this.length = length;
        this.decoder = decoder;
        this.result = result;
    }

    /**
     * Returns an {@link InputStream} based on this
     * data regardless of permanence of the underlying data {@link InputStream}.
     * <p/>
     * Note: If the underlying data came from a stream, calling openStream() and consuming the
     * data will consume the input stream.
     */
    public InputStream openStream() {
        if (stream == null) {
            return new ByteArrayInputStream(data, 0, length);
        } else {
            return new MergedStream(null, stream, data, 0, length);
        }
    }

    public JsonFactory getDecoder() {
        return decoder;
    }

    public JsonParser decode() throws IOException {
        // With no decoder this returns null instead of throwing.
        if (decoder == null) {
            return null;
        }

        if (stream == null) {
            return decoder.createParser(data, 0, length);
        }

        return decoder.createParser(openStream());
    }

    public boolean hasDecoder() {
        return decoder != null;
    }

    public MatchStrength getResult() {
        // A null result is reported as INCONCLUSIVE, so callers never see null here.
        return result == null ? MatchStrength.INCONCLUSIVE : result;
    }

    /**
     * Throws NullPointerException when there is no decoder; check hasDecoder() first.
     */
    public String getDecoderName() {
        return decoder.getFormatName();
    }

}

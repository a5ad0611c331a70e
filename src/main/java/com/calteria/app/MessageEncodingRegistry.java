/*
 * Maps message-encoding names to gRPC Decompressor instances in a concurrent map. DEFAULT is built
 * with the gzip and identity codecs, and createEmpty starts with none. register adds or replaces a
 * codec by its encoding name, and lookup returns null for an unknown name.
 */
package com.calteria.app;

import io.grpc.Codec;
import io.grpc.Decompressor;
import com.google.common.base.Preconditions;
import com.google.common.annotations.VisibleForTesting;
import io.grpc.ExperimentalApi;
import javax.annotation.concurrent.ThreadSafe;
import javax.annotation.Nullable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

@ThreadSafe
@ExperimentalApi("https://github.com/grpc/grpc-java/issues/1704")
public final class MessageEncodingRegistry {

    public static final MessageEncodingRegistry DEFAULT = new MessageEncodingRegistry(new Codec.Gzip(), Codec.Identity.NONE);

    public final ConcurrentMap<String, Decompressor> encoders = new ConcurrentHashMap<String, Decompressor>();

    @VisibleForTesting
    public MessageEncodingRegistry(Decompressor... encoders) {
        for (Decompressor encoder : encoders) {
            this.encoders.put(encoder.getMessageEncoding(), encoder);
        }
    }

    /**
     * Creates an empty registry.
     */
    public static MessageEncodingRegistry createEmpty() {
        return new MessageEncodingRegistry();
    }

    public static MessageEncodingRegistry getDefault() {
        return DEFAULT;
    }

    /**
     * Looks up a codec by its message encoding name.
     */
    @Nullable
    public Decompressor lookup(String messageEncoding) {
        return encoders.get(messageEncoding);
    }

    /**
     * Registers a codec under its message encoding name, which must not contain a comma.
     */
    public void register(Decompressor compressor) {
        String encoding = compressor.getMessageEncoding();
        // Encodings are listed comma-separated in gRPC's encoding headers, so a name containing a
        // comma could not be advertised unambiguously.
        Preconditions.checkArgument(!encoding.contains(","), "Comma is currently not allowed in message encoding");
        encoders.put(encoding, compressor);
    }

}

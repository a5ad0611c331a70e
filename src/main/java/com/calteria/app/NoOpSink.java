/*
 * Provides a client stream that accepts every call and does nothing: settings, writes,
 * flow-control requests, cancellation and start are all ignored, so no listener callback is ever
 * made. Its only outputs are an empty attribute set, a readiness of false and the word "noop"
 * added to timeout diagnostics. It holds no state, so the single INSTANCE can be shared by every
 * user.
 */
package com.calteria.app;

import java.io.InputStream;
import io.grpc.Attributes;
import io.grpc.Compressor;
import io.grpc.Deadline;
import io.grpc.DecompressorRegistry;
import io.grpc.Status;
import io.grpc.internal.ClientStream;
import io.grpc.internal.ClientStreamListener;
import io.grpc.internal.InsightBuilder;
import javax.annotation.Nonnull;

/**
 * 空操作的流实现，所有调用均被忽略。
 */
public class NoOpSink implements ClientStream {
    public static final NoOpSink INSTANCE = new NoOpSink();

    @Override
    public void setAuthority(String authority) {
    }

    @Override
    public void setMaxOutboundMessageSize(int maxSize) {
    }

    @Override
    public void setMaxInboundMessageSize(int maxSize) {
    }

    @Override
    public void flush() {
    }

    @Override
    public Attributes getAttributes() {
        return Attributes.EMPTY;
    }

    @Override
    public void request(int numMessages) {
    }

    @Override
    public void optimizeForDirectExecutor() {
    }

    @Override
    public void setCompressor(Compressor compressor) {
    }

    @Override
    public void setFullStreamDecompression(boolean fullStreamDecompression) {
    }

    @Override
    public void setMessageCompression(boolean enable) {
    }

    @Override
    public void appendTimeoutInsight(InsightBuilder builder) {
        // Marks this stream as the no-op one in timeout diagnostics.
        builder.append("noop");
    }

    @Override
    public void writeMessage(InputStream message) {
    }

    @Override
    public boolean isReady() {
        // Never reports ready, so it never signals capacity for writes.
        return false;
    }

    @Override
    public void setDeadline(@Nonnull Deadline deadline) {}

    @Override
    public void cancel(Status reason) {}

    @Override
    public void start(ClientStreamListener listener) {}

    @Override
    public void setDecompressorRegistry(DecompressorRegistry decompressorRegistry) {}

    @Override
    public void halfClose() {}
}

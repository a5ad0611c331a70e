package com.calteria.app;

import java.io.InputStream;

/**
 * 空操作的流实现，所有调用均被忽略。
 */
public class NoOpSink implements CallStream {
    /**
     * Stateless, so a single shared instance serves every caller.
     */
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
    public void appendDiagnostics(DiagnosticBuilder builder) {
        // Leaves a marker so diagnostics show that this stream discards everything.
        builder.append("noop");
    }

    @Override
    public void writeMessage(InputStream message) {
    }

    /**
     * Always false, so callers that wait for readiness never write through this stream.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void setDeadline(@Nonnull Deadline deadline) {}

    @Override
    public void cancel(Status reason) {}

    @Override
    public void start(StreamListener listener) {}

    @Override
    public void setDecompressorRegistry(DecompressorRegistry decompressorRegistry) {}

    @Override
    public void halfClose() {}
}

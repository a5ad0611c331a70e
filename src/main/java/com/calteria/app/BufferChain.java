/*
 * Presents a queue of ReadBuffer segments as one buffer: append adds at the tail and reads consume
 * from the head. Each read method wraps its per-segment step in a ReadOperation and passes it to
 * executeRead, which walks the segments, lowers size by what was transferred and drops drained
 * heads. Segment IOExceptions are caught in the operation and stop the walk, and writeTo rethrows
 * them.
 */
package com.calteria.app;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * {@link ReadBuffer} implementation that stores the data in {@link ReadBuffer} segments which get
 * appended to the chain directly. Reads run across the segments in order.
 */
public class BufferChain extends BaseReadBuffer {
    /**
     * executeRead removes a head segment once its size reaches 0.
     */
    public final Queue<ReadBuffer> segments = new ArrayDeque<ReadBuffer>();
    /**
     * Total unread bytes, maintained by append, slice and executeRead rather than summed from the
     * segments.
     */
    public int size;

    @Override
    public void close() {
        while (!segments.isEmpty()) {
            segments.remove().close();
        }
    }

    @Override
    public void writeTo(final OutputStream out, int length) throws IOException {
        ReadOperation op = new ReadOperation() {
            @Override
            public int transfer(ReadBuffer segment, int length) throws IOException {
                segment.writeTo(out, length);
                return 0;
            }
        };

        executeRead(op, length);
        // On failure the failing segment stays at the head and size is not lowered for it.
        if (op.hasFailed()) {
            throw op.failure;
        }
    }

    @Override
    public void readBytes(final byte[] dest, final int index, int length) {
        executeRead(new ReadOperation() {
            // Reading 6 bytes at index 10 from segments of 3 and 5 bytes fills dest[10..12], then
            // dest[13..15].
            private int pos = index;

            @Override
            public int transfer(ReadBuffer segment, int length) {
                segment.readBytes(dest, pos, length);
                pos += length;
                return 0;
            }
        }, length);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public int readUnsignedByte() {
        ReadOperation op = new ReadOperation() {
            @Override
            public int transfer(ReadBuffer segment, int length) {
                return segment.readUnsignedByte();
            }
        };

        // With length 1 the transfer that reads the byte is the last one run, so op.result holds
        // it.
        executeRead(op, 1);
        return op.result;
    }

    @Override
    public void skipBytes(int length) {
        executeRead(new ReadOperation() {
            @Override
            public int transfer(ReadBuffer segment, int length) {
                segment.skipBytes(length);
                return 0;
            }
        }, length);
    }

    @Override
    public void readInto(final ByteBuffer buf) {
        executeRead(new ReadOperation() {
            @Override
            public int transfer(ReadBuffer segment, int length) {
                int prevLimit = buf.limit();
                // Narrows the limit so the segment fills at most len bytes, then restores it.
                buf.limit(buf.position() + length);
                segment.readInto(buf);
                buf.limit(prevLimit);
                return 0;
            }
        }, buf.remaining());
    }

    @Override
    public BufferChain slice(int length) {
        ensureReadable(length);
        // Lowered up front because the loop below moves bytes out without going through
        // executeRead.
        size -= length;

        BufferChain newSlice = new BufferChain();
        int remaining = length;

        while (remaining > 0) {
            ReadBuffer segment = segments.peek();
            // A bigger head is split with its own slice, and an equal or smaller one moves whole.
            // For example, with heads of 4 and 6 bytes, slice(7) moves the 4-byte segment, then
            // takes a 3-byte slice of the 6-byte one.
            if (segment.size() > remaining) {
                newSlice.append(segment.slice(remaining));
                remaining = 0;
            } else {
                newSlice.append(segments.poll());
                remaining -= segment.size();
            }
        }
        return newSlice;
    }

    /**
     * Appends another ReadBuffer. A BufferChain will get the segments of the other BufferChain appended one by one.
     * The other BufferChain will get cleared without closing any segments.
     */
    public void append(ReadBuffer other) {
        if (!(other instanceof BufferChain)) {
            segments.add(other);
            size += other.size();
            return;
        }

        BufferChain that = (BufferChain) other;
        while (!that.segments.isEmpty()) {
            ReadBuffer segment = that.segments.remove();
            segments.add(segment);
        }
        size += that.size;
        that.size = 0;
        // that.segments is empty by now, so this closes no segment.
        that.close();
    }

    private void dropEmptyHead() {
        // Callers must ensure the queue is non-empty, because peek on an empty ArrayDeque returns
        // null.
        if (segments.peek().size() == 0) {
            segments.remove().close();
        }
    }

    private void executeRead(ReadOperation op, int length) {
        ensureReadable(length);
        if (!segments.isEmpty()) {
            dropEmptyHead();
        }

        int remaining = length;
        while (remaining > 0 && !segments.isEmpty()) {
            ReadBuffer segment = segments.peek();
            // For example, 10 remaining over a 4-byte head transfers 4, drops that head and
            // continues with 6.
            int len = Math.min(remaining, segment.size());

            op.execute(segment, len);
            if (op.hasFailed()) {
                return;
            }
            remaining -= len;
            size -= len;
            dropEmptyHead();
        }
        // Reached when the segments run out before length is met.
        if (remaining > 0) {
            throw new AssertionError("Failed executing read operation");
        }
    }

    public abstract static class ReadOperation {
        public IOException failure;
        public int result;

        public final boolean hasFailed() {
            return failure != null;
        }

        public final void execute(ReadBuffer segment, int length) {
            try {
                // Only IOException is captured; runtime exceptions from transfer propagate.
                result = transfer(segment, length);
            } catch (IOException e) {
                failure = e;
            }
        }

        public abstract int transfer(ReadBuffer segment, int length) throws IOException;
    }
}

package com.calteria.app;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/**
 * Writes ByteBuffers to OutputStreams. A per-thread, softly held scratch array avoids allocating
 * on each write, and the GC may reclaim it.
 */
public final class OutputStreamBuffers {

    /**
     * Per-thread cache of the helper buffer.
     */
    public static final ThreadLocal<SoftReference<byte[]>> bufferCache
            = new ThreadLocal<SoftReference<byte[]>>();

    /**
     * The FileOutputStream class, or null if it cannot be loaded.
     */
    public static final Class<?> fileOutputStreamClass = loadClass("java.io.FileOutputStream");

    /**
     * Offset of the FileOutputStream channel field, or -1 if inaccessible.
     */
    public static final long fileChannelOffset = getChannelFieldOffset(fileOutputStreamClass);

    /**
     * Minimum size of an allocated buffer.
     */
    public static final int MIN_BUFFER_SIZE = 1024;

    /**
     * Buffers larger than this will not be cached
     */
    public static final int MAX_BUFFER_SIZE = 16384;

    /**
     * A cached buffer is replaced if it is smaller than this fraction of the requested size.
     */
    public static final float SHRINK_RATIO = 0.5f;

    /**
     * Gets the cached buffer or returns null if none exists.
     */
    public static byte[] getCachedBuffer() {
        // Null when nothing was cached, after clearCache, or after the GC cleared the soft
        // reference.
        SoftReference<byte[]> ref = bufferCache.get();
        return (ref == null) ? null : ref.get();
    }

    /**
     * Gets the field offset or -1 if it is inaccessible.
     */
    public static long getChannelFieldOffset(Class<?> streamClass) {
        try {
            // Any failure, such as a missing field or no Unsafe, yields -1 and turns off the
            // channel path.
            if (streamClass != null && UnsafeAccess.hasUnsafe()) {
                return UnsafeAccess.objectFieldOffset(streamClass.getDeclaredField("channel"));
            }
        } catch (Throwable ignore) {
        }
        return -1L;
    }

    /**
     * Clears the cached buffer.
     */
    public static void clearCache() {
        bufferCache.set(null);
    }

    /**
     * Writes the contents of a buffer to a stream using direct
     * NIO write when supported, otherwise copying bytes via a helper byte[].
     *
     * @param buf the source ByteBuffer; its position is restored.
     * @param out the destination stream
     * @throws IOException if there is an I/O problem
     */
    public static void writeFully(ByteBuffer buf, OutputStream out)
            throws IOException {
        // Saved because both the channel write and the copy loop advance the position.
        int pos = buf.position();
        try {
            if (buf.hasArray()) {
                // write with no copying
                int length = buf.remaining();
                // For example, arrayOffset 4 and position 10 start the write at array index 14.
                int offset = buf.arrayOffset() + buf.position();
                out.write(buf.array(), offset, length);

            } else if (!writeViaChannel(buf, out)) {
                // copying write via a helper byte[]
                byte[] tmp = getBuffer(buf.remaining());
                // tmp may be smaller than the data. A cached 1500-byte array with 2000 bytes left
                // gives writes of 1500 and 500.
                while (buf.hasRemaining()) {
                    int length = Math.min(buf.remaining(), tmp.length);
                    buf.get(tmp, 0, length);
                    out.write(tmp, 0, length);
                }
            }
        } finally {
            // Restored even when a write throws.
            buf.position(pos);
        }
    }

    /**
     * Attempts to load the specified class.
     *
     * @param className name of the class to load
     * @return Class reference, or null if the class is not found
     */
    public static Class<?> loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * @param size initial buffer expected to be written immediately
     * @return a buffer of at least MIN_BUFFER_SIZE bytes
     */
    public static byte[] getBuffer(int size) {
        // Requests below 1024 are raised; a request of 100 gets at least 1024 bytes.
        int minSize = Math.max(size, MIN_BUFFER_SIZE);
        byte[] buffer = getCachedBuffer();
        // A smaller cached array is still reused when it is at least half the request, and the
        // copy loop then writes in chunks.
        if (buffer == null || shouldShrink(minSize, buffer.length)) {
            buffer = new byte[minSize];
            // Arrays over 16384 bytes are used once and not cached, so the previous cache entry
            // stays.
            if (minSize <= MAX_BUFFER_SIZE) {
                cacheBuffer(buffer);
            }
        }
        return buffer;
    }

    /**
     * Writes the buffer directly to the channel of a FileOutputStream when it is accessible.
     *
     * @param buf byte buffer of data to write out
     * @param out destination stream
     * @return true if the buffer was written
     * @throws IOException if the channel write fails
     */
    public static boolean writeViaChannel(ByteBuffer buf, OutputStream out)
            throws IOException {
        long offset = fileChannelOffset;
        // Only for FileOutputStream and its subclasses whose field offset could be found.
        if (offset >= 0 && fileOutputStreamClass.isInstance(out)) {
            WritableByteChannel channel = null;
            try {
                // A field that is null or not a channel falls back to the copying write.
                channel = (WritableByteChannel) UnsafeAccess.getObject(out, offset);
            } catch (ClassCastException ignore) {
            }
            if (channel != null) {
                channel.write(buf);
                return true;
            }
        }
        return false;
    }

    /**
     * Caches a buffer for later reuse
     *
     * @param buffer the buffer to cache for reuse
     */
    public static void cacheBuffer(byte[] buffer) {
        // Replaces any earlier cached array for this thread.
        bufferCache.set(new SoftReference<byte[]>(buffer));
    }

    /**
     * Returns true if a cached buffer of the given length is smaller than
     * the requested size and than half of it.
     *
     * @param size   requested buffer size
     * @param length length of the cached buffer
     * @return whether a new buffer should be allocated
     */
    public static boolean shouldShrink(int size, int length) {
        // For a 2000-byte request, 900 is replaced (below 1000) and 1200 is kept.
        return length < size && length < size * SHRINK_RATIO;
    }
}

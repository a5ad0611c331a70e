package com.calteria.app;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * A buffer that is read once from its start; each read consumes the bytes it returns.
 */
public interface ReadBuffer extends Closeable {
    /** The number of bytes left to read. */
    int size();

    int readUnsignedByte();

    void skipBytes(int length);

    void readBytes(byte[] dest, int index, int length);

    void readInto(ByteBuffer dest);

    /**
     * The only method that can throw IOException, which comes from writing to dest.
     */
    void writeTo(OutputStream dest, int length) throws IOException;

    /** Reads length bytes into a new buffer. */
    ReadBuffer slice(int length);

    /**
     * close is narrowed to throw no checked exception, so try-with-resources needs no catch.
     */
    @Override
    void close();
}

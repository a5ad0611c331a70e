package com.calteria.app;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * 字节读取者
 *
 */
public interface ByteReader extends Closeable {

    /**
     * Returns the number of bytes this ByteReader represents.
     */
    int size();

    /**
     * Returns the read position.
     */
    int position();

    /**
     * Read a single unsigned byte from the data and return it as an int.
     */
    int readUnsignedByte();

    /**
     * Read an int from the data and return it.
     */
    int readInt();

    /**
     * Copy a chunk out of this byte reader into the given byte buffer.
     *
     * @param buffer The byte buffer to copy bytes into.
     * @param offset The offset in the buffer to start writing to.
     * @param length The number of bytes to read into the buffer.
     */
    void readBytes(byte[] buffer, int offset, int length);

    /**
     * Skip forward in the data.
     *
     * @param n The number of bytes to skip.
     */
    void skipBytes(int n);

    /**
     * Reads the remaining bytes from this ByteReader into the given ByteBuffer.
     */
    void readInto(ByteBuffer buffer);

    /**
     * Convert the remaining bytes in this byte reader into a byte array.
     */
    byte[] toByteArray();

    /**
     * Create a ByteReader that represents part of the data in this ByteReader.
     *
     * @return the new, slice of this ByteReader.
     */
    ByteReader slice(int size);

    /**
     * True if there are bytes remaining to be read in this reader's stream.
     */
    boolean hasRemaining();

    /**
     * Write a number of bytes to outStream.
     *
     * @param outStream The stream to write to.
     * @param length    The number of bytes to write.
     */
    void writeTo(OutputStream outStream, int length) throws IOException;

    /**
     * Redeclared without a throws clause, so closing a ByteReader, including through
     * try-with-resources, needs no IOException handling, unlike the Closeable method it overrides.
     */
    @Override
    void close();
}

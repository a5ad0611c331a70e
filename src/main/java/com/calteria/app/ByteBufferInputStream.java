/*
 * Presents a sequence of ByteBuffers as one InputStream, reading each buffer from its own position
 * up to its limit without moving that position. The constructor counts the buffers and loads the
 * first one. Each read pulls bytes from the current buffer, either through its backing array or by
 * raw address. advance() then moves on to the next buffer once the limit is reached. End of stream
 * is the point where bufferIndex equals bufferCount.
 */
package com.calteria.app;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import com.google.protobuf.Internal;

public class ByteBufferInputStream extends InputStream
{

    /**
     * Buffers.
     */
    public Iterator<ByteBuffer> buffers;

    /**
     * Current buffer.
     */
    public ByteBuffer currentBuffer;

    /**
     * Buffer list size.
     */
    public int bufferCount;

    /**
     * Current buffer index.
     */
    public int bufferIndex;

    /**
     * Current position in buffer.
     */
    public int position;

    /**
     * Has array (heap) or use address (direct).
     */
    public boolean hasArray;

    /**
     * Memory address of the current buffer, if direct.
     */
    public long address;

    /**
     * Backing array of the current buffer, if heap.
     */
    public byte[] array;

    /**
     * Offset into the backing array, if heap.
     */
    public int arrayOffset;

    /**
     * Constructor.
     *
     * @param buffers buffers
     */
    public ByteBufferInputStream(final Iterable<ByteBuffer> buffers)
    {
        // Counting walks a second iterator over the same Iterable. Reads treat bufferIndex
        // reaching this count as end of stream.
        this.buffers = buffers.iterator();

        this.bufferCount = 0;
        for (final ByteBuffer buffer : buffers)
            bufferCount++;

        // Starts at -1 so the first advanceBuffer call moves it to 0 for the first buffer.
        this.bufferIndex = -1;
        // With no buffers, advanceBuffer leaves bufferIndex at 0, which equals bufferCount 0, so
        // every read returns -1. The empty buffer only gives currentBuffer a non-null value.
        if (!advanceBuffer())
        {
            this.currentBuffer = Internal.EMPTY_BYTE_BUFFER;
            this.bufferIndex = 0;
            this.position = 0;
            this.address = 0;
        }
    }

    /**
     * Advance buffer.
     *
     * @return true, if successful
     */
    private boolean advanceBuffer()
    {
        // Incremented even when no buffer follows, so after the last buffer bufferIndex equals
        // bufferCount and reads report end of stream.
        bufferIndex++;
        if (!buffers.hasNext())
            return false;

        currentBuffer = buffers.next();
        // Reading starts at the buffer's own position, not at zero, and runs to its limit.
        position = currentBuffer.position();
        if (currentBuffer.hasArray())
        {
            hasArray = true;
            array = currentBuffer.array();
            arrayOffset = currentBuffer.arrayOffset();
        }
        else
        {
            hasArray = false;
            // Direct buffers are read by raw address, so each read adds the stream position to
            // this base.
            address = MemoryAccess.addressOf(currentBuffer);
            array = null;
        }

        return true;
    }

    /**
     * Advance position and potentially buffer.
     *
     * @param count number of bytes consumed
     */
    private void advance(final int count)
    {
        position += count;
        // Buffers switch only when the position lands exactly on the limit. For example, limit 4,
        // position 3 and count 1 give 4, which loads the next buffer.
        if (position == currentBuffer.limit())
            advanceBuffer();
    }

    @Override
    public int read()
            throws IOException
    {
        if (bufferIndex == bufferCount)
            return -1;

        if (hasArray)
        {
            // arrayOffset maps the buffer position to an index in the backing array. Masking gives
            // 0..255, so a data byte never looks like the -1 end marker.
            final int rc = array[position + arrayOffset] & 0xFF;
            advance(1);
            return rc;
        }
        else
        {
            final int rc = MemoryAccess.getByte(position + address) & 0xFF;
            advance(1);
            return rc;
        }
    }

    @Override
    public int read(final byte[] bytes, final int off, int count)
            throws IOException
    {
        if (bufferIndex == bufferCount)
            return -1;

        // Only what remains in the current buffer is copied, so a read can return fewer bytes than
        // asked. For example, position 6, limit 10 and count 8 give 4.
        final int available = currentBuffer.limit() - position;
        if (count > available)
            count = available;

        if (hasArray)
        {
            System.arraycopy(array, position + arrayOffset, bytes, off, count);
            advance(count);
        }
        else
        {
            // The position is moved temporarily so the relative get reads from the stream
            // position, then restored to the value it had before.
            final int pos = currentBuffer.position();
            currentBuffer.position(position);
            currentBuffer.get(bytes, off, count);
            currentBuffer.position(pos);
            advance(count);
        }

        return count;
    }

}

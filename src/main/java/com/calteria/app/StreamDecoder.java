package com.calteria.app;

import com.fasterxml.jackson.core.io.IOContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Turns encoded input into plain content that can be read as-is.
 */
public abstract class StreamDecoder
{
    /**
     * Wraps an {@link InputStream} that contains encoded content into a
     * regular {@link InputStream}, from which content can be read as-is.
     *
     * @param ctxt IO context of the data source
     *
     * @param in Stream of encoded input
     *
     * @return Input stream to read the decoded content from
     */
    public abstract InputStream decodeStream(IOContext ctxt, InputStream in) throws IOException;

    /**
     * Turns a block of encoded bytes, starting at {@code offset}, into a
     * regular {@link InputStream}, from which content can be read as-is.
     *
     * @param ctxt IO context of the data source
     *
     * @param input Byte block that contains input data
     *
     * @return Input stream to read the decoded content from
     */
    public abstract InputStream decodeBytes(IOContext ctxt, byte[] input, int offset, int end) throws IOException;

    /**
     * Wraps a {@link Reader} that contains encoded content into a regular
     * {@link Reader}, from which content can be read as-is.
     *
     * @param ctxt IO context of the data source
     *
     * @param in Reader of encoded input
     *
     * @return Reader to read the decoded content from
     */
    public abstract Reader decodeReader(IOContext ctxt, Reader in) throws IOException;
}

/*
 * Exposes an Apache HTTP SessionInputBuffer as a standard InputStream. Both read methods delegate
 * to the buffer until close is called, then return -1. Closing only sets a flag; the underlying
 * buffer is left untouched, so other holders of the buffer can keep using it.
 */
package com.calteria.app;

import java.io.IOException;
import java.io.InputStream;
import org.apache.http.io.BufferInfo;
import org.apache.http.io.SessionInputBuffer;
import org.apache.http.util.Args;

public class SessionInputStream extends InputStream {

    public final SessionInputBuffer buffer;
    public boolean closed;

    public SessionInputStream(final SessionInputBuffer buffer){
        super();
        this.buffer = Args.notNull(buffer, "Session input buffer");
        this.closed = false;
    }

    @Override
    public int available() throws IOException {
        // Only buffers that implement BufferInfo can report their buffered length. Any other
        // buffer reports 0 bytes available.
        if (this.buffer instanceof BufferInfo){
            return ((BufferInfo)this.buffer).length();
        }else {
            return 0;
        }
    }

    @Override
    public void close() throws IOException {
        this.closed = true;
    }

    @Override
    public int read() throws IOException {
        return this.closed ? -1 : this.buffer.read();
    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException{
        return this.closed ? -1 : this.buffer.read(b, off, len);
    }
}

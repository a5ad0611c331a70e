/*
 * In-memory byte output stream that records whether close was called and exposes its backing array
 * without copying.
 */
package com.calteria.app;

import com.google.api.client.util.Beta;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

@Beta
public class ClosedTrackingByteStream extends ByteArrayOutputStream {

    //检测流close状态
    public boolean closed = false;

    public ClosedTrackingByteStream() {
        super();
    }

    @Override
    public void close() throws IOException {
        this.closed = true;
        //ByteArrayOutputStream.close() 是一个空方法，所以不需要调用它
    }

    public final boolean isClosed() {
        return closed;
    }

    /**
     * Returns the live internal array, which may be longer than size(); only the first size()
     * bytes hold written data, and later writes can replace the array.
     */
    public final byte[] getBuffer() {
        return this.buf;
    }
}

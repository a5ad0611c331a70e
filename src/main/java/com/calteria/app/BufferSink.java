/*
 * A DataSink that can also write into a given ByteBuffer, and may throw IOException.
 */
package com.calteria.app;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface BufferSink
  extends DataSink
{
  public abstract void writeTo(ByteBuffer paramByteBuffer)
    throws IOException;
}

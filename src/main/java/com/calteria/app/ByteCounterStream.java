/*
 * Counts the bytes written to it without storing them, so an output's size can be measured;
 * byteCount keeps adding up across calls.
 */
package com.calteria.app;

import java.io.IOException;
import java.io.OutputStream;

public final class ByteCounterStream extends OutputStream {

  public long byteCount;

  @Override
  public void write( byte[] buffer, int offset, int length ) throws IOException {
    byteCount += length;
  }

  @Override
  public void write( int oneByte ) throws IOException {
    byteCount++;
  }
}

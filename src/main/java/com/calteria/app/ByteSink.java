/*
 * Declares a closeable, flushable destination that takes a given number of bytes from an Okio
 * buffer and exposes its timeout.
 */
package com.calteria.app;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface ByteSink extends Closeable, Flushable {
  void write(Buffer source, long byteCount) throws IOException;
  @Override void flush() throws IOException;
  @Override void close() throws IOException;
  Timeout timeout();
}

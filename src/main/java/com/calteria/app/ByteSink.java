package com.calteria.app;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Buffer;

public interface ByteSink extends Closeable, Flushable {
  void write(Buffer source, long byteCount) throws IOException;
  @Override void flush() throws IOException;
  @Override void close() throws IOException;
  /**
   * Timeout is not imported from okio, so it resolves to this package's type.
   */
  Timeout timeout();
}

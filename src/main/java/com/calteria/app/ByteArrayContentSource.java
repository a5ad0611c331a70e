package com.calteria.app;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Content backed by a slice of a byte array, given by offset and length.
 */
public final class ByteArrayContentSource extends ContentSource {
  public final byte[] data;
  public final int offset;
  public final int length;

  public ByteArrayContentSource(String contentType, byte[] data) {
    this(contentType, data, 0, data.length);
  }

  public ByteArrayContentSource(String contentType, byte[] data, int offset, int length) {
    super(contentType);
    this.data = Checks.notNull(data);
    // The slice must fit in the array. With an array of 10, offset 4 and length 6 pass, but length
    // 7 fails.
    Checks.argument(
        offset >= 0 && length >= 0 && offset + length <= data.length,
        "offset %s, length %s, array length %s",
        offset,
        length,
        data.length);
    this.offset = offset;
    this.length = length;
  }

  /** Returns an instance that wraps the bytes of a given {@code string}. */
  public static ByteArrayContentSource create(String contentType, String string) {
    return new ByteArrayContentSource(contentType, StringBytes.getBytes(string));
  }

  @Override
  public InputStream openStream() {
    return new ByteArrayInputStream(data, offset, length);
  }

  @Override
  public long getLength() {
    return length;
  }

  @Override
  public boolean isRepeatable() {
    // Repeatable because each openStream call builds a fresh stream over the same bytes.
    return true;
  }

  @Override
  public ByteArrayContentSource setAllowCache(boolean allowCache) {
    // These overrides only narrow the return type so calls can be chained.
    return (ByteArrayContentSource) super.setAllowCache(allowCache);
  }

  @Override
  public ByteArrayContentSource setContentType(String contentType) {
    return (ByteArrayContentSource) super.setContentType(contentType);
  }
}

/*
 * Serves HTTP content from a slice of a byte array, reporting the slice length and handing out an
 * input stream over it. The constructors check the slice bounds once. Each getInputStream call
 * then reads the same stored slice, which is why retries are allowed.
 */
package com.calteria.app;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.util.Preconditions;
import com.google.api.client.util.StringUtils;

public final class ByteArrayContentSource extends AbstractInputStreamContent {
  public final byte[] data;
  public final int offset;
  public final int length;

  public ByteArrayContentSource(String contentType, byte[] data) {
    // Wraps the whole array from offset 0. A null array throws NullPointerException at data.length
    // before the null check runs.
    this(contentType, data, 0, data.length);
  }

  public ByteArrayContentSource(String contentType, byte[] data, int offset, int length) {
    super(contentType);
    this.data = Preconditions.checkNotNull(data);
    // Rejects negative values and slices that run past the end. For example, offset 4 with length
    // 8 on a 10-byte array fails because 12 > 10.
    Preconditions.checkArgument(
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
    // Encodes the string as UTF-8 and wraps all of the resulting bytes.
    return new ByteArrayContentSource(contentType, StringUtils.getBytesUtf8(string));
  }

  @Override
  public InputStream getInputStream() {
    return new ByteArrayInputStream(data, offset, length);
  }

  @Override
  public long getLength() {
    return length;
  }

  @Override
  public boolean retrySupported() {
    // Repeatable because each getInputStream call builds a fresh stream over the same bytes.
    return true;
  }

  @Override
  public ByteArrayContentSource setCloseInputStream(boolean allowCache) {
    // Casts the superclass's returned instance so chained calls keep this type.
    return (ByteArrayContentSource) super.setCloseInputStream(allowCache);
  }

  @Override
  public ByteArrayContentSource setType(String contentType) {
    return (ByteArrayContentSource) super.setType(contentType);
  }
}

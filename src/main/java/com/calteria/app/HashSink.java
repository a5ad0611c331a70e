/*
 * Declares a sink that takes primitives, byte arrays and ranges, buffers, strings and objects, and
 * yields a HashCode from hash(). Every put method returns a HashSink so calls can be chained, and
 * @CanIgnoreReturnValue lets callers drop that returned sink.
 */
package com.calteria.app;

import com.google.common.hash.HashCode;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.common.annotations.Beta;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

@Beta
@CanIgnoreReturnValue
public interface HashSink extends PrimitiveSink {
    HashCode hash();

    HashSink putBytesRange(byte[] b, int off, int len);

    public abstract HashSink putBytes(byte[] b);

    HashSink putByte(byte b);


    HashSink putBuffer(ByteBuffer bytes);

    HashSink putShort(short s);

    @Override
    @Deprecated
    int hashCode();

    HashSink putInt2(int i);

    HashSink putLong2(long l);

    HashSink putChar(char c);

    HashSink putBoolean(boolean b);

    HashSink putFloat(float f);

    HashSink putDouble(double d);

    HashSink putString(CharSequence charSequence, Charset charset);

    HashSink putUnencodedChars(CharSequence charSequence);

    /** Feeds {@code instance} into this sink through {@code funnel}. */
    <T> HashSink putObject(T instance, ObjectSink<? super T> funnel);

}

/*
 * Chainable sink for primitives, arrays, buffers and text. Each method returns a sink so that
 * calls can be chained, and CanIgnoreReturnValue lets callers drop that result without a warning.
 * putBytesRange takes an offset and a length, not an end index. putString encodes with a charset,
 * while putUnencodedChars writes the chars as they are.
 */
package com.calteria.app;

import com.google.common.annotations.Beta;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

@Beta
@CanIgnoreReturnValue
public interface PrimitiveSink {
    PrimitiveSink putBoolean(boolean z);

    PrimitiveSink putBuffer(ByteBuffer byteBuffer);

    PrimitiveSink putBytes(byte[] bArr);

    PrimitiveSink putBytesRange(byte[] bArr, int i, int i2);

    PrimitiveSink putByte(byte b);

    PrimitiveSink putChar(char c);

    PrimitiveSink putDouble(double d);

    PrimitiveSink putFloat(float f);

    PrimitiveSink putInt2(int i);

    PrimitiveSink putLong2(long j);

    PrimitiveSink putShort(short s);

    PrimitiveSink putString(CharSequence charSequence, Charset charset);

    PrimitiveSink putUnencodedChars(CharSequence charSequence);
}

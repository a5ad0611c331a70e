/*
 * Turns every typed write into a sequence of single-byte putByte calls, which this abstract class
 * leaves to its subclasses. Multi-byte values go out least significant byte first. Doubles and
 * floats go through their raw bit patterns to the long and int writers. Arrays, buffers and
 * encoded strings all funnel through putBytesRange or the per-byte loop. A subclass only has to
 * supply putByte to get a working sink, and may override the bulk methods for speed.
 */
package com.calteria.app;

import com.google.common.base.Preconditions;
import com.google.common.annotations.Beta;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

@Beta
public abstract class AbstractPrimitiveSink implements HashSink {
    @Override
    public final HashSink putBoolean(boolean z) {
        // True is written as the single byte 1 and false as 0.
        return putByte(z ? (byte) 1 : 0);
    }

    @Override
    public final HashSink putDouble(double d) {
        // Raw bits keep each NaN payload distinct instead of folding every NaN into one canonical
        // pattern.
        return putLong2(Double.doubleToRawLongBits(d));
    }

    @Override
    public final HashSink putFloat(float f) {
        return putInt2(Float.floatToRawIntBits(f));
    }

    @Override
    public HashSink putUnencodedChars(CharSequence charSequence) {
        for (int i = 0; i < charSequence.length(); i++) {
            putChar(charSequence.charAt(i));
        }
        return this;
    }

    @Override // com.calteria.app.HashSink
    public HashSink putShort(short s) {
        // Low byte first: 0x1234 writes 0x34, then 0x12.
        putByte((byte) s);
        putByte((byte) (s >>> 8));
        return this;
    }

    @Override // com.calteria.app.HashSink
    public HashSink putInt2(int i) {
        putByte((byte) i);
        putByte((byte) (i >>> 8));
        putByte((byte) (i >>> 16));
        putByte((byte) (i >>> 24));
        return this;
    }

    @Override // com.calteria.app.HashSink
    public HashSink putLong2(long j) {
        // Eight passes shift by 0, 8, …, 56, so 0x0102030405060708 writes 08, 07, …, 01.
        for (int i = 0; i < 64; i += 8) {
            putByte((byte) (j >>> i));
        }
        return this;
    }

    @Override
    public <T> HashSink putObject(T t, ObjectSink<? super T> objectSink) {
        objectSink.writeTo(t, this);
        return this;
    }

    @Override // com.calteria.app.HashSink
    public HashSink putBytes(byte[] bArr) {
        return putBytesRange(bArr, 0, bArr.length);
    }

    @Override
    public HashSink putBytesRange(byte[] bArr, int i, int i2) {
        // Throws IndexOutOfBoundsException before any byte is written if the range leaves the
        // array; a 10-byte array with offset 8 and length 4 ends at 12 and is rejected.
        Preconditions.checkPositionIndexes(i, i + i2, bArr.length);
        for (int i3 = 0; i3 < i2; i3++) {
            putByte(bArr[i + i3]);
        }
        return this;
    }

    @Override // com.calteria.app.HashSink
    public HashSink putChar(char c) {
        putByte((byte) c);
        putByte((byte) (c >>> 8));
        return this;
    }

    @Override // com.calteria.app.HashSink
    public HashSink putBuffer(ByteBuffer byteBuffer) {
        if (byteBuffer.hasArray()) {
            // For a heap buffer, arrayOffset plus position maps the buffer's read position to an
            // index in the backing array, so a sliced buffer still reads its own bytes.
            putBytesRange(byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(), byteBuffer.remaining());
            // Marks the bytes as consumed, which leaves the buffer in the same state as the get()
            // loop in the other branch.
            byteBuffer.position(byteBuffer.limit());
        } else {
            // Buffers without an accessible array are read one byte at a time; each get() advances
            // the position until it reaches the limit.
            for (int remaining = byteBuffer.remaining(); remaining > 0; remaining--) {
                putByte(byteBuffer.get());
            }
        }
        return this;
    }

    @Override // com.calteria.app.HashSink
    public HashSink putString(CharSequence charSequence, Charset charset) {
        // Encodes with the given charset and writes the resulting bytes. putUnencodedChars instead
        // writes two bytes per char, so the two give different input for the same text.
        return putBytes(charSequence.toString().getBytes(charset));
    }
}

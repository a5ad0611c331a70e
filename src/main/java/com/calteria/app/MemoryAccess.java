package com.calteria.app;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import sun.misc.Unsafe;

/**
 * Reads direct buffers' memory by address.
 */
public final class MemoryAccess {
    public static final Unsafe UNSAFE;
    public static final long ADDRESS_OFFSET;

    static {
        try {
            // Read by reflection because Unsafe.getUnsafe refuses ordinary callers.
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
            // Offset of Buffer.address, where a direct buffer keeps the address of its memory.
            ADDRESS_OFFSET = UNSAFE.objectFieldOffset(Buffer.class.getDeclaredField("address"));
        } catch (ReflectiveOperationException e) {
            // A failed lookup leaves the class unusable; every later use throws
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The address of a direct buffer's first byte. */
    public static long addressOf(ByteBuffer buffer) {
        return UNSAFE.getLong(buffer, ADDRESS_OFFSET);
    }

    public static byte getByte(long address) {
        // No bounds check: the address must lie inside memory that is still allocated.
        return UNSAFE.getByte(address);
    }
}

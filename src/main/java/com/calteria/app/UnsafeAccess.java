package com.calteria.app;

import java.lang.reflect.Field;

/**
 * Reads object fields by offset through sun.misc.Unsafe, where the runtime has it.
 */
public final class UnsafeAccess {
    public static final sun.misc.Unsafe UNSAFE = loadUnsafe();

    public static sun.misc.Unsafe loadUnsafe() {
        try {
            Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (sun.misc.Unsafe) field.get(null);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean hasUnsafe() {
        return UNSAFE != null;
    }

    public static long objectFieldOffset(Field field) {
        return UNSAFE.objectFieldOffset(field);
    }

    public static Object getObject(Object target, long offset) {
        return UNSAFE.getObject(target, offset);
    }
}

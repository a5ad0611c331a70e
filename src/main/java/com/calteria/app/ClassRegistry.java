/*
 * Re-exposes ClassRegistries.classes as a constant field of this final class.
 */
package com.calteria.app;

public final class ClassRegistry {
    public static final Iterable<Class<?>> classes =
            ClassRegistries.classes;
}

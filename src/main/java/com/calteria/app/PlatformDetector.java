package com.calteria.app;

/**
 * Platform class that can be used to adjust the code-path depending on existence of implementation
 * specific classes.
 */
public final class PlatformDetector {

    /**
     * Resolved once at class initialisation; null when the class cannot be loaded.
     */
    public static final Class<?> MEMORY_CLASS = loadClass("libcore.io.Memory");
    public static final boolean IS_ROBOLECTRIC = loadClass("org.robolectric.Robolectric") != null;

    public static Class<?> getMemoryClass() {
        return MEMORY_CLASS;
    }

    public static boolean isLibcoreAvailable() {
        // False under Robolectric even when the class loads.
        return MEMORY_CLASS != null && !IS_ROBOLECTRIC;
    }

    public static <T> Class<T> loadClass(String name) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(name);
            return cls;
        } catch (Throwable ex) {
            return null;
        }
    }
}

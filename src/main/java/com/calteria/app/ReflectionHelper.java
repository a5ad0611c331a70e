package com.calteria.app;

import com.google.api.client.util.Beta;
import java.lang.reflect.Field;
import java.util.Collection;

/**
 * No-op defaults: every lookup returns null or false and resets do nothing.
 */
@Beta
public class ReflectionHelper {
    /**
     * Returns null, not an empty collection, so callers must null-check before iterating.
     */
    public Collection<Object> getFieldValues(Object instance, Field field) {
        return null;
    }

    public boolean hasField(Object instance, String fieldName) {
        return false;
    }

    public Object castTo(Object clazz, Class<?> toClazz) {
        return null;
    }

    public void resetField(Object clazz, String fieldName) {
    }
}

/*
 * Value type holding a required encoding name; two instances are equal exactly when their names
 * are equal, and hashCode is derived from the name alone.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class Encoding {
    public final String name;

    public Encoding(@NonNull String name) {
        // The explicit check enforces non-null at runtime, which the annotation alone does not do.
        if (name == null) throw new NullPointerException("name is null");
        this.name = name;
    }

    public static Encoding of(@NonNull String name) {
        return new Encoding(name);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return name.equals(((Encoding) obj).getName());
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // Mixing in a fixed constant still gives equal names equal hashes, as equals requires.
        return result ^ 0xf4243;
    }

    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public String toString() {
        return "Encoding{" +
                "name=\"" + name + '\"' +
                '}';
    }
}

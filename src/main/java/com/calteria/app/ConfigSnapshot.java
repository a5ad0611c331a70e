/*
 * Holds a tagged, versioned set of string settings together with an encoded payload, a creation
 * time and an optional priority. The typed getters read the raw string map and parse values when
 * called. The nested Builder writes every value as a string into the map it exposes through
 * getValues(). Instances start from newEmpty(), which gives the builder a fresh mutable map, or
 * from toBuilder(), which copies every field.
 */
package com.calteria.app;

import com.google.android.datatransport.runtime.EncodedPayload;
import javax.annotation.Nullable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Retained
public abstract class ConfigSnapshot {

    public abstract String getTag();

    public abstract Map<String, String> getRawValues();

    public abstract EncodedPayload getKind();

    public abstract long getCreatedAt();

    public abstract long getVersion();

    @Nullable
    public abstract Integer getPriority();

    public static Builder newEmpty() {
        // Seeds the builder with its own mutable HashMap so that putInt, putLong and putString
        // have a map to write into.
        return new ConfigSnapshotImpl.ConfigSnapshotBuilderImpl()
                .setValues(new HashMap<>());
    }

    @Deprecated
    public byte[] toBytes() {
        // Hands back the raw bytes of the payload returned by getKind() instead of the payload
        // object.
        return getKind().getBytes();
    }

    public final Map<String, String> getValues() {
        // Read-only view over the raw map, so writes through it throw
        // UnsupportedOperationException, but later changes to the raw map still show through it.
        return Collections.unmodifiableMap(getRawValues());
    }

    public final String getString(String key) {
        String v = getRawValues().get(key);
        // A missing key falls back to an empty string rather than null, while getStringOrDefault
        // lets the caller pick the fallback.
        return v != null ? v : "";
    }

    public final String getStringOrDefault(String key, String def) {
        String v = getRawValues().get(key);
        return v != null ? v : def;
    }

    public final int getInt(String key) {
        String v = getRawValues().get(key);
        // The stored text is parsed on each call: a value written by putInt(k, 42) is stored as
        // "42" and read back as 42; text that is not numeric throws NumberFormatException.
        return v != null ? Integer.valueOf(v) : 0;
    }

    public final long getLong(String key) {
        String v = getRawValues().get(key);
        return v != null ? Long.valueOf(v) : 0L;
    }

    public Builder toBuilder() {
        // The values go into a new HashMap, so puts on the returned builder leave this snapshot's
        // map unchanged.
        return new ConfigSnapshotImpl.ConfigSnapshotBuilderImpl()
            .setTag(getTag())
            .setPriority(getPriority())
            .setKind(getKind())
            .setCreatedAt(getCreatedAt())
            .setVersion(getVersion())
            .setValues(new HashMap<>(getRawValues()));
    }

    @Retained.Marker
    public static abstract class Builder {

        public abstract Builder setTag(String tag);
        public abstract Builder setPriority(Integer priority);
        public abstract Builder setKind(EncodedPayload metadata);
        public abstract Builder setCreatedAt(long createdAt);
        public abstract Builder setVersion(long version);
        public abstract Builder setValues(Map<String, String> values);
        public abstract Map<String, String> getValues();

        /**
         * Stores the number as its decimal text; getInt parses it back.
         */
        public final Builder putInt(String key, int value) {
            getValues().put(key, String.valueOf(value));
            return this;
        }

        public final Builder putLong(String key, long value) {
            getValues().put(key, String.valueOf(value));
            return this;
        }

        public final Builder putString(String key, String value) {
            getValues().put(key, value);
            return this;
        }

        public abstract ConfigSnapshot build();
    }
}

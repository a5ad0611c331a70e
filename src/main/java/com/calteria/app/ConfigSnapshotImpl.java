package com.calteria.app;

import com.google.android.datatransport.runtime.EncodedPayload;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * The value class of ConfigSnapshot and its builder, as the @Retained (AutoValue) processor would
 * generate them; the build runs no annotation processing, so they are written out here.
 */
final class ConfigSnapshotImpl extends ConfigSnapshot {
    private final String tag;
    @Nullable
    private final Integer priority;
    private final EncodedPayload kind;
    private final long createdAt;
    private final long version;
    private final Map<String, String> rawValues;

    /**
     * The map is kept as passed; later changes to it show through the snapshot.
     */
    private ConfigSnapshotImpl(String tag, @Nullable Integer priority, EncodedPayload kind,
            long createdAt, long version, Map<String, String> rawValues) {
        this.tag = tag;
        this.priority = priority;
        this.kind = kind;
        this.createdAt = createdAt;
        this.version = version;
        this.rawValues = rawValues;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Nullable
    @Override
    public Integer getPriority() {
        return priority;
    }

    @Override
    public EncodedPayload getKind() {
        return kind;
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public long getVersion() {
        return version;
    }

    @Override
    public Map<String, String> getRawValues() {
        return rawValues;
    }

    @Override
    public String toString() {
        return "ConfigSnapshot{tag=" + tag + ", priority=" + priority + ", kind=" + kind
                + ", createdAt=" + createdAt + ", version=" + version + ", rawValues=" + rawValues + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any ConfigSnapshot through its getters, so other implementations can be
        // equal.
        if (!(o instanceof ConfigSnapshot)) {
            return false;
        }
        ConfigSnapshot that = (ConfigSnapshot) o;
        return tag.equals(that.getTag())
                && (priority == null ? that.getPriority() == null : priority.equals(that.getPriority()))
                && kind.equals(that.getKind())
                && createdAt == that.getCreatedAt()
                && version == that.getVersion()
                && rawValues.equals(that.getRawValues());
    }

    @Override
    public int hashCode() {
        // Each property is XORed in and the result multiplied by 1000003, so the order of
        // properties changes the hash.
        int h = 1000003;
        h ^= tag.hashCode();
        h *= 1000003;
        h ^= (priority == null) ? 0 : priority.hashCode();
        h *= 1000003;
        h ^= kind.hashCode();
        h *= 1000003;
        // A long is folded into an int by XORing its high and low halves, as Long.hashCode does.
        h ^= (int) ((createdAt >>> 32) ^ createdAt);
        h *= 1000003;
        h ^= (int) ((version >>> 32) ^ version);
        h *= 1000003;
        h ^= rawValues.hashCode();
        return h;
    }

    static final class ConfigSnapshotBuilderImpl extends ConfigSnapshot.Builder {
        private String tag;
        private Integer priority;
        private EncodedPayload kind;
        /**
         * Boxed so an unset value, null, differs from a set 0.
         */
        private Long createdAt;
        private Long version;
        private Map<String, String> values;

        @Override
        public ConfigSnapshot.Builder setTag(String tag) {
            // Required references fail here, at the setter, rather than only at build.
            if (tag == null) {
                throw new NullPointerException("Null tag");
            }
            this.tag = tag;
            return this;
        }

        @Override
        public ConfigSnapshot.Builder setPriority(@Nullable Integer priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public ConfigSnapshot.Builder setKind(EncodedPayload kind) {
            if (kind == null) {
                throw new NullPointerException("Null kind");
            }
            this.kind = kind;
            return this;
        }

        @Override
        public ConfigSnapshot.Builder setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        @Override
        public ConfigSnapshot.Builder setVersion(long version) {
            this.version = version;
            return this;
        }

        @Override
        public ConfigSnapshot.Builder setValues(Map<String, String> values) {
            if (values == null) {
                throw new NullPointerException("Null values");
            }
            this.values = values;
            return this;
        }

        @Override
        public Map<String, String> getValues() {
            // Reading values before setting them is an error, not null.
            if (values == null) {
                throw new IllegalStateException("Property \"values\" has not been set");
            }
            return values;
        }

        @Override
        public ConfigSnapshot build() {
            // Collects every unset required property so one exception names them all, e.g.
            // "Missing required properties: kind version".
            String missing = "";
            if (tag == null) {
                missing += " tag";
            }
            if (kind == null) {
                missing += " kind";
            }
            if (createdAt == null) {
                missing += " createdAt";
            }
            if (version == null) {
                missing += " version";
            }
            if (values == null) {
                missing += " values";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ConfigSnapshotImpl(tag, priority, kind, createdAt, version, values);
        }
    }
}

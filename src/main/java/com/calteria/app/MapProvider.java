package com.calteria.app;

import java.util.Collections;
import java.util.Map;

public final class MapProvider<K, V> extends AbstractMapProvider<K, V, V> {

    public static final Provider2<Map<Object, Object>> EMPTY_MAP_PROVIDER =
            ProviderUtils.ofInstance(Collections.emptyMap());

    public MapProvider(Map<K, Provider2<V>> map) {
        super(map);
    }

    /**
     * Calls every contributing provider on each get() and builds a fresh map, so values are not
     * cached between calls. The returned map cannot be modified.
     */
    @Override
    public Map<K, V> get() {
        Map<K, V> result = MapCollections.newMapWithExpectedSize(contributingMap().size());
        for (Map.Entry<K, Provider2<V>> entry : contributingMap().entrySet()) {
            result.put(entry.getKey(), entry.getValue().get());
        }
        return Collections.unmodifiableMap(result);
    }

    /**
     * Returns a new {@link MapBuilder} that will be used to construct a new {@link MapProvider} with the
     * given expected size.
     *
     * @param size the size of the map to be constructed using the builder
     */
    public static <K, V> MapBuilder<K, V> builder(int size) {
        return new MapBuilder<K, V>(size);
    }

    /**
     * The cast holds because the shared map is empty and immutable: no key or value of any type
     * can be read from it or written to it.
     */
    @SuppressWarnings("unchecked") // Safe contravariant cast
    public static <K, V> Provider2<Map<K, V>> emptyMapProvider() {
        return (Provider2<Map<K, V>>) (Provider2) EMPTY_MAP_PROVIDER;
    }

    /**
     * A builder of {@link MapProvider} instances.
     */
    public static final class MapBuilder<K, V> extends AbstractMapProvider.AbstractMapBuilder<K, V, V> {

        public MapBuilder(int size) {
            super(size);
        }

        public MapProvider<K, V> build() {
            return new MapProvider<K, V>(map);
        }

        /**
         * Returns this so that calls can be chained.
         */
        @Override
        public MapBuilder<K, V> put(K key, Provider2<V> provider) {
            super.put(key, provider);
            return this;
        }

        @Override
        public MapBuilder<K, V> putAll(Provider2<Map<K, V>> providerOfMaps) {
            super.putAll(providerOfMaps);
            return this;
        }
    }

}

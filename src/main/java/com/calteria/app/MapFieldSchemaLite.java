/*
 * Adapts protobuf lite map fields to the MapFieldSchema interface: each method casts the untyped
 * map field or default entry and hands the work to MapFieldLite or MapEntryLite. Merging and size
 * calculation are also exposed as static helpers.
 */
package com.calteria.app;

import com.google.protobuf.MapFieldLite;

import java.util.Map;

public class MapFieldSchemaLite implements MapFieldSchema {

    public static <K, V> MapFieldLite<K, V> mergeMapFields(Object mapField1, Object mapField2) {
        MapFieldLite<K, V> mapFieldLite = (MapFieldLite<K, V>) mapField1;
        MapFieldLite<K, V> mapFieldLite2 = (MapFieldLite<K, V>) mapField2;
        // An empty source leaves the destination untouched, even when the destination is
        // immutable.
        if (!mapFieldLite2.isEmpty()) {
            // MapFieldLite cannot be merged into while immutable, so a mutable copy takes its
            // place; callers must keep the returned map rather than the one they passed in.
            if (!mapFieldLite.isMutable()) {
                mapFieldLite = mapFieldLite.mutableCopy();
            }
            mapFieldLite.mergeFrom(mapFieldLite2);
        }
        return mapFieldLite;
    }

    @Override
    public MapEntryLite.Metadata<?, ?> forMapMetadata(Object mapDefaultEntry) {
        return ((MapEntryLite) mapDefaultEntry).getMetadata();
    }

    @Override
    public Map<?, ?> forMutableMapData(Object mapField) {
        return (MapFieldLite) mapField;
    }

    @Override
    public Map<?, ?> asMapUnsafe(Object mapField) {
        return (MapFieldLite) mapField;
    }

    @Override
    public Object mergeFrom(Object destMapField, Object sourceMapField) {
        return mergeMapFields(destMapField, sourceMapField);
    }

    @Override
    public int getSerializedSize(int number, Object mapField, Object mapDefaultEntry) {
        return computeSerializedSize(number, mapField, mapDefaultEntry);
    }

    @Override
    public boolean isImmutable(Object mapField) {
        return !((MapFieldLite<?, ?>) mapField).isMutable();
    }

    @Override
    public Object makeImmutable2(Object mapField) {
        ((MapFieldLite) mapField).makeImmutable();
        return mapField;
    }

    @Override
    public Object newMapField(Object mapField) {
        // The argument is ignored; the result is always a new, empty, mutable map.
        return MapFieldLite.emptyMapField().mutableCopy();
    }

    public static <K, V> int computeSerializedSize(int number, Object mapField, Object mapEntryLite) {
        MapFieldLite<K, V> mapFieldLite = (MapFieldLite<K, V>) mapField;
        MapEntryLite mapEntryLite2 = (MapEntryLite) mapEntryLite;
        int size = 0;
        if (mapFieldLite.isEmpty()) {
            return 0;
        }
        // Each entry is sized as its own field with this number, so entries of 5 and 7 bytes give
        // 12.
        for (Map.Entry<K, V> entry : mapFieldLite.entrySet()) {
            size += mapEntryLite2.computeMessageSize(number, entry.getKey(), entry.getValue());
        }
        return size;
    }
}

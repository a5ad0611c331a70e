/*
 * Serializes and deserializes any Map type with Gson-style adapters. create resolves the map's key
 * and value types, picks an adapter for each plus a constructor for the map class, and builds a
 * MapTypeAdapter from them. write emits a JSON object keyed by strings or, when complexMapKeys is
 * on and some key serializes to an array or object, an array of [key, value] pairs; read accepts
 * either shape and checks for repeated keys.
 */
package com.calteria.app;

import com.google.gson.Gson;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MapTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorFactory constructorConstructor;
    /**
     * When false, write always emits an object named by String.valueOf of each key, even for
     * structured keys.
     */
    public final boolean complexMapKeys;

    public MapTypeAdapterFactory(ConstructorFactory constructorConstructor, boolean complexMapKeys) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeys = complexMapKeys;
    }

    @Override @SuppressWarnings({"unchecked", "rawtypes"})
    // we don't define a type parameter for the key or value types
    public <T> JsonAdapter<T> create(Gson converter, TypeToken<T> type) {
        Type mappedType = type.getType();
        Class<? super T> rawType = type.getRawType();

        // Non-Map types get null, meaning this factory does not handle them.
        if (!Map.class.isAssignableFrom(rawType)) {
            return null;
        }

        // Index 0 is the key type and index 1 is the value type.
        Type[] keyAndValueTypes = TypeUtils.getMapKeyAndValueTypes(mappedType, TypeUtils.getRawType(mappedType));
        JsonAdapter<?> keyAdapter = getKeyAdapter(converter, keyAndValueTypes[0]);
        JsonAdapter<?> valueAdapter = converter.getAdapter(TypeToken.get(keyAndValueTypes[1]));
        ObjectConstructor<T> constructor = constructorConstructor.get(type);

        return new MapTypeAdapter(converter, keyAndValueTypes[0], keyAdapter,
                keyAndValueTypes[1], valueAdapter, constructor);
    }

    /**
     * Primitive and boxed boolean keys both use the fixed BOOLEAN adapter; every other key type
     * gets its adapter from the converter.
     */
    private JsonAdapter<?> getKeyAdapter(Gson converter, Type keyType) {
        return (keyType == boolean.class || keyType == Boolean.class)
                ? TypeAdapters.BOOLEAN
                : converter.getAdapter(TypeToken.get(keyType));
    }

    /**
     * Holds the key and value adapters wrapped with their declared types; it reads or writes one
     * whole map per call and takes complexMapKeys from the enclosing factory.
     */
    public final class MapTypeAdapter<K, V> extends JsonAdapter<Map<K, V>> {
        public final JsonAdapter<K> keyAdapter;
        public final JsonAdapter<V> valueAdapter;
        public final ObjectConstructor<? extends Map<K, V>> mapConstructor;

        public MapTypeAdapter(Gson context, Type keyType, JsonAdapter<K> keyTypeAdapter,
                              Type valueType, JsonAdapter<V> valueTypeAdapter,
                              ObjectConstructor<? extends Map<K, V>> mapConstructor) {
            super();
            this.keyAdapter =
                    new RuntimeTypeAdapterWrapper<>(context, keyTypeAdapter, keyType);
            this.valueAdapter =
                    new RuntimeTypeAdapterWrapper<>(context, valueTypeAdapter, valueType);
            this.mapConstructor = mapConstructor;
        }

        @Override public void write(JsonWriter out, Map<K, V> map) throws IOException {
            if (map == null) {
                out.nullValue();
                return;
            }

            // Simple mode: {1:"a"} is written as {"1":"a"}, and a null key becomes the name
            // "null".
            if (!complexMapKeys) {
                out.beginObject();
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    out.name(String.valueOf(entry.getKey()));
                    valueAdapter.write(out, entry.getValue());
                }
                out.endObject();
                return;
            }

            // Keys become JSON trees first and are kept in a list parallel to the values, because
            // the output shape depends on every key.
            boolean hasComplexKeys = false;
            List<JsonValue2> keys = new ArrayList<>(map.size());

            List<V> values = new ArrayList<>(map.size());
            for (Map.Entry<K, V> entry : map.entrySet()) {
                JsonValue2 keyElement = keyAdapter.toJsonTree(entry.getKey());
                keys.add(keyElement);
                values.add(entry.getValue());
                hasComplexKeys |= keyElement.isJsonArray() || keyElement.isJsonObject();
            }

            // A single structured key switches the whole map to pair form: a key serialized as
            // {"x":1} gives [[{"x":1},value], ...].
            if (hasComplexKeys) {
                out.beginArray();
                for (int i = 0, size = keys.size(); i < size; i++) {
                    out.beginArray();
                    Streams.write(keys.get(i), out);
                    valueAdapter.write(out, values.get(i));
                    out.endArray();
                }
                out.endArray();
            } else {
                out.beginObject();
                for (int i = 0, size = keys.size(); i < size; i++) {
                    out.name(keyToString(keys.get(i)));
                    valueAdapter.write(out, values.get(i));
                }
                out.endObject();
            }
        }

        /**
         * write calls this only when no key is an array or object, so the element is a primitive
         * or JSON null; a number key 2.5 becomes "2.5".
         */
        private String keyToString(JsonValue2 keyElement) {
            if (keyElement.isJsonPrimitive()) {
                PrimitiveValue primitive =  keyElement.getAsJsonPrimitive();
                if (primitive.isNumber()) {
                    return String.valueOf(primitive.getAsNumber());
                } else if (primitive.isBoolean()) {
                    return Boolean.toString(primitive.getAsBoolean());
                } else if (primitive.isString()) {
                    return primitive.getAsString();
                }
                throw new AssertionError();
            } else if (keyElement.isJsonNull()) {
                return "null";
            }
            throw new AssertionError();
        }

        /**
         * Accepts both shapes that write produces, choosing between them by the first token.
         */
        @Override public Map<K, V> read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            if (peek == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            Map<K, V> map = mapConstructor.construct();

            // Pair form: each entry is a two-element array holding the key, then the value.
            if (peek == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    in.beginArray();
                    K key = keyAdapter.read(in);
                    V value = valueAdapter.read(in);
                    // put returns the earlier value, so a repeated key whose earlier value was
                    // non-null throws, for example "duplicate key: a".
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonParseException("duplicate key: " + key);
                    }
                    in.endArray();
                }
                in.endArray();
            } else {
                in.beginObject();
                while (in.hasNext()) {
                    JsonReaders.NAME.promote(in);
                    K key = keyAdapter.read(in);
                    V value = valueAdapter.read(in);
                    V replaced = map.put(key, value);
                    if (replaced != null) {
                        throw new JsonParseException("duplicate key: " + key);
                    }
                }
                in.endObject();
            }
            return map;
        }
    }
}

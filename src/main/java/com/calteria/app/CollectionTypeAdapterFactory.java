/*
 * Builds JSON adapters for Collection types: create turns away other raw types, works out the
 * element type, fetches that element's adapter from Gson and a factory for the concrete
 * collection, then hands all three to CollectionTypeAdapter. That adapter maps a JSON array to a
 * collection and back, passing each element to the wrapped element adapter and mapping JSON null
 * to a null collection in both directions.
 */
package com.calteria.app;

import com.google.gson.Gson;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorProvider constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorProvider constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> JsonAdapter<T> create(final Gson gson, final TypeReference<T> typeToken) {
        Type type = typeToken.getType();

        Class<? super T> rawType = typeToken.getRawType();
        // Returning null signals that this factory does not handle the type, for example a Map or
        // a plain String.
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }

        // The element type comes from the full generic type, not the raw class, so the element
        // adapter matches the declared parameter, while the constructor is looked up for the exact
        // requested collection type.
        Type elementType = GenericTypes.getCollectionElementType(type, rawType);
        JsonAdapter elementTypeAdapter = gson.getAdapter(TypeReference.of(elementType));
        ObjectFactory constructor = constructorConstructor.get(typeToken);

        JsonAdapter<T> result = new CollectionTypeAdapter(gson, elementType, elementTypeAdapter, constructor);
        return result;
    }

    public static final class CollectionTypeAdapter<E> extends JsonAdapter<Collection<E>> {
        public final JsonAdapter<E> elementTypeAdapter;
        public final ObjectFactory<? extends Collection<E>> constructor;

        public CollectionTypeAdapter(Gson context, Type elementType,
                                     JsonAdapter<E> elementTypeAdapter,
                                     ObjectFactory<? extends Collection<E>> constructor) {
            this.elementTypeAdapter =
                    new RuntimeTypeAdapterWrapper<E>(context, elementTypeAdapter, elementType);
            this.constructor = constructor;
        }

        @Override
        public Collection<E> read(JsonTokenReader in) throws IOException {
            // A JSON null is consumed and yields a null collection rather than an empty one,
            // whereas an empty array yields an empty collection from the factory.
            if (in.peek() == JsonTokenKind.NULL) {
                in.nextNull();
                return null;
            }

            Collection<E> collection = constructor.construct();
            in.beginArray();
            while (in.hasNext()) {
                E instance = elementTypeAdapter.read(in);
                collection.add(instance);
            }
            in.endArray();
            return collection;
        }

        @Override
        public void write(JsonTokenWriter out, Collection<E> collection) throws IOException {
            if (collection == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            for (E element : collection) {
                elementTypeAdapter.write(out, element);
            }
            out.endArray();
        }
    }
}

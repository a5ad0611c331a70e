/*
 * Static helpers that expose ErrorDetails members to other code: building instances from byte
 * arrays or object arrays, creating keys, and reading the count, value array or byte-array form.
 * Each method forwards straight to one ErrorDetails constructor or method without changing its
 * result. Two constants give a shared codec reference and a US-ASCII charset.
 */
package com.calteria.app;

import io.grpc.Internal;
import java.nio.charset.Charset;

@Internal
public final class CodecHelpers {
    @Internal
    public static final Codec EMPTY_RESULT = ErrorDetails.CODEC;

    @Internal
    public static final Charset ASCII_CHARSET = Charset.forName("US-ASCII");

    @Internal
    public interface TypedFactory<T> extends ErrorDetails.Converter<T> { }

    @Internal
    public static <T> ErrorDetails.Key<T> createKey(String name,
            TypedFactory<T> factory) {
        // The flag passed to the key is true only when the name starts with a colon: ":path" gives
        // true, while "name", an empty string or null give false.
        return ErrorDetails.Key.create(
                name, name != null && !name.isEmpty() && name.charAt(0) == ':', factory);
    }

    @Internal
    public static <T> ErrorDetails.Key<T> createKeyWithSpec(
            String name, ErrorDetails.Spec<T> spec) {
        return ErrorDetails.Key.createWithSpec(
                name, name != null && !name.isEmpty() && name.charAt(0) == ':', spec);
    }

    @Internal
    public static int size(ErrorDetails metadata) {
        return metadata.size();
    }

    @Internal
    public static Object[] getValues(ErrorDetails metadata) {
        return metadata.getValues();
    }

    @Internal
    public static <T> Object wrapValue(ErrorDetails.Field<T> field, T value) {
        return new ErrorDetails.FieldValue<>(field, value);
    }

    @Internal
    public static byte[][] getByteArrays(ErrorDetails metadata) {
        return metadata.toByteArrays();
    }

    @Internal
    public static ErrorDetails ofTypedBytes(int serialized, byte[]... pairs) {
        return new ErrorDetails(serialized, pairs);
    }

    @Internal
    public static ErrorDetails ofObjects(int serialized, Object[] values) {
        return new ErrorDetails(serialized, values);
    }

    @Internal
    public static ErrorDetails ofBytes(byte[]... serialized) {
        return new ErrorDetails(serialized);
    }
}

/*
 * Parses JSON from a Reader or an InputStream into a requested type, using a google-api-client
 * JsonFactory. Before parsing, when wrapper keys are configured, it advances the parser to the
 * first of those keys, so only that key's value is parsed. If no key is found, it closes the
 * parser and throws. The Builder holds the factory and key collection, and the constructor copies
 * the keys, so changes made to the builder's collection after build do not reach the converter.
 */
package com.calteria.app;

import com.google.api.client.util.Preconditions;
import com.google.api.client.json.JsonToken;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.ObjectParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Wrapped JSON handler from stream or reader to a class or data type.
 */
public class WrappedJsonConverter implements ObjectParser {

    public final JsonFactory gson;

    /**
     * 包装器键集合（用于过滤响应），描述预期密钥路径的 Wrapper key。
     * */
    public final Set<String> wrapperKeys;

    public WrappedJsonConverter(JsonFactory gson) {
        this(new Builder(gson));
    }

    public WrappedJsonConverter(Builder builder) {
        this.gson = builder.getGson();
        // Copying here detaches the converter from the builder's collection; a null collection
        // throws NullPointerException.
        this.wrapperKeys = new HashSet<>(builder.getWrapperKeys());
    }

    /**
     * 描述
     * 包装键的获取器。
     */
    public Set<String> getWrapperKeys() {
        // Callers get a read-only view and cannot change the keys.
        return Collections.unmodifiableSet(wrapperKeys);
    }

    /**
     * 描述
     *检查包装器密钥。
     */
    private void checkWrapperKeys(JsonParser parser) throws IOException {
        // With no keys, the whole document is parsed from its start.
        if (wrapperKeys.isEmpty()) {
            return;
        }
        try {
            // skipToKey returns the matched key or null. A match that leaves the parser at
            // END_OBJECT is also rejected. For example, with keys {"data"}, the input
            // {"data":{...}} parses the inner object, while {"error":1} throws
            // IllegalArgumentException.
            Preconditions.checkArgument(parser.skipToKey(wrapperKeys) != null
                            && parser.getCurrentToken() != JsonToken.END_OBJECT,
                    "wrapper key(s) not found: %s", wrapperKeys);
        } catch (Throwable th) {
            // Closes the parser on any failure, including an IOException from skipToKey, and then
            // rethrows it.
            parser.close();
            throw th;
        }
    }

    @Override
    public <T> T parseAndClose(Reader reader, Class<T> dataClass) throws IOException {
        // Unchecked cast over the Type overload; a mismatch surfaces at the caller.
        return (T) parseAndClose(reader, (Type) dataClass);
    }

    @Override
    public Object parseAndClose(Reader reader, Type dataType) throws IOException {
        JsonParser parser = gson.createJsonParser(reader);
        checkWrapperKeys(parser);
        // The true argument makes parse close the parser when it finishes.
        return parser.parse(dataType, true);
    }

    @Override
    public Object parseAndClose(InputStream in, Charset charset, Type dataType) throws IOException {
        JsonParser parser = gson.createJsonParser(in, charset);
        checkWrapperKeys(parser);
        return parser.parse(dataType, true);
    }

    @Override
    public <T> T parseAndClose(InputStream in, Charset charset, Class<T> dataClass) throws IOException {
        // Same unchecked cast as the Reader overload.
        return (T) parseAndClose(in, charset, (Type) dataClass);
    }

    /**
     * 描述
     * JSON工厂
     */
    public final JsonFactory getGson() {
        return gson;
    }

    /**
     * 构建一个 {@link WrappedJsonConverter}.
     */
    public static class Builder {
        /** JSON 工厂。 */
        public final JsonFactory gson;

        /**包装器键集合（用于过滤响应），描述预期密钥路径的 Wrapper key。
         * */
        public Collection<String> wrapperKeys = CollectionFactory.newHashSet();

        /**
         * 构造内部 JSON 工厂。
         *
         * @param gson JSON工厂
         */
        public Builder(JsonFactory gson) {
            // A null factory throws NullPointerException here.
            this.gson = Preconditions.checkNotNull(gson);
        }

        /**
         * 描述
         * JSON库
         */
        public final JsonFactory getGson() {
            return gson;
        }

        /**
         * 描述
         * Wrapper 包装器键集
         */
        public final Collection<String> getWrapperKeys() {
            return wrapperKeys;
        }

        /** 构建。 */
        public WrappedJsonConverter build() {
            // The keys are copied at this point, so the same builder can build several converters.
            return new WrappedJsonConverter(this);
        }

        /**
         * 设置包装器键集合（用于过滤响应）。
         */
        public Builder withWrapperKeys(Collection<String> wrapperKeys) {
            // Stores the caller's collection by reference; it is copied only when build runs.
            this.wrapperKeys = wrapperKeys;
            return this;
        }
    }
}

/*
 * Gson adapter that, on write, serialises a value with the adapter for its runtime class whenever
 * the declared type is Object, a type variable or a plain Class, looking that adapter up from the
 * stored Gson on each write. Reading always goes straight to the delegate for the declared type.
 */
package com.calteria.app;

import com.google.gson.Gson;
import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Runtime类型适配器包装器。
 * 
 * 功能说明：
 * - 序列化时按对象的运行时类型选择适配器
 * - 反序列化直接委托给声明类型的适配器
 */
public final class RuntimeTypeAdapterWrapper<T> extends TypeAdapter<T> {
    public final Gson gson;
    public final TypeAdapter<T> delegate;
    public final Type declaredType;

    public RuntimeTypeAdapterWrapper(Gson gson, TypeAdapter<T> delegate,
                                      Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    /**
     * 从运行时类型中选择类型。
     * 如果 value 为 null，或声明类型不是 Object、类型变量或 Class，则返回声明类型。
     * 
     * @param type  声明类型
     * @param value 对象值
     * @return 运行时类型
     */
    private Type getRuntimeType(Type type, Object value) {
        // For example, a Dog value declared as Animal yields Dog.class. Parameterized, array and
        // wildcard declared types are kept as declared.
        if (value != null && (type == Object.class
                || type instanceof TypeVariable
                || type instanceof Class)) {
            return value.getClass();
        }
        return type;
    }

    @Override
    public void write(JsonWriter outMessage, T value) throws IOException {
        TypeAdapter<T> chosen = delegate;
        Type runtimeType = getRuntimeType(declaredType, value);
        // A reference comparison works here because a value whose class equals the declared class
        // returns that same Class object.
        if (runtimeType != declaredType) {
            @SuppressWarnings("unchecked")
            TypeAdapter<T> runtimeTypeAdapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(runtimeType));
            // 运行时类型只得到反射适配器、而声明类型的适配器不是反射适配器时，沿用声明类型的适配器
            if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)
                    || delegate instanceof ReflectiveTypeAdapterFactory.Adapter) {
                chosen = runtimeTypeAdapter;
            }
        }
        chosen.write(outMessage, value);
    }

    @Override
    public T read(JsonReader inMessage) throws IOException {
        // The JSON carries no type marker, so reading produces only the declared type, never the
        // subclass that was written.
        return delegate.read(inMessage);
    }
}

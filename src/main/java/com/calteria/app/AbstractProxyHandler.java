package com.calteria.app;

import javax.annotation.Nullable;
import com.google.common.annotations.Beta;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * Handles hashCode, equals and toString of a proxy itself and passes every
 * other call to {@link #invokeDelegate(Object, Method, Object[])}.
 */
@Beta
public abstract class AbstractProxyHandler
        implements InvocationHandler {
    public static final Object[] EMPTY_ARGS = new Object[0];

    /**
     * Whether the object is an instance of the class, or a proxy with the same
     * interfaces as the class.
     *
     * @see Proxy#isProxyClass(Class)
     */
    public static boolean isProxyOf(Object delegate, Class<?> interfaceClass) {
        // Arrays.equals compares interface lists in order, so the same interfaces declared in
        // another order do not match.
        return interfaceClass.isInstance(delegate)
                || Proxy.isProxyClass(delegate.getClass())
                && Arrays.equals(delegate.getClass().getInterfaces(), interfaceClass.getInterfaces());
    }

    @Override
    public final Object invoke(Object proxy, Method method, @Nullable Object[] args)
            throws Throwable {
        // No-arg calls may pass null args; normalizing keeps invokeDelegate's non-null guarantee.
        if (args == null) {
            args = EMPTY_ARGS;
        }
        // Dispatch is by name and arity, so hashCode and toString of the proxy are answered by
        // this handler.
        if (args.length == 0 && method.getName().equals("hashCode")) {
            return hashCode();
        } else if (args.length == 1
                && method.getName().equals("equals")
                && method.getParameterTypes()[0] == Object.class) {
            Object obj = args[0];
            if (obj == null) {
                return false;
            } else if (proxy == obj) {
                return true;
            } else
                return isProxyOf(obj, proxy.getClass())
                        && equals(Proxy.getInvocationHandler(obj));
        } else if (args.length == 0 && method.getName().equals("toString")) {
            return toString();
        } else {
            return invokeDelegate(proxy, method, args);
        }
    }

    /**
     * 用于类实现的拆分，只做 {@link InvocationHandler#invoke(Object, Method, Object[])} 一部分的实现功能
     *
     * @param proxy  the original proxy object passed to {@code invoke}
     * @param method the intercepted method
     * @param args   the arguments of the intercepted method; is guaranteed
     *               non-null
     * @return the result of the intercepted method
     */
    public abstract Object invokeDelegate(
            Object proxy, Method method, Object[] args) throws Throwable;

    /**
     * Override these to define proxy equality; the default is handler identity.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

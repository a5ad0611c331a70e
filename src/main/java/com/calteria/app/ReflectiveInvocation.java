package com.calteria.app;

import java.lang.reflect.Method;

public class ReflectiveInvocation {
    /**
     * invocation owner
     */
    public final InvocationOwner owner;

    /**
     * target
     */
    public final Object target;

    /**
     * key
     */
    public final Object key;

    /**
     * method
     */
    public final Method method;

    /**
     * constructor, all arguments must be non-null
     */
    public ReflectiveInvocation(InvocationOwner owner, Object target, Object key, Method method) {
        this.owner = Checks.checkNotNull(owner);
        this.target = Checks.checkNotNull(target);
        this.key = Checks.checkNotNull(key);
        this.method = Checks.checkNotNull(method);
    }

    /**
     * get invocation owner
     */
    public InvocationOwner getOwner() {
        return owner;
    }

    /**
     * get invocation key
     */
    public Object getKey() {
        return key;
    }

    /**
     * get invocation target
     */
    public Object getTarget() {
        return target;
    }

    /**
     * get method
     */
    public Method getMethod() {
        return method;
    }
}

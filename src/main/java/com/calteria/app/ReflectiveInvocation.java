/*
 * Holds the EventBus, target object, key and reflective Method of one invocation, rejecting nulls
 * at construction. Because the fields are final and never null afterward, direct field reads and
 * the getters return the same non-null references.
 */
package com.calteria.app;

import java.lang.reflect.Method;
import com.google.common.base.Preconditions;
import com.google.common.eventbus.EventBus;

public class ReflectiveInvocation {
    /**
     * invocation owner
     */
    public final EventBus owner;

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
    public ReflectiveInvocation(EventBus owner, Object target, Object key, Method method) {
        // Checks run in field order, so when several arguments are null, the NullPointerException
        // comes from the first of owner, target, key and method.
        this.owner = Preconditions.checkNotNull(owner);
        this.target = Preconditions.checkNotNull(target);
        this.key = Preconditions.checkNotNull(key);
        this.method = Preconditions.checkNotNull(method);
    }

    /**
     * get invocation owner
     */
    public EventBus getOwner() {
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

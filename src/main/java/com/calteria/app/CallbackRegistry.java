package com.calteria.app;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Like callbacks that are still waiting on a request; a callback whose request failed leaves it.
 */
public class CallbackRegistry {

    /**
     * Copy-on-write, so callbacks can be removed while the list is being iterated.
     */
    public static final List<LikeCallback> callbacks = new CopyOnWriteArrayList<>();

    public static void unregister(LikeCallback callback) {
        callbacks.remove(callback);
    }
}

/*
 * Captures the arguments for ItemDispatcher.dispatchItems so the call can run later through the
 * Task2 execute method. create and the constructor only store the five values; execute passes them
 * on unchanged and returns the dispatcher's result.
 */
package com.calteria.app;

/**
 * Task that forwards its captured arguments to {@link ItemDispatcher}.
 *
 */
public final class DeferredCall implements TaskFactory.Task2 {
    public final ItemDispatcher receiver;
    public final RequestConfig config;
    public final Iterable items;
    public final ResultListener listener;
    public final int limit;

    public DeferredCall(
            ItemDispatcher receiver, RequestConfig config, Iterable items, ResultListener listener, int limit) {
        this.receiver = receiver;
        this.config = config;
        this.items = items;
        this.listener = listener;
        this.limit = limit;
    }

    public static TaskFactory.Task2 create(
            ItemDispatcher receiver, RequestConfig config, Iterable items, ResultListener listener, int limit) {
        return new DeferredCall(receiver, config, items, listener, limit);
    }

    @Override
    public Object execute() {

        // A static call, with receiver passed as the first argument rather than used as the call
        // target.
        return ItemDispatcher.dispatchItems(receiver, config, items, listener, limit);
    }
}

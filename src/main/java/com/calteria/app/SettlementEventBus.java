package com.calteria.app;

import java.util.ArrayList;
import java.util.List;

/**
 * The settlement screens' shared bus: binders are registered, then one settlement is dispatched to
 * each of them in registration order.
 */
public class SettlementEventBus {
    public static SettlementEventBus instance;
    public final List<ResourceHolder<?>> holders = new ArrayList<>();

    public static synchronized SettlementEventBus getInstance() {
        if (instance == null) {
            instance = new SettlementEventBus();
        }
        return instance;
    }

    /**
     * There is no duplicate check: a holder registered twice gets each settlement twice.
     */
    public SettlementEventBus register(ResourceHolder<?> holder) {
        holders.add(holder);
        return this;
    }

    public void dispatch(SettlementPeerInfo info) {
        // Iterates a copy so a holder may register another during dispatch without a
        // ConcurrentModificationException.
        for (ResourceHolder<?> holder : new ArrayList<>(holders)) {
            holder.dispatch(info);
        }
    }

    /**
     * Clears every registered binder and drops it.
     */
    public void reset() {
        for (ResourceHolder<?> holder : holders) {
            holder.clear();
        }
        holders.clear();
    }
}

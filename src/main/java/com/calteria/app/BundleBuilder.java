package com.calteria.app;

import android.os.Bundle;

/**
 * Fills a Bundle in one chained expression.
 */
public class BundleBuilder {
    public final Bundle bundle = new Bundle();

    public BundleBuilder put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    /**
     * Returns the same Bundle each time, so later puts still change it.
     */
    public Bundle build() {
        return bundle;
    }
}

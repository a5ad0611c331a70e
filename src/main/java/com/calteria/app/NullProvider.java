/*
 * Provider factory whose provide always returns null; each create call makes a new instance.
 */
package com.calteria.app;

/**
 * Factory that always returns null
 */
public final class NullProvider implements ProviderFactory {
    public static NullProvider create() {
        return new NullProvider();
    }

    @Override
    public ResultHandle provide() {
        return null;
    }
}

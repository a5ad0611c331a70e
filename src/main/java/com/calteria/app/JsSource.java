package com.calteria.app;

import javax.annotation.Nullable;

public abstract class JsSource implements ProviderFactory {

    /**
     * Creates a source wrapping the given handle.
     */
    public static JsSource fromSource(ResultHandle source) {
        // Always returns a JsSourceImpl; callers only see the abstract type.
        return new JsSourceImpl(source);
    }

    /**
     * Returns the wrapped source.
     */
    @Override
    @Nullable
    public abstract ResultHandle getSource();
}

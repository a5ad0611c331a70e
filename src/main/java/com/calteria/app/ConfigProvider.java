package com.calteria.app;

@Immutable
public interface ConfigProvider {
    /**
     * Single accessor for the configuration TypeKey.
     */
    TypeKey getConfig();
}

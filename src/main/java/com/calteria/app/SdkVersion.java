package com.calteria.app;

/**
 * A compile-time constant, so code that reads it gets the value copied in when it is compiled.
 */
public final class SdkVersion {
    /**
     * The current SDK version.
     */
    public static final String VERSION_NAME = "5.15.3";
}

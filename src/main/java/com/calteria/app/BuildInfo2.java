/*
 * Holds the app's version string as a public static constant.
 */
package com.calteria.app;

public final class BuildInfo2 {
    public static final String version = "2.8.6";

}

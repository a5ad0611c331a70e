/*
 * Compile-time constants for this release build: debug off, an empty flavor, the version name and
 * code, and a backend package string.
 */
package com.calteria.app;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "2.3.3";
    public static final String BACKEND_PACKAGE = "com.google.android.datatransport.backend.cct";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = -1;
}

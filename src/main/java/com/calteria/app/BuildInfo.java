package com.calteria.app;

public final class BuildInfo {

    /** The package name of the library module. */
    public static final String LIBRARY_PACKAGE_NAME = "com.scwang.smartrefresh.header";

    /** The name of the build type used to produce this build. */
    public static final String BUILD_TYPE = "release";

    /**
     * A compile-time constant, so code guarded by it is dropped from this release build.
     */
    public static final boolean DEBUG = false;

    /** The version code. */
    public static final int VERSION_CODE = 1;

    /** The version name. */
    public static final String VERSION_NAME = "1.0";

    /** The name of the product flavor used for this build. */
    public static final String FLAVOR = "";

}

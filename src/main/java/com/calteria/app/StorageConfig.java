package com.calteria.app;

import java.io.File;

/**
 * Where downloaded animation resources are kept: one folder per resource under rootPath.
 */
public class StorageConfig {
    /**
     * Computed once when the class loads, so AppContext must already be set on first use.
     */
    public static String rootPath = AppContext.get().getFilesDir().getAbsolutePath() + File.separator + "lottie";
}

package com.calteria.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The app's cache folders (chat images, voice recordings, temporary files) and the local copy of
 * each uploaded chat file, looked up by its remote URL.
 */
public class CacheManager {
    public static final String PREF_NAME = "chat_local_paths";

    /**
     * Computed once when the class loads, so AppContext must already be set by then.
     */
    public static final String BASE_DIR = baseDir();
    public static final String IMAGE_CACHE_DIR = BASE_DIR + File.separator + "image";
    public static final String VIDEO_CACHE_DIR = BASE_DIR + File.separator + "video";
    public static final String TEMP_CACHE_DIR = BASE_DIR + File.separator + "temp";

    public static CacheManager instance;

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public static String baseDir() {
        Context context = AppContext.get();
        File dir = context.getExternalFilesDir(null);
        // With external storage unavailable, the internal files folder is used instead.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Forgets every local copy, after the cache folders were cleared.
     */
    public static void reset() {
        // apply writes in the background, but reads in this process see the change at once.
        prefs().edit().clear().apply();
    }

    public void putLocalPath(String url, String localPath) {
        // Keyed by the full remote URL; a second put for a URL replaces the path.
        prefs().edit().putString(url, localPath).apply();
    }

    /**
     * The local file uploaded under this URL, or null when none is known.
     */
    public String getLocalPath(String url) {
        return prefs().getString(url, null);
    }
}

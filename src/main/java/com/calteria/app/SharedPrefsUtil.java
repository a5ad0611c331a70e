package com.calteria.app;

import androidx.annotation.NonNull;
import android.content.SharedPreferences;

/**
 * Utility class for Shared Preferences.
 */
@Deprecated
public final class SharedPrefsUtil {

    /**
     * Helper class for working with shared preferences editors in a consistent way.
     * <p>
     * Attempts to use apply API if available, and falls back to commit.
     */
    @Deprecated
    public static final class EditorHelper {
        public static EditorHelper instance;
        public final ApplyCompat impl = new ApplyCompat();

        @Deprecated
        public static EditorHelper getInstance() {
            // Created lazily on first call, with no locking.
            if (instance == null) {
                instance = new EditorHelper();
            }
            return instance;
        }

        @Deprecated
        public void applyEditor(@NonNull SharedPreferences.Editor editor) {
            impl.applyOrCommit(editor);
        }

        public static class ApplyCompat {
            public void applyOrCommit(@NonNull SharedPreferences.Editor editor) {
                // apply() writes asynchronously. An editor implementation without apply throws
                // AbstractMethodError, so commit() writes synchronously instead and its result is
                // ignored.
                try {
                    editor.apply();
                } catch (AbstractMethodError e) {
                    //noinspection ResultOfMethodCallIgnored
                    editor.commit();
                }
            }
        }
    }
}

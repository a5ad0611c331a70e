package com.calteria.app;

import android.util.Log;

/**
 * The app's log: every level goes to android.util.Log under the given tag (or "Logger2" when
 * only a message is given); debug, verbose and trace lines are written only while debug logging
 * is on, which it is in a debuggable build.
 */
public class Logger2 {

    public static final String TAG = "Logger2";
    /**
     * A Boolean, so null means not yet read, apart from an explicit false.
     */
    public static Boolean debugEnabled;

    public static boolean isDebug() {
        if (debugEnabled == null) {
            try {
                // Read once and kept; setDebug replaces it at any time.
                debugEnabled = AppContext.isDebug();
            } catch (RuntimeException e) {
                // When AppContext cannot answer, debug lines are written, but the null is kept so
                // the next call tries again.
                return true;
            }
        }
        return debugEnabled;
    }

    public static void setDebug(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isEnabled() {
        return isDebug();
    }

    public static boolean isLoggable() {
        return isDebug();
    }

    public static String text(Object msg) {
        if (msg instanceof Throwable) {
            // A Throwable is written with its full stack trace; anything else through
            // String.valueOf, so null logs as "null".
            return Log.getStackTraceString((Throwable) msg);
        }
        return String.valueOf(msg);
    }

    public static void d(String tag, Object msg) {
        if (isDebug()) {
            Log.d(tag, text(msg));
        }
    }

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void debug(Object msg) {
        d(TAG, msg);
    }

    public static void logDebug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void log(String tag, Object msg) {
        d(tag, msg);
    }

    public static void log(Object msg) {
        d(TAG, msg);
    }

    public static void v(String tag, Object msg) {
        if (isDebug()) {
            Log.v(tag, text(msg));
        }
    }

    public static void v(Object msg) {
        v(TAG, msg);
    }

    public static void verbose(String tag, Object msg) {
        v(tag, msg);
    }

    public static void trace(String tag, Object msg) {
        v(tag, msg);
    }

    public static void i(String tag, Object msg) {
        // Info, warning and error lines are written whatever the debug setting.
        Log.i(tag, text(msg));
    }

    public static void info(String tag, Object msg) {
        i(tag, msg);
    }

    public static void info(Object msg) {
        i(TAG, msg);
    }

    public static void logInfo(String tag, Object msg) {
        i(tag, msg);
    }

    public static void logInfo(Object msg) {
        i(TAG, msg);
    }

    public static void logEvent(String tag, Object msg) {
        i(tag, msg);
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, text(msg));
    }

    public static void warn(String tag, Object msg) {
        w(tag, msg);
    }

    public static void warn(Object msg) {
        w(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, text(msg));
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void error(String tag, Object msg) {
        e(tag, msg);
    }

    public static void error(Object msg) {
        e(TAG, msg);
    }
}

/*
 * Gates Android logcat output behind one static threshold. Each method compares its own fixed
 * level with level and, if it is at or above it, writes through android.util.Log with LOG_PREFIX
 * placed before the tag. The threshold is shared, mutable, process-wide state, so one setLevel
 * call changes every caller.
 */
package com.calteria.app;

import android.util.Log;

public final class Logger4 {
    public static final String TAG = "LogUtils";

    public static final String LOG_PREFIX = "[NAMA_LOG] ";
    public static final int LEVEL_OFF = 7;
    public static final int LEVEL_ERROR = 6;
    public static final int LEVEL_WARN = 5;
    public static final int LEVEL_INFO = 4;
    public static final int LEVEL_DEBUG = 3;
    public static final int LEVEL_VERBOSE = 2;
    /**
     * Starts at LEVEL_OFF (7), which is above LEVEL_ERROR (6), so nothing is logged until setLevel
     * lowers it. For example, setLevel(LEVEL_INFO) lets info, warn and error through (4, 5 and 6
     * are all >= 4) but drops debug (3).
     */
    public static int level = LEVEL_OFF;

    public static void setLevel(int level) {
        Logger4.level = level;
    }

    /**
     * This compares in the same direction as the logging methods below.
     */
    public static boolean isLoggable(int level) {
        return level >= Logger4.level;
    }

    /**
     * msg is passed to String.format, so a literal percent sign must be written as %% and the
     * placeholders must match args.
     */
    public static void verbose(String tag, String msg, Object... args) {
        if (LEVEL_VERBOSE >= Logger4.level) {
            Log.v(LOG_PREFIX + tag, String.format(msg, args));
        }
    }

    public static void debug(String tag, String msg, Object... args) {
        if (LEVEL_DEBUG >= Logger4.level) {
            Log.d(LOG_PREFIX + tag, String.format(msg, args));
        }
    }

    public static void info(String tag, String msg, Object... args) {
        if (LEVEL_INFO >= Logger4.level) {
            Log.i(LOG_PREFIX + tag, String.format(msg, args));
        }
    }

    public static void warn(String tag, String msg, Object... args) {
        if (LEVEL_WARN >= Logger4.level) {
            Log.w(LOG_PREFIX + tag, String.format(msg, args));
        }
    }

    public static void warn(String tag, String msg, Throwable tr) {
        if (LEVEL_WARN >= Logger4.level) {
            Log.w(LOG_PREFIX + tag, msg, tr);
        }
    }

    public static void warn(String tag, Throwable tr) {
        if (LEVEL_WARN >= Logger4.level) {
            Log.w(LOG_PREFIX + tag, tr);
        }
    }

    public static void error(String tag, String msg, Object... args) {
        if (LEVEL_ERROR >= Logger4.level) {
            Log.e(LOG_PREFIX + tag, String.format(msg, args));
        }
    }


    public static void error(String tag, String msg, Throwable throwable) {
        if (LEVEL_ERROR >= Logger4.level) {
            Log.e(LOG_PREFIX + tag, msg, throwable);
        }
    }

    /**
     * Logs only the throwable's message under the bare prefix, without the stack trace; a null
     * message is written as the text null via String.valueOf.
     */
    public static void error(Throwable throwable) {
        if (LEVEL_ERROR >= Logger4.level) {
            Log.e(LOG_PREFIX, String.valueOf(throwable.getMessage()));
        }
    }

    public static void error(String tag, Throwable throwable) {
        if (LEVEL_ERROR >= Logger4.level) {
            Log.e(LOG_PREFIX + tag, "", throwable);
        }
    }
}

package com.calteria.app;

import android.util.Log;

/**
 * Reports caught exceptions to the log.
 */
public final class ExceptionReporter {
    public static final String TAG = "ExceptionReporter";

    public static void report(Exception e) {
        // String.valueOf logs a null message as "null", and the stack trace is logged with it.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}

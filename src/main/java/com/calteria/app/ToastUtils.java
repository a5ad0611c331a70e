package com.calteria.app;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows toasts with the application context; an empty message shows nothing.
 */
public class ToastUtils {

    public static void show(Context context, CharSequence message, int duration) {
        // Null or empty messages return before the context is used, so a null context is tolerated
        // in that case.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The application context keeps the toast from holding on to an activity that may be
        // finishing.
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }

    public static void showToast(Context context, CharSequence message, int duration) {
        show(context, message, duration);
    }

    public static void showToast(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence message) {
        show(AppContext.get(), message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(Context context, CharSequence message, int duration) {
        show(context, message, duration);
    }

    public static void showRes(Context context, int resId, int duration) {
        // The string resolves through the given context, and an empty resource shows nothing.
        show(context, context.getString(resId), duration);
    }
}

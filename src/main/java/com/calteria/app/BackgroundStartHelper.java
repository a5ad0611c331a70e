package com.calteria.app;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import java.lang.reflect.Method;

/**
 * Xiaomi's system keeps its own "start in background" permission, an app op outside the public
 * API (op 10021). Other devices need no such check.
 */
public class BackgroundStartHelper {

    public static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    public static boolean needsPermissionCheck() {
        return DeviceChecker.isXiaomi();
    }

    /**
     * True when the op is allowed; a system without the op counts as allowing it.
     */
    public static boolean hasBackgroundStartPermission(Context context) {
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Reflection, because checkOpNoThrow with an int op is not public API. Any failure
            // lands in the catch below.
            Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Object mode = method.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), context.getPackageName());
            // Any mode other than allowed (ignored, default, errored) counts as not allowed.
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // A failed check counts as allowed.
            return true;
        }
    }
}

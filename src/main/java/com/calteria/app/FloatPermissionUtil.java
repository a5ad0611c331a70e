package com.calteria.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The floating-window (draw over other apps) permission: whether it is granted, and opening the
 * system screen that grants it for a result. Before Android M it is granted at install.
 */
public class FloatPermissionUtil {

    public static boolean hasPermission(Context context) {
        // Below M the permission is granted at install, so this returns true without checking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * The answer comes back to the activity's onActivityResult under requestCode.
     */
    public static void requestPermission(Activity activity, int requestCode) {
        // Either branch opens a settings screen whose result returns under requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new PermissionHelper().openSettingsForResultOnM(activity, requestCode);
        } else {
            new PermissionHelper().openSettingsForResult(activity, requestCode);
        }
    }

    /**
     * This and the checks below are other names for hasPermission and give the same answer.
     */
    public static boolean canDrawOverlay(Context context) {
        return hasPermission(context);
    }

    public static boolean canDrawOverlays(Context context) {
        return hasPermission(context);
    }

    public static boolean hasFloatPermission(Context context) {
        return hasPermission(context);
    }

    public static boolean hasOverlayPermission(Context context) {
        return hasPermission(context);
    }

    public static boolean isFloatPermissionGranted(Context context) {
        return hasPermission(context);
    }

    public static boolean isOverlayAllowed(Context context) {
        return hasPermission(context);
    }

    /**
     * Both request methods below only call requestPermission.
     */
    public static void requestFloatPermission(Activity activity, int requestCode) {
        requestPermission(activity, requestCode);
    }

    public static void requestOverlayPermission(Activity activity, int requestCode) {
        requestPermission(activity, requestCode);
    }

    /**
     * This asks for the permission immediately, with no delay.
     */
    public static void runDelayed(Activity activity, int requestCode) {
        requestPermission(activity, requestCode);
    }
}

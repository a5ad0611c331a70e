package com.calteria.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

/**
 * Opens the system screen where the user grants the app's floating-window permission: from
 * Android M the overlay permission screen, before it the app's details screen. Vendor helpers
 * override these to open their own security center first.
 */
public class PermissionHelper {

    /**
     * Call only on M or later, where the overlay permission screen exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void openSettingsOnM(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets a context that is not an activity start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The app details screen, used before M where there is no overlay screen.
     */
    public void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void openSettingsForResultOnM(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        // No NEW_TASK here, so the result comes back to this activity under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public void openSettingsForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }
}

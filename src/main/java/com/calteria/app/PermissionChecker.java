package com.calteria.app;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks runtime permissions and gives the texts of the dialogs that send the user to the
 * settings when a permission can no longer be requested.
 */
public class PermissionChecker {

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // An empty permission list counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * For the microphone and camera that a video call needs.
     */
    public static String getPermissionTip() {
        return AppContext.getContext().getString(R.string.please_grant_permissions_to_continue);
    }

    public static String getMicPermissionTip() {
        // Text for the microphone alone.
        return AppContext.getContext().getString(R.string.audio_access_permission_tip);
    }

    public static String getDeniedTip() {
        // The denied tip is the location access text.
        return AppContext.getContext().getString(R.string.location_access_permission_tip);
    }

    public static String getStoragePermissionTip() {
        // Text for storage access when editing the account.
        return AppContext.getContext().getString(R.string.editAccount_sd_permission_tip);
    }
}

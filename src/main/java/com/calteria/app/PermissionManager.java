package com.calteria.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions of one screen: a request keeps the action to run once every permission is
 * granted, and the screen's onRequestPermissionsResult hands the answer back here. A refusal that
 * can still be asked again goes to PermissionCallback.onDenied, one the system will no longer
 * ask for goes to onPermanentlyDenied.
 */
public class PermissionManager {

    public final Activity activity;
    public final SparseArray<Runnable> pendingActions = new SparseArray<>();

    public PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs onGranted at once when everything is already granted, else asks for the permissions.
     */
    public void requestPermissions(String[] permissions, Runnable onGranted, int requestCode) {
        boolean granted = true;
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                granted = false;
                break;
            }
        }
        if (granted) {
            if (onGranted != null) {
                // Nothing is stored when everything is already granted, so no result is expected
                // for this code.
                onGranted.run();
            }
            return;
        }
        // A later request with the same code replaces the stored action.
        pendingActions.put(requestCode, onGranted);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Answers only the request codes that went through requestPermissions.
     */
    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                        PermissionCallback callback) {
        // Unknown codes are ignored, so results of other requests on the screen pass through.
        if (pendingActions.indexOfKey(requestCode) < 0) {
            return;
        }
        Runnable action = pendingActions.get(requestCode);
        // Removed before handling, so a repeated result for the same code is ignored.
        pendingActions.remove(requestCode);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> permanentlyDenied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching result entry counts as refused.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                denied.add(permissions[i]);
            } else {
                permanentlyDenied.add(permissions[i]);
            }
        }
        // The action runs only when all are granted. An empty permission list runs nothing and
        // reports nothing.
        if (denied.isEmpty() && permanentlyDenied.isEmpty() && !granted.isEmpty()) {
            if (callback != null) {
                callback.onGranted(granted);
            }
            if (action != null) {
                action.run();
            }
            return;
        }
        // After any refusal the action is dropped, and both callbacks may fire for the same
        // result.
        if (callback != null) {
            if (!denied.isEmpty()) {
                callback.onDenied(denied);
            }
            if (!permanentlyDenied.isEmpty()) {
                callback.onPermanentlyDenied(permanentlyDenied);
            }
        }
    }
}

package com.calteria.app;

import java.util.List;

/**
 * The outcome of a runtime permission request, with the permissions of each group; users
 * override the callbacks they need.
 */
public abstract class PermissionCallback {

    /**
     * Every callback does nothing by default. PermissionManager calls only onGranted, onDenied and
     * onPermanentlyDenied.
     */
    public void onGranted(List<String> grantedList) {
    }

    public void onDenied(List<String> deniedList) {
    }

    public void onRationale(List<String> rationaleList) {
    }

    public void onRejected(List<String> rejectList) {
    }

    public void onRefused(List<String> refusedList) {
    }

    public void onPermanentlyDenied(List<String> deniedList) {
    }
}

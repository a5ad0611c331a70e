/*
 * Reads a permission's base protection level and its flags separately, using the PermissionInfo
 * getters on API 28 and later and masking protectionLevel by hand on older releases.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import android.annotation.SuppressLint;
import android.content.pm.PermissionInfo;
import android.os.Build;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PermissionInfoUtils {

    @SuppressLint("UniqueConstants")
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProtectionFlags {
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProtectionLevel {
    }

    // Before API 28 the base level sits in the low four bits of protectionLevel and the flags above them.
    @SuppressLint("WrongConstant")
    public static int getProtectionLevel(@NonNull PermissionInfo permissionInfo) {
        return Build.VERSION.SDK_INT >= 28 ? permissionInfo.getProtection() : permissionInfo.protectionLevel & 15;
    }

    @SuppressLint("WrongConstant")
    public static int getProtectionFlags(@NonNull PermissionInfo permissionInfo) {
        // -16 keeps every bit except the low four, so a protectionLevel of 18 yields flags 16 here
        // and level 2 from getProtectionLevel.
        return Build.VERSION.SDK_INT >= 28 ? permissionInfo.getProtectionFlags() : permissionInfo.protectionLevel & -16;
    }
}

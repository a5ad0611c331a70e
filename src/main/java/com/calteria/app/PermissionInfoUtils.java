package com.calteria.app;

import android.content.pm.PermissionInfo;
import android.os.Build;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PermissionInfoUtils {

    @ApiUsage("UniqueConstants")
    @LibraryAnnotation(LibraryAnnotation.RestrictionLevel.LIBRARY)
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProtectionFlags {
    }

    @LibraryAnnotation(LibraryAnnotation.RestrictionLevel.LIBRARY)
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProtectionLevel {
    }

    // Before API 28 the base level sits in the low four bits of protectionLevel and the flags above them.
    @ApiUsage("WrongConstant")
    public static int getProtectionLevel(@ChainableMethod PermissionInfo permissionInfo) {
        return Build.VERSION.SDK_INT >= 28 ? permissionInfo.getProtection() : permissionInfo.protectionLevel & 15;
    }

    @ApiUsage("WrongConstant")
    public static int getProtectionFlags(@ChainableMethod PermissionInfo permissionInfo) {
        // -16 is ~15, so this keeps every bit above the low four; OR-ing it with
        // getProtectionLevel's result gives back protectionLevel.
        return Build.VERSION.SDK_INT >= 28 ? permissionInfo.getProtectionFlags() : permissionInfo.protectionLevel & -16;
    }
}

package com.calteria.app;

import android.os.Build;

/**
 * Tells the device's maker.
 */
public class DeviceChecker {

    public static boolean isXiaomi() {
        // The constant comes first, so a null MANUFACTURER gives false. Case is ignored.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}

package com.calteria.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The device's model, country and language, the app's build number, and events reported about
 * this device.
 */
public class DeviceInfo {
    public static DeviceInfo instance;

    /**
     * The single instance is made lazily, under the class lock.
     */
    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getCountryCode() {
        // This is the default locale's country, which can be empty.
        return Locale.getDefault().getCountry();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The installed build's version code, or 0 when the package can't be read.
     */
    public int getBid() {
        Context context = AppContext.get();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reports an event of the given category with its value; each extra becomes a parameter.
     */
    public void logEvent(String eventId, String category, String value, Bundle extras) {
        Map<String, Object> map = new HashMap<>();
        map.put("category", category);
        map.put("value", value);
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Extras are put after "category" and "value", so an extra with the same key
                // replaces them.
                map.put(key, extras.get(key));
            }
        }
        AnalyticsTracker.onEventWithMap(AppContext.get(), eventId, value, map, category);
    }
}

package com.calteria.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Facts about the installed app that push topics and request headers carry. Dates are written
 * yyyyMMdd.
 */
public final class AppInstallInfo {

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(millis));
    }

    /** The app's version name, or "" when it can't be read. */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The day the app was first installed, or null when it can't be read. */
    public static String getInstallDate(Context context) {
        try {
            return formatDate(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The day the app was last updated, or null when it can't be read. */
    public static String getUpdateDate(Context context) {
        try {
            return formatDate(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).lastUpdateTime);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Today, the day the app is active. */
    public static String getActiveDate() {
        return formatDate(System.currentTimeMillis());
    }

    public static void subscribeTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }
}

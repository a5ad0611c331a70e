/*
 * Static helpers that query Android's PackageManager about an installed package by name, or about
 * an APK file by path: version, install times, label, icon, system flags, launch intent,
 * meta-data, and the default home and browser apps. Many queries come in pairs: a method that lets
 * NameNotFoundException propagate, and an ...Or wrapper that calls it and returns the caller's
 * default on any Throwable. The archive helpers parse the file with getPackageArchiveInfo and
 * return the default for an empty path or a file that cannot be parsed. No state is kept, so each
 * call reads the PackageManager afresh.
 */
package com.calteria.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public class PackageInfoHelper {
    /**
     * Gives the package of the app that owns context, not a queried package, and needs no
     * PackageManager lookup.
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Only a thrown error yields def; if the package exists but declares no version name, the null
     * from getVersionName is returned as is.
     */
    public static String getVersionNameOr(Context context, String pkgName,
            String def) {
        try {
            return getVersionName(context, pkgName);
        } catch (Throwable e) {
        }
        return def;
    }

    /**
     * No try block here: an unknown package, or one without a launchable entry, comes back as null
     * rather than a default.
     */
    public static Intent getLaunchIntent(Context context, String pkgName) {
        return context.getPackageManager().getLaunchIntentForPackage(pkgName);
    }

    public static String getMetaDataValue(Context context, String pkgName,
            String name, String def) {
        String value = def;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(pkgName,
                    PackageManager.GET_META_DATA);
            // metaData is the bundle loaded because of GET_META_DATA; if the app declares none it
            // is null, and the resulting exception, like one for an unknown package, falls to the
            // catch so def is returned.
            Object metaValue = applicationInfo.metaData.get(name);
            if (metaValue == null) {
                return def;
            }
            // Non-string entries are turned into text, so an integer entry 42 becomes "42" and a
            // boolean true becomes "true".
            value = String.valueOf(metaValue);
        } catch (Exception ex) {
        }
        return value;
    }

    public static Drawable getAppIconOr(Context context, String pkgName,
            Drawable def) {
        try {
            return getAppIcon(context, pkgName);
        } catch (Throwable e) {
        }
        return def;
    }

    public static String getVersionName(Context context, String pkgName)
            throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                pkgName, 0);
        return packageInfo.versionName;
    }

    public static boolean isUpdatedSystemApp(Context context, String pkgName)
            throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = context.getPackageManager()
            .getApplicationInfo(pkgName, 0);
        // FLAG_UPDATED_SYSTEM_APP is one bit in flags; masking leaves a nonzero value only when
        // that bit is set, so the other flags do not affect the answer.
        return (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    public static String getAppLabel(Context context, String pkgName)
            throws PackageManager.NameNotFoundException {
        // Goes through the application context's PackageManager and converts the CharSequence
        // label to a String.
        PackageManager pm = context.getApplicationContext()
            .getPackageManager();
        ApplicationInfo ai = pm.getApplicationInfo(pkgName,
                PackageManager.GET_META_DATA);
        return pm.getApplicationLabel(ai).toString();
    }

    public static String getDefaultLauncherPackage(Context context) {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY limits the match to activities that accept the default category, so
        // the result is the home activity the system resolves for a plain MAIN/HOME intent.
        ResolveInfo resolveInfo = context.getPackageManager().
            resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.activityInfo.packageName;
    }
    
    public static boolean isEnabledOr(Context context, String pkgName,
            boolean def) {
        try {
            return isEnabled(context, pkgName);
        } catch (Throwable e) {
        }
        return def;
    }
    
    public static Drawable getAppIcon(Context context, String pkgName)
            throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getApplicationIcon(pkgName);
    }

    public static String getArchiveAppLabelOr(Context context,
            String archivePath, String def) {
        if (TextUtils.isEmpty(archivePath)) {
            return def;
        }
        PackageManager packageManager = context.getPackageManager();
        // getPackageArchiveInfo parses the file without installing it and gives null when it
        // cannot, which leads to def below.
        PackageInfo info = packageManager.getPackageArchiveInfo(archivePath,
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            String label = def;
            try {
                label = packageManager.getApplicationLabel(info.applicationInfo)
                    .toString();
            } catch (Exception e) {
            }
            return label;
        }
        return def;
    }

    public static String getDefaultBrowserPackage(Context context,
            String def) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // Resolving a plain http view intent lists the activities able to open web links; the
            // first one in query order that is a system or updated system app wins.
            intent.setData(Uri.parse("http://www.google.com"));
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            for (ResolveInfo info : list) {
                // An exception for one candidate only skips it; the outer catch covers a failed
                // query, and with no match def is returned. Example: with a third-party browser
                // listed before a preinstalled one, the preinstalled package is returned.
                try {
                    String pkgName = info.activityInfo.packageName;
                    if (isSystemApp(context, pkgName)
                            || isUpdatedSystemApp(context, pkgName)) {
                        return pkgName;
                    }
                } catch (Exception ex) {
                }
            }
        } catch (Exception e) {
        }
        return def;
    }

    public static long getFirstInstallTimeOr(Context context, String pkgName,
            long def) {
        try {
            return getFirstInstallTime(context, pkgName);
        } catch (Throwable e) {
        }
        return def;
    }

    public static String getSourceDirOr(Context context, String pkgName,
            String def) {
        try {
            return getSourceDir(context, pkgName);
        } catch (Throwable e) {
        }
        return def;
    }

    public static String getSourceDir(Context context, String pkgName)
            throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                pkgName, 0);
        // sourceDir is the file path of the installed APK, taken from the applicationInfo inside
        // the PackageInfo.
        return packageInfo.applicationInfo.sourceDir;
    }

    public static ActivityInfo getLauncherActivity(Context context,
            String pkgName) {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        // Restricting the MAIN/LAUNCHER intent to pkgName finds the activities that package shows
        // in a launcher.
        intent.setPackage(pkgName);
        List<ResolveInfo> infos = context.getPackageManager()
            .queryIntentActivities(intent, 0);
        if (infos.isEmpty()) {
            return null;
        }
        // With several launcher activities only the first in query order is returned; an empty
        // result gives null.
        return infos.get(0).activityInfo;
    }

    public static Drawable getArchiveIconOr(Context context,
            String archivePath, Drawable def) {
        if (TextUtils.isEmpty(archivePath)) {
            return def;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = packageManager.getPackageArchiveInfo(archivePath,
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo aInfo = info.applicationInfo;
            // The archive is not installed, so point the info at the file to load its resources
            aInfo.sourceDir = archivePath;
            aInfo.publicSourceDir = archivePath;
            try {
                // Only OutOfMemoryError is caught here, so running out of memory while decoding
                // the icon falls back to def.
                Drawable icon = aInfo.loadIcon(packageManager);
                return icon;
            } catch (OutOfMemoryError e) {
            }
            return def;
        }
        return def;
    }

    public static long getLastUpdateTime(Context context, String pkgName)
            throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                pkgName, 0);
        // lastUpdateTime is in epoch milliseconds and throws for an unknown package;
        // getLastUpdateTimeOr gives def instead.
        return packageInfo.lastUpdateTime;
    }

    public static int getArchiveVersionCodeOr(Context context,
            String archivePath, int def) {
        if (TextUtils.isEmpty(archivePath)) {
            return def;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(
                archivePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            // versionCode is the int version the archive itself declares, read without installing
            // it.
            return info.versionCode;
        }
        return def;
    }

    public static boolean isUpdatedSystemAppOr(Context context, String pkgName,
            boolean def) {
        try {
            return isUpdatedSystemApp(context, pkgName);
        } catch (Throwable e) {
        }
        return def;
    }

    public static String getArchiveVersionNameOr(Context context,
            String archivePath, String def) {
        if (TextUtils.isEmpty(archivePath)) {
            return def;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(
                archivePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            // May be null when the archive declares no version name; def is used only when the
            // path is empty or parsing fails.
            return info.versionName;
        }
        return def;
    }

    public static long getFirstInstallTime(Context context, String pkgName)
            throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                pkgName, 0);
        // firstInstallTime is in milliseconds since the epoch, as PackageInfo reports it;
        // getFirstInstallTimeOr returns def instead of throwing.
        return packageInfo.firstInstallTime;
    }

    public static long getLastUpdateTimeOr(Context context, String pkgName,
            long def) {
        try {
            return getLastUpdateTime(context, pkgName);
        } catch (Throwable e) {
        }
        return def;
    }

    public static boolean isSystemAppOr(Context context, String pkgName,
            boolean def) {
        try {
            return isSystemApp(context, pkgName);
        } catch (Throwable e) {
        }
        return def;
    }

    public static boolean isSystemApp(Context context, String pkgName)
            throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = context.getPackageManager()
            .getApplicationInfo(pkgName, 0);
        // FLAG_SYSTEM is a single bit in flags; the mask test is true only when that bit is set.
        return (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static int getVersionCode(Context context, String pkgName)
            throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                pkgName, 0);
        return packageInfo.versionCode;
    }

    /**
     * Catches Throwable, not only NameNotFoundException, so any failure of the lookup returns def.
     */
    public static int getVersionCodeOr(Context context, String pkgName, int def) {
        try {
            return getVersionCode(context, pkgName);
        } catch (Throwable e) {
        }
        return def;
    }

    /**
     * 判断apk是否安装
     * 
     * @param context
     * @param appPackageName
     * @return true 已安装 false 没安装
     */
    public static boolean isInstalled(Context context, String appPackageName) {
        // Any successful lookup means installed; only NameNotFoundException maps to false, and
        // other exceptions reach the caller.
        boolean hasInstalled = false;

        try {
            context.getPackageManager().getPackageInfo(appPackageName, 0);
            hasInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            hasInstalled = false;
        }
        return hasInstalled;
    }
    
    public static String getAppLabelOr(Context context, String pkgName,
            String def) {
        try {
            return getAppLabel(context, pkgName);
        } catch (Throwable e) {
        }
        return def;
    }

    public static boolean isEnabled(Context context, String pkgName)
            throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = context.getPackageManager()
            .getApplicationInfo(pkgName, 0);
        // Unlike isEnabledOr, an unknown package throws NameNotFoundException here instead of
        // giving a default.
        return appInfo.enabled;
    }
    
    public static String getArchivePackageNameOr(Context context,
            String archivePath, String def) {
        if (TextUtils.isEmpty(archivePath)) {
            return def;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(
                archivePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            // The package name is read from the file itself, so it can be passed to the
            // installed-package methods above, such as isInstalled.
            return info.packageName;
        }
        return def;
    }
}

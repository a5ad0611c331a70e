package com.calteria.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the application Context, the main-thread handler, a background executor and the
 * settings the app reads at run time: the API host and the other service addresses and ids.
 * <p>
 * Each setting is read from a Java system property (for instance {@code -Dcalteria.api.host=...})
 * and otherwise takes its default; the API host defaults to this machine.
 */
public class AppContext {

    /**
     * Loopback, so without the property the app calls port 8080 on the device itself.
     */
    public static final String DEFAULT_API_HOST = "http://127.0.0.1:8080/";

    public static Application application;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Threads are made on demand and reused while idle; the pool has no upper bound.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void init(Application app) {
        application = app;
    }

    /**
     * The application set by init, or else the one the running process holds.
     */
    @SuppressLint("PrivateApi")
    public static Application getInstance() {
        // Reached when init has not run. The application is taken from the process by reflection;
        // if that fails the error is logged and null is returned, and get() and the others pass
        // that null on.
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                Logger2.e("AppContext", e);
            }
        }
        return application;
    }

    /** Set by the application, which knows the screens that notifications open. */
    public static IntentProvider intentProvider;

    public static void setIntentProvider(IntentProvider provider) {
        intentProvider = provider;
    }

    public static IntentProvider getIntentProvider() {
        return intentProvider;
    }

    public static Context get() {
        return getInstance();
    }

    public static Context getContext() {
        return getInstance();
    }

    public static Context getAppContext() {
        return getInstance();
    }

    public static Context getApiHost() {
        return getInstance();
    }

    public static String setting(String key, String defaultValue) {
        // Keys get the "calteria." prefix: setting("api.host", d) reads calteria.api.host.
        String value = System.getProperty("calteria." + key);
        // An empty property counts as unset and gives the default.
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    /**
     * The API host, ending with a slash.
     */
    public static String getBaseUrl() {
        String host = setting("api.host", DEFAULT_API_HOST);
        return host.endsWith("/") ? host : host + "/";
    }

    public static String getFileBaseUrl() {
        // The file and database hosts fall back to the API host when unset.
        return setting("file.host", getBaseUrl());
    }

    public static String getDatabaseUrl() {
        return setting("database.url", getBaseUrl());
    }

    public static String getDatabaseRoot() {
        return setting("database.root", "");
    }

    public static String getAppId() {
        return setting("rtc.app_id", "");
    }

    public static String getClientId() {
        return setting("client_id", "");
    }

    public static String getClientSecret() {
        return setting("client_secret", "");
    }

    public static String getChannel() {
        return setting("channel", "");
    }

    public static String getPlatform() {
        return "android";
    }

    public static String getDeviceType() {
        return "android";
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String id = Settings.Secure.getString(get().getContentResolver(), Settings.Secure.ANDROID_ID);
        // When ANDROID_ID is null, Build.SERIAL is used instead.
        return id == null ? Build.SERIAL : id;
    }

    public static String getPackageName() {
        return get().getPackageName();
    }

    public static PackageInfo packageInfo() {
        try {
            return get().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            // Any lookup failure gives null; the version getters then answer 0 and "".
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static boolean isDebug() {
        // True for debuggable builds only.
        return (get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getDefaultTopic() {
        return setting("topic.default", "all");
    }

    public static String getSecondaryTopic() {
        return setting("topic.secondary", "android");
    }

    public static int getTopicNumber() {
        // A value that is not a number throws NumberFormatException here.
        return Integer.parseInt(setting("topic.number", "0"));
    }

    public static String getTermsUrl() {
        return setting("url.terms", getBaseUrl() + "terms");
    }

    public static String getTermsOfServiceUrl() {
        return getTermsUrl();
    }

    public static String getUserAgreementUrl() {
        return getTermsUrl();
    }

    public static String getPrivacyUrl() {
        return setting("url.privacy", getBaseUrl() + "privacy");
    }

    public static String getPrivacyPolicyUrl() {
        return getPrivacyUrl();
    }

    public static String getFacebookPageId() {
        return setting("facebook.page_id", "");
    }

    public static String getFacebookUrl() {
        return setting("facebook.url", "");
    }

    public static boolean isScreenshotAllowed() {
        // Only "true", in any case, allows screenshots; every other value means false.
        return Boolean.parseBoolean(setting("screenshot.allowed", "false"));
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static void cancel(Runnable runnable) {
        removeCallbacks(runnable);
    }

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, so it completes before this call returns.
        // From elsewhere it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /**
     * Runs on a background thread.
     */
    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Clears the record that the popular page's first-visit check has run, so that a user whose
     * popular status turns on gets that check again on the next visit.
     */
    public static void resetState() {
        PreferenceStore.setBoolean(getContext(), PreferenceStore.KEY_HAS_CHECK_FIRST_TIME_TO_POPULAR, false);
    }

    /**
     * Created when AppContext loads and shared by every caller.
     */
    public static final RevenueLogger revenueTracker = new RevenueLogger();

    public static RevenueLogger getRevenueTracker() {
        return revenueTracker;
    }
}

/*
 * Reaches the hidden platform class android.util.NtpTrustedTime through reflection to read a
 * cached network time and to force a refresh, and also reads whether automatic time is on. The
 * static initializer resolves the class, its singleton and the two methods once; getCachedTime and
 * refreshNtp then invoke them on that shared instance. If resolving fails, the stack trace is
 * printed and the fields stay null, so the readers fall back to -1 and false.
 */
package com.calteria.app;

import android.content.Context;
import android.provider.Settings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import android.annotation.SuppressLint;

@SuppressLint("PrivateApi")
public class NtpTime {
    public static final String GET_INSTANCE_METHOD = "getInstance";
    public static final String FORCE_REFRESH_METHOD = "forceRefresh";
    public static final String GET_CACHED_NTP_TIME_METHOD = "getCachedNtpTime";
    public static final String NTP_CLASS_NAME = "android.util.NtpTrustedTime";
    public static Class ntpClass;
    public static Object ntpInstance;
    public static Method getCachedNtpTimeMethod;
    public static Method forceRefreshMethod;
    /**
     * Declared before the static block so it is already set when getInstance receives it, because
     * static initializers run in textual order.
     */
    public static Context appContext = AppContext.getContext().getApplicationContext();

    static {
        try {
            ntpClass = Class.forName(NTP_CLASS_NAME);
            Method method = ntpClass.getDeclaredMethod(GET_INSTANCE_METHOD, new Class[]{Context.class});
            method.setAccessible(true);
            ntpInstance = method.invoke(null, appContext);
            method.invoke(null, appContext);
            getCachedNtpTimeMethod = ntpClass.getDeclaredMethod(GET_CACHED_NTP_TIME_METHOD);
            forceRefreshMethod = ntpClass.getDeclaredMethod(FORCE_REFRESH_METHOD);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static long getCachedTime() {
        Method method = getCachedNtpTimeMethod;
        if (method != null) {
            try {
                // The boxed Long returned by invoke is unboxed here; the -1 returns in this method
                // mark any failure to make the call.
                long cached = (long) method.invoke(ntpInstance);
                return cached;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return -1L;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                return -1L;
            }
        }
        return -1L;
    }

    public static boolean isAutoTimeEnabled(){
        // A missing AUTO_TIME setting reads as 0, which counts as disabled; any nonzero value
        // counts as enabled.
        int autoTimeSetting = Settings.Global.getInt(appContext.getContentResolver(),Settings.Global.AUTO_TIME, 0);
        if(autoTimeSetting == 0){
            return false;
        }
        return true;
    }

    public static boolean refreshNtp() {
        Method method = forceRefreshMethod;
        if (method != null) {
            try {
                boolean result = (boolean) method.invoke(ntpInstance);
                return result;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return false;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}

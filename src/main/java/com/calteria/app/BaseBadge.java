/*
 * Abstract base for launcher badge handlers: it caches the default launcher package name, holds a
 * settable badge name, and logs each showBadge request for subclasses to build on.
 */
package com.calteria.app;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

public abstract class BaseBadge {
    public String launcherName;
    public String badgeName;

    /**
     * A null or empty cached name triggers a fresh lookup on every call, so a failed lookup is
     * retried later; a still-empty result is returned as "" rather than null.
     */
    public String getLauncherName(Context context) {
        if (TextUtils.isEmpty(launcherName)) {
            launcherName = PackageInfoHelper.getDefaultLauncherPackage(context);
        }
        if (TextUtils.isEmpty(launcherName)) {
            return "";
        }
        return launcherName;
    }

    public void setBadgeName(String badgeName){
        this.badgeName = badgeName;
    }
    public String getBadgeName(){
        return badgeName;
    }

    public void showBadge(Context context, Notification notification, int badgeCount){
        Logger2.log("start show "+badgeName + " badge badgeCount = "+badgeCount +"-----notification = "+
                notification);
    }

}

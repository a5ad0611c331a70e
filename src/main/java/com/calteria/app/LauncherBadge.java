package com.calteria.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Shows a count on the app's launcher icon through the badge broadcast that launchers listen to.
 */
public class LauncherBadge {
    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    public static void show(int count) {
        Context context = AppContext.get();
        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        // Without a launchable component there is nothing to name in the broadcast, so the badge
        // is left as it was.
        if (launchIntent == null || launchIntent.getComponent() == null) {
            return;
        }
        ComponentName component = launchIntent.getComponent();
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        // Launchers that hear this action find the icon by package and class name, so both must be
        // the launch activity's.
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}

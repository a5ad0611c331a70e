/*
 * Static helpers around Android activity and process state. The public activities list is a shared
 * registry that addActivity, removeActivity and finishAllActivities maintain, and the liveness
 * checks test single activities and fragments. The remaining methods ask the system
 * ActivityManager whether this package's process is foreground or visible, which activity is on
 * top of the first task, and whether an activity may be started from the background.
 * canStartActivityInBackground ties these together with BackgroundStartHelper.
 */
package com.calteria.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityUtils {
    /**
     * Holds strong references to every added activity until removeActivity or finishAllActivities
     * drops them; the ArrayList has no synchronization.
     */
    public static List<Activity> activities = new ArrayList<Activity>();

    /**
     * Passes the activity's own fully qualified class name to the overload, so the result is true
     * only when an instance of the same class is top of the first task.
     */
    public static boolean isActivityOnTop(Activity activity) {
        return isActivityOnTop(activity, activity.getClass().getName());
    }

    /**
     * Looks at up to 20 running tasks and moves the first one that belongs to this package to the
     * front; if none matches, nothing happens.
     */
    public static void bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);

        for (ActivityManager.RunningTaskInfo info : list) {
            // The package is taken from the base activity, falling back to the top activity; a
            // task with neither gets an empty name, which cannot match the app's package and is
            // skipped.
            String packageName = info.baseActivity == null ? (info.topActivity == null ? "" : info.topActivity.getPackageName()) : info.baseActivity.getPackageName();
            if (context.getPackageName().equals(packageName)) {
                am.moveTaskToFront(info.id, 0);
                return;
            }
        }
    }

    /**
     * Returns true when any process with importance at or below IMPORTANCE_VISIBLE lists this
     * package; lower values mean more important, so foreground and visible processes both count. A
     * null process list is treated as foreground.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) {
            return true;
        } else {
            Iterator iterator = list.iterator();

            while (true) {
                ActivityManager.RunningAppProcessInfo info;
                // Skips processes less important than visible; running out of processes means the
                // package was never found, so the answer is false.
                do {
                    if (!iterator.hasNext()) {
                        return false;
                    }
                    info = (ActivityManager.RunningAppProcessInfo) iterator.next();
                } while (info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);

                if (info.pkgList != null) {
                    String[] pkgList = info.pkgList;
                    int length = pkgList.length;

                    for (int i = 0; i < length; ++i) {
                        String pkg = pkgList[i];
                        if (pkg.equals(context.getPackageName())) {

                            return true;
                        }
                    }
                }
            }
        }
    }

    /**
     * If the helper requires a permission check and no foreground-importance process lists the
     * app, the answer is whether the background-start permission is granted. Otherwise, on Android
     * 10 (Q) and later, the app must be at least visible, and below Q it is always allowed.
     * Example: on a Q device where the helper needs no check and the app's process is only at
     * service importance, isAppForeground is false, so the result is false.
     */
    public static boolean canStartActivityInBackground() {
        if (BackgroundStartHelper.needsPermissionCheck() && isAppInBackground(AppContext.getContext())) {

            return BackgroundStartHelper.hasBackgroundStartPermission(AppContext.getContext());
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isAppForeground(AppContext.getContext())) {

                return false;
            } else {

                return true;
            }
        }
    }

    /**
     * Reads the top activity of the first task, from getAppTasks on M and later and from
     * getRunningTasks(1) before M. It compares that activity with activityName, which must be a
     * fully qualified class name. It returns false for a null context, an empty name, no tasks or
     * a null top activity.
     */
    public static boolean isActivityOnTop(Context context, String activityName) {
        if (context != null && !TextUtils.isEmpty(activityName)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ComponentName topActivityName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<ActivityManager.AppTask> taskInfos = am.getAppTasks();
                if (taskInfos != null && !taskInfos.isEmpty()) {
                    topActivityName = ((ActivityManager.AppTask) taskInfos.get(0)).getTaskInfo().topActivity;
                    if (topActivityName == null) {
                        return false;
                    } else {
                        String topActivity = topActivityName.getClassName();
                        return topActivity.equals(activityName);
                    }
                } else {
                    return false;
                }
            } else {
                List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
                if (taskInfos != null && taskInfos.size() > 0) {
                    topActivityName = ((ActivityManager.RunningTaskInfo) taskInfos.get(0)).topActivity;
                    if (topActivityName == null) {
                        return false;
                    } else {
                        String topActivity = topActivityName.getClassName();
                        return topActivity.equals(activityName);
                    }
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * An activity already present (by equals) is not added again, so each appears at most once.
     */
    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * A null activity counts as dead, as does one that is finishing or already destroyed.
     */
    public static boolean isActivityDead(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isFragmentAttached(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.isDetached();
    }

    /**
     * Asks the system to kill this package's processes only while they are in the background; this
     * requires the KILL_BACKGROUND_PROCESSES permission.
     */
    public static void killBackgroundApps() {
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(AppContext.getPackageName());
    }

    /**
     * Stricter than isAppForeground: only IMPORTANCE_FOREGROUND counts, so a process that is
     * merely visible makes this return true. A null process list also returns true, which means
     * both this and isAppForeground report true in that case.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) {
            return true;
        } else {
            String[] pkgList = null;
            Iterator iterator = list.iterator();

            while (true) {
                ActivityManager.RunningAppProcessInfo info;
                do {
                    if (!iterator.hasNext()) {
                        return true;
                    }
                    info = (ActivityManager.RunningAppProcessInfo) iterator.next();
                } while (info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);

                if (info.pkgList != null) {
                    pkgList = info.pkgList;
                    int length = pkgList.length;

                    for (int i = 0; i < length; ++i) {
                        String pkg = pkgList[i];
                        if (pkg.equals(context.getPackageName())) {

                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires both parts to be dead, so this is not the negation of isActivityAndFragmentAlive: a
     * live activity with a detached fragment makes both methods return false.
     */
    public static boolean isActivityAndFragmentDead(Activity activity, Fragment fragment) {
        return isActivityDead(activity) && isFragmentDetached(fragment);
    }

    public static boolean isActivityAndFragmentAlive(Activity activity, Fragment fragment) {
        return isActivityAlive(activity) && isFragmentAttached(fragment);
    }

    public static boolean isFragmentDetached(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || fragment.isDetached();
    }

    /**
     * Calls finish on each registered activity that is still alive, skipping those already
     * finishing or destroyed, then empties the list once iteration ends.
     */
    public static void finishAllActivities() {
        Iterator iterator = activities.iterator();

        while (true) {
            Activity activity;
            do {
                if (!iterator.hasNext()) {
                    activities.clear();
                    return;
                }
                activity = (Activity) iterator.next();
            } while (!isActivityAlive(activity));

            activity.finish();
        }
    }

    /**
     * Removing an activity that is not in the list has no effect.
     */
    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}

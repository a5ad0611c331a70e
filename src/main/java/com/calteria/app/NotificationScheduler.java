/*
 * Schedules a daily reminder notification at a server-configured "H:MM" time. scheduleReminder
 * checks notification permission and the feature switch. It then sets tomorrow's alarm if the
 * feature was clicked today, posts at once if today's time has passed, or sets today's alarm.
 * Alarms fire a PendingIntent for CommonService. sendNotification posts the notification and then
 * books the next day's alarm, so one delivery leads to the next.
 */
package com.calteria.app;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.melvalia.common.helper.Alarm.CommonService;

import java.util.Calendar;

public class NotificationScheduler {

    public static final String TAG = "j81";
    public static NotificationScheduler instance;

    /**
     * 86,400,000 ms. It is added to a same-day alarm time to move it to tomorrow.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * Static flag set when a notification is posted while the app is not in the foreground.
     * Nothing here resets it.
     */
    public static boolean notificationShown = false;

    /**
     * Returns {hour, minute} from strings such as "9:5" or "20:30". Any string that is too long,
     * lacks ':' or is out of range leaves {0, 0}. For example, "25:00" fails the check and gives
     * midnight.
     */
    public static int[] parseTime(String time) {
        int[] arr = new int[2];
        try {
            if (!TextUtils.isEmpty(time) && (time.length() == 5 || time.length() == 4 || time.length() == 3 || time.length() == 2) && time.contains(":")) {
                String[] split = time.split(":");
                if (split.length == 2) {
                    int h = Integer.valueOf(split[0]);
                    int m = Integer.valueOf(split[1]);
                    // Hour 24 is accepted along with 0 to 23. Minutes must be 0 to 59.
                    if (h >= 0 && h <= 24 && m >= 0 && m < 60) {
                        arr[0] = h;
                        arr[1] = m;
                    }
                }
            }
        } catch (Throwable t) {
            // Non-numeric parts throw NumberFormatException, which is caught here, so the method
            // falls back to {0, 0} instead of failing.
            Logger2.d(TAG, "服务器时间配置异常 检查:号是否写成中文字符的：");
        }
        return arr;
    }


    /**
     * Lazily created, synchronized singleton. The static instance field is shared.
     */
    public static synchronized NotificationScheduler getInstance() {
        if (instance == null) {
            instance = new NotificationScheduler();
        }
        return instance;
    }

    public static void sendNotification() {

        Logger2.d(TAG, "开始发送通知 ");
        // Nothing is posted unless a user is logged in.
        if (!UserUtils.isLoggedIn(AppContext.getContext())) return;

        Bundle bundle = new Bundle();
        bundle.putInt("extra_position", 1);
        bundle.putInt("extra_sencond_tab_position", 1);
        Intent intent = AppContext.getIntentProvider().createIntent(AppContext.getContext(),
                bundle, null);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each call.
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.getContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getContext(), "message")
                .setSmallIcon(NotificationIcons.getSmallIcon())
                .setPriority(Notification.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(AppContext.getContext().getString(R.string.app_name))
                .setContentText(AppContext.getContext().getString(R.string.feature_noti_content))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The message category is only set on API levels above LOLLIPOP.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory(Notification.CATEGORY_MESSAGE);
        }
        NotificationManager nm = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // Fixed id 1, so a new reminder replaces any earlier one still shown.
        nm.notify(1, notification);
        // Books the same time tomorrow right after posting.
        getInstance().scheduleAlarmFor(true);
        AnalyticsTracker.onEventWithLabel(AppContext.getContext(), "noti_show", "4");
        if (!ActivityStackManager.getInstance().isAppInForeground()) {
            notificationShown = true;
        }
    }

    private synchronized void setAlarm(long alarmTime) {
        Logger2.d(TAG, "开始设置闹钟");
        // Removes the pending alarm first. cancelAlarm builds an identical service Intent with
        // request code 0, so it matches the one set below.
        cancelAlarm();
        Context context = AppContext.getContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at wall-clock time and wakes the device.
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime,
                PendingIntent.getService(context, 0, new Intent(context, CommonService.class), PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public void scheduleReminder() {
        Logger2.d(TAG, "获取用户信息成功，开始设置闹钟");
        AppSetting appSetting = UserUtils.getAppSetting();
        if (!NotificationHelper.isEnabled() || (appSetting == null || !appSetting.isFeatureRedDot())) {
            Logger2.d(TAG, "通知栏权限未打开  或者  服务器开关没打开");
            return;
        }

        // Day of year of the last click. The default of -1 never equals a real day, so "never
        // clicked" counts as not clicked today.
        int beforDay = PreferenceStore.getInt2(AppContext.getContext(), "feature_click_day_of_year", -1);
        int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        Logger2.d(TAG, "今天是否点击过  " + (beforDay == nowDay) + "  beforDay :  " + beforDay + "   nowDay: " + nowDay);
        if (beforDay == nowDay) {
            Logger2.d(TAG, "今天点击过了  设置明天的闹钟");
            scheduleAlarmFor(true);
            return;
        }
        int nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int nowMinute = Calendar.getInstance().get(Calendar.MINUTE);

        int[] array = parseTime(appSetting.getFeatureUpdateTimes());
        int hour = array[0];
        int minute = array[1];
        // True when the configured time has been reached. With config 20:30: at 20:45 the hours
        // match and 45 >= 30, so it posts now. At 19:59, nowHour < hour, so today's alarm is set
        // instead.
        if (nowHour >= hour && (hour != nowHour || nowMinute >= minute)) {
            Logger2.d(TAG, "今天没点击过了  已经超过服务器配置时间 ");
            // 立刻发送一条通知
            cancelAlarm();
            sendNotification();
        } else {
            Logger2.d(TAG, "今天没点击过，并且没超过服务器配置时间 现在的时间为 ：(" + nowHour + "：" + nowMinute + ")" + "   还没到服务器设置的时间 (" + hour + ":" + minute + ")");

            scheduleAlarmFor(false);
        }
    }

    public synchronized void cancelAlarm() {
        Context context = AppContext.getContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(PendingIntent.getService(context, 0,
                new Intent(context, CommonService.class), PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public void scheduleAlarmFor(boolean useNextDay) {
        long now = System.currentTimeMillis();
        // Without settings no alarm is set, so the else branch below is not reached through this
        // path.
        if (UserUtils.getAppSetting() == null) return;
        AppSetting appSetting = UserUtils.getAppSetting();
        if (appSetting != null) {
            int[] array = parseTime(appSetting.getFeatureUpdateTimes());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            // Keeps today's date and replaces only the time of day. Seconds and milliseconds are
            // zeroed so the alarm lands exactly on the minute.
            calendar.set(Calendar.HOUR_OF_DAY, array[0]);
            calendar.set(Calendar.MINUTE, array[1]);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long timeInMillis = calendar.getTimeInMillis();
            if (useNextDay) {
                // Adds exactly 24 hours to the same clock time.
                timeInMillis = timeInMillis + ONE_DAY_MILLIS;
            }
            if (AppContext.isDebug()) {
                calendar.setTimeInMillis(timeInMillis);
                int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                if (useNextDay) {
                    Logger2.d(TAG, "闹钟的时间为第二天的  ： " + hourOfDay + " : " + minute);
                } else {
                    Logger2.d(TAG, "闹钟的时间当天的  ： " + hourOfDay + " : " + minute);
                }
            }
            setAlarm(timeInMillis);
        } else {
            Logger2.d(TAG, "appSettingBean  = " + appSetting);
        }
    }

}

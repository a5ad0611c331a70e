/*
 * Creates the app's notification channel with importance none and with no lights, vibration, sound
 * or badge, and keeps the channel id in shared preferences. On API level 26 each
 * registerNotificationId call makes a new id with IdGenerator.randomId(8). It deletes the
 * previously stored channel if the system still has it, creates the new channel and stores its id.
 * On later levels it creates the fixed "channel_1" channel and stores nothing. getCurrentChannelId
 * returns the stored id, or "channel_1" when none has been saved.
 */
package com.calteria.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import androidx.annotation.RequiresApi;
import android.content.SharedPreferences;

/**
 * 通知渠道记录
 **/
public class NotificationChannelHelper {

    public static final String PREF_NAME = "notificationIdSp";

    public static final int NOTIFICATION_ID_1002 = 1002;

    public static final int NOTIFICATION_ID_1003 = 1003;

    public static final int NOTIFICATION_ID_1001 = 1001;

    public static final String NOTIFICATION_ID_SECOND_PLACEHOLDER = "notificationIdKey";

    public static final String NOTIFICATION_TAG = "orea_notification";

    public static final String FIRST_CHANNEL_ID = "channel_1";

    public static final String MAIN_APP_CHANNEL_NAME = "main_app_services";

    /**
     * Reads the same preferences file and key that registerNotificationId writes, so on levels
     * above 26 it still returns an id saved earlier, if one exists.
     */
    public static String getCurrentChannelId(Context context) {
        SharedPrefsStore sharedPreferencesManager = new SharedPrefsStore(context, PREF_NAME);
        String objValue = sharedPreferencesManager.getString(NOTIFICATION_ID_SECOND_PLACEHOLDER, "");
        if (TextUtils.isEmpty(objValue)) {
            return FIRST_CHANNEL_ID;
        } else {
            return objValue;
        }
    }

    /**
     * 注册渠道ID
     */
    public static void registerNotificationId(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }

            // Below API 26 nothing is created, since channels exist only from that level.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                SharedPreferences sharedPreferencesManager = new SharedPrefsStore(context, PREF_NAME);
                String objValue = FIRST_CHANNEL_ID;

                if (Build.VERSION.SDK_INT == 26) {
                    String oldNotificationId = sharedPreferencesManager.getString(NOTIFICATION_ID_SECOND_PLACEHOLDER, "");
                    objValue = IdGenerator.randomId(8);

                    // The old channel is removed only when a saved id exists and the system still
                    // has that channel, so a first run skips the delete.
                    if (!TextUtils.isEmpty(oldNotificationId) && notificationManager.getNotificationChannel(oldNotificationId) != null) {
                        notificationManager.deleteNotificationChannel(oldNotificationId);
                    }
                    createChannel(notificationManager, objValue);
                    // The id is stored only on API 26, where it changes on every call.
                    sharedPreferencesManager.edit().putString(NOTIFICATION_ID_SECOND_PLACEHOLDER, objValue).apply();
                } else {
                    createChannel(notificationManager, FIRST_CHANNEL_ID);
                }
                // On levels above 26 the logged value is "channel_1".
                Logger2.log("registerNotificationId edit save current = " + objValue);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Builds a channel with the given id and the fixed name main_app_services, then registers it
     * with the manager.
     */
    @RequiresApi(api = android.os.Build.VERSION_CODES.O)
    public static void createChannel(NotificationManager notificationManager, String objValue) {
        // 创建 通知渠道
        NotificationChannel channel_1 = new NotificationChannel(objValue, MAIN_APP_CHANNEL_NAME, NotificationManager.IMPORTANCE_NONE);
        channel_1.setDescription("");
        channel_1.enableLights(false);
        channel_1.enableVibration(false);//通知栏不震动
        channel_1.setSound(null, null);//关闭铃声
        channel_1.setShowBadge(false);
        notificationManager.createNotificationChannel(channel_1);
    }
}

package com.calteria.app;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Keeps the push channel up to date: stores the FCM token where the topic manager reads it and
 * runs the rate-limited topic update when the token changes or a push arrives.
 */
public class PushChannelHelper {

    public static void onNewToken(Context context, String token) {
        // The token is stored before refreshUpdate runs, so the topic update sees the new one.
        TopicStore.prefs(context).edit().putString(TopicStore.KEY_TOKEN, token).apply();
        FrequencyCapperManager.getInstance().setToken(token);
        FrequencyCapperManager.getInstance().refreshUpdate(context);
    }

    /**
     * Every received push runs the rate-limited update. The message itself is not read.
     */
    public static void onMessageReceived(Context context, RemoteMessage remoteMessage) {
        FrequencyCapperManager.getInstance().refreshUpdate(context);
    }
}

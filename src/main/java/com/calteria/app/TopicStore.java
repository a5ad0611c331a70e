package com.calteria.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Stores the push topics the device is subscribed to: one value per topic prefix, the user
 * topics, whether the set changed since it was last reported, and the push token.
 */
public final class TopicStore {
    public static final String PREF_NAME = "cm_topics";
    public static final String KEY_USER_TOPICS = "user_topics";
    public static final String KEY_TOPICS_CHANGED = "topics_changed";
    public static final String KEY_TOKEN = "token";
    public static final String TOPIC_VALUE_PREFIX = "topic_";
    /** Separates the user topics in their stored form; topic names never contain it. */
    public static final String SEPARATOR = ",";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The stored user topics; empty when there are none. */
    public static String[] getUserTopics(Context context) {
        String joined = prefs(context).getString(KEY_USER_TOPICS, "");
        return TextUtils.isEmpty(joined) ? new String[0] : joined.split(SEPARATOR);
    }

    public static void saveUserTopics(Context context, String[] topics) {
        prefs(context).edit().putString(KEY_USER_TOPICS, TextUtils.join(SEPARATOR, topics)).apply();
    }

    /** The value subscribed for a topic prefix, or null. */
    public static String getTopicValue(Context context, String prefix) {
        return prefs(context).getString(TOPIC_VALUE_PREFIX + prefix, null);
    }

    public static void saveTopicValue(Context context, String prefix, String value) {
        prefs(context).edit().putString(TOPIC_VALUE_PREFIX + prefix, value).apply();
    }

    public static void setTopicsChanged(Context context, boolean changed) {
        prefs(context).edit().putBoolean(KEY_TOPICS_CHANGED, changed).apply();
    }

    /** The stored push token, or null. */
    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }
}

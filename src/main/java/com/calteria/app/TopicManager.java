/*
 * Keeps the device subscribed to Firebase Cloud Messaging topics that encode app and device
 * attributes, and to user-defined topics. Each attribute topic is a key prefix joined to its
 * current value. TopicStore keeps the last value per prefix and the list of user topics.
 * subscribeTopics walks the attributes through updateTopic, which swaps the old topic for the new
 * one only when the value has changed. getAllTopics rebuilds the full list from the same stored
 * values. Every subscription change also sets the topics-changed flag in TopicStore.
 */
package com.calteria.app;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@ClassAlias("TopicKeeper")
public class TopicManager {

    public static final String KEY_GLOBAL = "global";
    public static final String KEY_VER_CODE = "ver_code_";
    public static final String KEY_INST_DATE = "inst_date_";
    public static final String KEY_INST_CHANNEL = "inst_channel_";
    public static final String KEY_INST_TID = "inst_tid_";
    public static final String KEY_CURRENT_TID = "current_tid_";
    public static final String KEY_HAS_ROOT = "has_root_";
    public static final String KEY_HAS_FB = "has_fb_";
    public static final String KEY_HAS_GP = "has_gp_";
    public static final String KEY_OS_VER = "os_ver_";
    public static final String KEY_UPDATE_DATE = "update_date_";
    public static final String KEY_ACTIVE_DATE = "active_date_";
    public static final String KEY_CURRENT_CHANNEL = "current_channel_";
    public static final String KEY_LANG = "lang_";
    public static final String KEY_COUNTRY = "country_";
    public static final String KEY_TIMEZONE = "timezone_";
    public static final String KEY_ABI = "abi_";
    public static final String KEY_CITY = "city_";
    public static final String KEY_BID = "bid_";

    /**
     * Lists the prefixes that getAllTopics expands with stored values, in the same order that
     * subscribeTopics updates them.
     */
    public static String[] getTopicPrefixes(Context context) {
        List<String> topicPrefixList = new ArrayList<>();
        topicPrefixList.add(KEY_VER_CODE);
        topicPrefixList.add(KEY_INST_DATE);
        topicPrefixList.add(KEY_UPDATE_DATE);
        topicPrefixList.add(KEY_ACTIVE_DATE);
        topicPrefixList.add(KEY_OS_VER);
        topicPrefixList.add(KEY_LANG);
        topicPrefixList.add(KEY_COUNTRY);
        topicPrefixList.add(KEY_TIMEZONE);
        topicPrefixList.add(KEY_BID);
        return topicPrefixList.toArray(new String[topicPrefixList.size()]);
    }

    public static String[] getUserTopics(Context context) {
        return TopicStore.getUserTopics(context);
    }

    /**
     * Puts global first, then each prefix joined to its stored value, then the user topics; for
     * example, a stored lang_ value of en yields lang_en.
     */
    public static String[] getAllTopics(Context context) {
        List<String> topicList = new ArrayList<>();

        topicList.add(KEY_GLOBAL);
        String[] topicPrefixes = getTopicPrefixes(context);
        for (String prefix : topicPrefixes) {
            String topic = prefix +  TopicStore.getTopicValue(context, prefix);
            topicList.add(topic);
        }

        String[] userTopics = TopicStore.getUserTopics(context);
        for (String topic : userTopics) {
            topicList.add(topic);
        }

        return topicList.toArray(new String[topicList.size()]);
    }

    /**
     * Logs the stored token, printing null when it is empty, then resubscribes all attribute
     * topics.
     */
    public static void updateTopics(Context context) {
        String token = TopicStore.getToken(context);
        Logger2.debug("update cm topics: token = " + (TextUtils.isEmpty(token) ? "null" : token));

        subscribeTopics(context);
    }

    /**
     * Returns early when the new value is empty or equal to the stored one, so repeated calls with
     * unchanged data send no requests. Example: with en stored under lang_, a new value of fr
     * unsubscribes lang_en, saves fr, subscribes lang_fr and sets the changed flag.
     */
    public static void updateTopic(Context context, String key, String newValue) {
        String oldValue = TopicStore.getTopicValue(context, key);
        if (TextUtils.isEmpty(newValue) || newValue.equals(oldValue)) return;

        try {
            // On first use nothing is stored yet, so no unsubscribe is attempted.
            if (!TextUtils.isEmpty(oldValue)) {
                Logger2.debug("unsubscribe: " + key + oldValue);
                FirebaseMessaging.getInstance().unsubscribeFromTopic(key + oldValue);
            }

            Logger2.debug("subscribe: " + key + newValue);
            // The value is saved before subscribing, so if subscribing throws, the stored value
            // already holds the new value but the changed flag is not set.
            TopicStore.saveTopicValue(context, key, newValue);
            AppInstallInfo.subscribeTopic(key + newValue);

            TopicStore.setTopicsChanged(context, true);
        } catch (Throwable e) {
            Logger2.error("failed update topic " + key);
        }
    }

    /**
     * Works on the udt_-prefixed form of the topic: it unsubscribes matching entries and rebuilds
     * the list without them. Storage and the changed flag are written only when a match was found,
     * and an empty topic is ignored.
     */
    public static void unsubscribeUserTopic(Context context, String topic) {
        if (TextUtils.isEmpty(topic)) return;

        String UdTopic = "udt_" + topic;
        List<String> topicList = new ArrayList<>();
        boolean isRemoved = false;
        String[] userTopics = TopicStore.getUserTopics(context);
        try {
            for (String userTopic : userTopics) {
                if (UdTopic.equals(userTopic)) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(UdTopic);
                    isRemoved = true;
                } else {
                    topicList.add(userTopic);
                }
            }

            if (isRemoved) {
                TopicStore.setTopicsChanged(context, true);
                TopicStore.saveUserTopics(context, topicList.toArray(new String[topicList.size()]));
            }
        } catch (Throwable e) {
            Logger2.error("failed to unsubscribe user defined topic:" + e.getMessage());
        }
    }

    public static void subscribeTopics(Context context) {
        try {
            // A failure here is only logged, so the attribute topics below are still updated.
            AppInstallInfo.subscribeTopic(KEY_GLOBAL);
        } catch (Throwable e) {
            Logger2.warn("failed to subscribe global topic:" + e.getMessage());
        }

        // Falls back to version code 0 when the package lookup fails.
        String versionCodeStr = "0";
        try {
            versionCodeStr = String.valueOf(PackageInfoHelper.getVersionCode(context, PackageInfoHelper.getPackageName(context)));
        } catch (Exception e) {
            // Just ignore this error.
        }
        updateTopic(context, KEY_VER_CODE, versionCodeStr);
        updateTopic(context, KEY_INST_DATE, AppInstallInfo.getInstallDate(context));
        updateTopic(context, KEY_UPDATE_DATE, AppInstallInfo.getUpdateDate(context));
        updateTopic(context, KEY_ACTIVE_DATE, AppInstallInfo.getActiveDate());
        int sdkInt = Build.VERSION.SDK_INT;
        // A non-positive SDK level is reported as 0.
        updateTopic(context, KEY_OS_VER, sdkInt > 0 ? String.valueOf(sdkInt) : "0");
        updateTopic(context, KEY_LANG, Locale.getDefault().getLanguage());
        updateTopic(context, KEY_COUNTRY, Locale.getDefault().getCountry());
        try {
            // Maps plus to e and minus to w and drops colons, so a short name of GMT+05:30 becomes
            // GMTe0530 and GMT-08:00 becomes GMTw0800. Any failure falls back to GMTe0000.
            String timezoneId = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).replace("+", "e").replace("-", "w").replace(":", "");
            updateTopic(context, KEY_TIMEZONE, timezoneId);
        } catch (Throwable e) {
            updateTopic(context, KEY_TIMEZONE, "GMTe0000");
        }
        updateTopic(context, KEY_BID, String.valueOf(DeviceInfo.getInstance().getBid()));
    }

    /**
     * Adds the udt_-prefixed topic at most once: if it is already stored, the method returns
     * without subscribing again. Otherwise it subscribes, then sets the changed flag and saves the
     * extended list. A failure while subscribing leaves storage unchanged, and an empty topic is
     * ignored.
     */
    public static void subscribeUserTopic(Context context, String topic) {
        if (TextUtils.isEmpty(topic)) return;
        String UdTopic = "udt_" + topic;

        List<String> topicList = new ArrayList<>();
        String[] userTopics = TopicStore.getUserTopics(context);
        for (String userTopic : userTopics) {
            if (UdTopic.equals(userTopic)) {
                return;
            } else {
                topicList.add(userTopic);
            }
        }
        topicList.add(UdTopic);
        try {
            AppInstallInfo.subscribeTopic(UdTopic);
            TopicStore.setTopicsChanged(context, true);
            TopicStore.saveUserTopics(context, topicList.toArray(new String[topicList.size()]));
        } catch (Throwable e) {
            Logger2.error("failed to subscribe user defined topic:" + e.getMessage());
        }
    }
}

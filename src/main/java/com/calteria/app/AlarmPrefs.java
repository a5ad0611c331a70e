package com.calteria.app;

/**
 * When each cached server list and each periodic job last ran, kept in preferences. A cache is
 * stale, and a job due, when its time is unset, in the future, or older than its interval; the
 * caller then asks the server again and stores the new time.
 */
public class AlarmPrefs {

    /**
     * Cached lists refresh daily; only the report runs hourly.
     */
    public static final long CACHE_INTERVAL_MS = TimeUtils.DAY_MS;
    public static final long REPORT_INTERVAL_MS = TimeUtils.HOUR_MS;

    public static final String KEY_APP_SETTING_TIME = "alarm_app_setting_time";
    public static final String KEY_CHAT_INIT_TIME = "alarm_chat_init_time";
    public static final String KEY_CHAT_TOPIC_TIME = "alarm_chat_topic_time";
    public static final String KEY_CONSTANT_TIME = "alarm_constant_time";
    public static final String KEY_EFFECT_TIME = "alarm_effect_time";
    public static final String KEY_FOLLOWING_SYNC_TIME = "alarm_following_sync_time";
    public static final String KEY_GIFT_TIME = "alarm_gift_time";
    public static final String KEY_REPORT_TIME = "alarm_report_time";
    public static final String KEY_SETTING_TIME = "alarm_setting_time";
    public static final String KEY_PRODUCTS_TIME = "alarm_products_time";
    public static final String KEY_STICKER_TIME = "alarm_sticker_time";
    public static final String KEY_SUPER_LIKE_TOPICS_TIME = "alarm_super_like_topics_time";
    public static final String KEY_VERSION_CHECK_TIME = "alarm_version_check_time";

    /**
     * clear removes only these keys, so a new time key must be added here or it survives a clear.
     */
    public static final String[] KEYS = {KEY_APP_SETTING_TIME, KEY_CHAT_INIT_TIME, KEY_CHAT_TOPIC_TIME,
            KEY_CONSTANT_TIME, KEY_EFFECT_TIME, KEY_FOLLOWING_SYNC_TIME, KEY_GIFT_TIME, KEY_REPORT_TIME,
            KEY_SETTING_TIME, KEY_PRODUCTS_TIME, KEY_STICKER_TIME, KEY_SUPER_LIKE_TOPICS_TIME,
            KEY_VERSION_CHECK_TIME};

    /**
     * Callers store the time after a successful fetch. Until then the entry stays stale and is
     * asked for again.
     */
    public static void setTime(String key, long time) {
        PreferenceStore.setLong(AppContext.getContext(), key, time);
    }

    public static boolean isStale(String key, long interval) {
        // A key never stored reads 0, so it counts as stale.
        long last = PreferenceStore.getLongOr(AppContext.getContext(), key, 0);
        long now = System.currentTimeMillis();
        // Example, with a one-day interval: last stored 25 h ago is stale, 23 h ago is not. A time
        // ahead of the clock, as after the clock is set back, is stale too, so the cache refreshes
        // instead of waiting. Exactly one interval old is not yet stale.
        return last <= 0 || last > now || now - last > interval;
    }

    public static void clear() {
        for (String key : KEYS) {
            // After a clear, every cache is stale and every job due.
            PreferenceStore.remove2(key);
        }
    }

    public static boolean isAppSettingStale() {
        return isStale(KEY_APP_SETTING_TIME, CACHE_INTERVAL_MS);
    }

    public static void setAppSettingTime(long time) {
        setTime(KEY_APP_SETTING_TIME, time);
    }

    /**
     * Whether the chat settings that auto-sending needs must be fetched again.
     */
    public static boolean isChatInitialized() {
        return isStale(KEY_CHAT_INIT_TIME, CACHE_INTERVAL_MS);
    }

    public static void setChatInitTime(long time) {
        setTime(KEY_CHAT_INIT_TIME, time);
    }

    public static boolean isChatTopicStale() {
        return isStale(KEY_CHAT_TOPIC_TIME, CACHE_INTERVAL_MS);
    }

    public static void setChatTopicTime(long time) {
        setTime(KEY_CHAT_TOPIC_TIME, time);
    }

    public static boolean isConstantStale() {
        return isStale(KEY_CONSTANT_TIME, CACHE_INTERVAL_MS);
    }

    public static void setConstantTime(long time) {
        setTime(KEY_CONSTANT_TIME, time);
    }

    public static boolean isEffectStale() {
        return isStale(KEY_EFFECT_TIME, CACHE_INTERVAL_MS);
    }

    public static void setEffectTime(long time) {
        setTime(KEY_EFFECT_TIME, time);
    }

    public static boolean isFollowingStale() {
        return isStale(KEY_FOLLOWING_SYNC_TIME, CACHE_INTERVAL_MS);
    }

    public static void setFollowingSyncTime(long time) {
        setTime(KEY_FOLLOWING_SYNC_TIME, time);
    }

    public static boolean isGiftStale() {
        return isStale(KEY_GIFT_TIME, CACHE_INTERVAL_MS);
    }

    public static void setGiftTime(long time) {
        setTime(KEY_GIFT_TIME, time);
    }

    public static boolean isNotificationSettingStale() {
        return isStale(KEY_SETTING_TIME, CACHE_INTERVAL_MS);
    }

    public static void setLastSettingTime(long time) {
        setTime(KEY_SETTING_TIME, time);
    }

    /**
     * Due once the last report is more than an hour old.
     */
    public static boolean isReportDue() {
        return isStale(KEY_REPORT_TIME, REPORT_INTERVAL_MS);
    }

    public static void setLastReportTime(long time) {
        setTime(KEY_REPORT_TIME, time);
    }

    public static boolean shouldRequestProducts() {
        return isStale(KEY_PRODUCTS_TIME, CACHE_INTERVAL_MS);
    }

    public static void setProductsRequestTime(long time) {
        setTime(KEY_PRODUCTS_TIME, time);
    }

    /**
     * Whether the stickers must be fetched again; false means the stored ones serve.
     */
    public static boolean hasStickerCache() {
        return isStale(KEY_STICKER_TIME, CACHE_INTERVAL_MS);
    }

    public static void setStickerTime(long time) {
        setTime(KEY_STICKER_TIME, time);
    }

    public static boolean shouldRefreshTopics() {
        return isStale(KEY_SUPER_LIKE_TOPICS_TIME, CACHE_INTERVAL_MS);
    }

    public static void setSuperLikeTopicsTime(long time) {
        setTime(KEY_SUPER_LIKE_TOPICS_TIME, time);
    }

    public static boolean isVersionCheckDue() {
        return isStale(KEY_VERSION_CHECK_TIME, CACHE_INTERVAL_MS);
    }

    public static void setVersionCheckTime(long time) {
        setTime(KEY_VERSION_CHECK_TIME, time);
    }
}

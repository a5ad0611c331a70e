/*
 * Static wrapper around one private Android SharedPreferences file: each getter and setter looks
 * the file up through AppContext.getContext(), stores the handle in the static preferences field,
 * then reads or writes one key. Writers commit with apply(), so the in-memory value changes at
 * once and the disk write happens in the background. The KEY_ constants name the stored keys;
 * clearUserData removes a fixed subset of them, clears AlarmPrefs, and then writes default values
 * back for the tokens and several notification flags.
 */
package com.calteria.app;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    /**
     * Each constant holds the key string actually stored, which for several differs from the
     * constant name, e.g. KEY_OPEN_APP_TIME is stored as key_openapptime, so code reading a key by
     * literal string must use the stored value.
     */
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_LIKEME_COUNT = "likeme_count";
    public static final String KEY_FOLLOWING_COUNT = "key_following_count";
    public static final String KEY_FANS_COUNT = "fans_count";
    public static final String KEY_INSTANT_MATCH_DATA = "instant_match_data";
    public static final String KEY_INSTANT_MATCH_HAS_CLICK = "instant_match_has_click";
    public static final String KEY_SETTING_MESSAGE_SWITCH_ON = "setting_message_switch_on";
    public static final String KEY_CONST_PROFILE = "const_profile";
    public static final String KEY_UPLINE_CHECK_TIME = "upline_chechtime";
    public static final String KEY_LAST_QUERY_TIME = "key_last_query_time";
    public static final String KEY_FEATURE_CLICK_DAY_OF_YEAR = "feature_click_day_of_year";
    public static final String KEY_APP_SETTING_DATAS = "app_setting_datas";
    public static final String KEY_GETSETTING_DATAS = "getsetting_datas";
    public static final String KEY_ARSTICKER_DATAS = "arsticker_datas";
    /**
     * Keys are case-sensitive, so this upper-case key and KEY_TRANSLATE_SWITCH_TIP_SHOW do not
     * match lower-case spellings of the same words.
     */
    public static final String KEY_CHAT_TOPIC_DATAS = "CHAT_TOPIC_DATAS";
    public static final String KEY_USER_SETTING_DATAS2 = "user_setting_datas2";
    /**
     * KEY_DEVICE_ID and KEY_ADVERTISING_ID, like several other keys in this list, are not in
     * clearUserData's removal list and keep their values through it.
     */
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_DEVICE_TOKEN = "device_token";
    public static final String KEY_ADVERTISING_ID = "advertising_Id";
    /**
     * clearUserData writes the literal "access_token" rather than this constant; both name the
     * same key, so changing one string without the other would make them address different
     * entries.
     */
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_REFRESH_TOKEN = "refresh_token";
    public static final String KEY_LOGIN = "key_login";
    public static final String KEY_USER_VERSION = "key_user_version";
    public static final String KEY_USER_EMAIL = "key_user_email";
    public static final String KEY_USER_SEE_MESSAGE_COUNT_DATA = "user_see_message_count_data";
    public static final String KEY_LAST_SEND_MESSAGE_TIME = "last_send_message_time";
    /**
     * Same key string as the literal set to true at the end of clearUserData, so after that method
     * this key reads true even though it is also removed there.
     */
    public static final String KEY_HASSEND_MESSAGE_FOR_REDUCE_COUNT = "hassend_message_for_reduce_count";
    public static final String KEY_SUPER_LIKE_TOPIC = "super_like_topic";
    public static final String KEY_CONST_GIFT_LIST = "const_gift_list";
    public static final String KEY_CONST_EFFECT_LIST = "const_effect_list";
    public static final String KEY_CONST_LANGUAGE_BEANS = "const_language_beans";
    public static final String KEY_CONST_COUNTRY_CODE_BEANS = "const_country_code_beans";
    public static final String KEY_FIRST_COST_COINS_GUIDE = "key_first_cost_coins_guide";
    public static final String KEY_VOICE_FIRST_COST_COINS_GUIDE = "key_voice_first_cost_coins_guide";
    public static final String KEY_GUIDE_MY_WALLET = "guide_my_wallet";
    public static final String KEY_GUIDE_RANK_CALL = "guide_rank_call";
    public static final String KEY_OPEN_APP_TIME = "key_openapptime";
    public static final String KEY_VALUE_BEAUTY_SMOOTH = "value_beauty_smooth";
    public static final String KEY_VALUE_BEAUTY_EYE = "value_beauty_eye";
    public static final String KEY_VALUE_BEAUTY_FACEFIT = "value_beauty_facefit";
    public static final String KEY_VIDEO_STICKER_ID = "video_sticker_id";
    public static final String KEY_AUDIO_TRANSLATE_SWITCH_TIP_HAS_SHOW_VIDEO = "audio_translate_switch_tip_has_show_video";
    public static final String KEY_AUDIO_TRANSLATE_SWITCH_TIP_HAS_SHOW_AUDIO = "audio_translate_switch_tip_has_show_audio";
    public static final String KEY_TRANSLATE_SWITCH_TIP_SHOW = "TRANSLATE_SWITCH_TIP_SHOW";
    public static final String KEY_TRANSLATE_SWITCH_CHAT_ACTIVITY = "translate_switch_chat_activity";
    public static final String KEY_NEED_SYNC_MY_PROFILE = "need_sync_my_profile";
    public static final String KEY_COIN_LIMITED_OFFER = "coin_limited_offer";
    public static final String KEY_COIN_TEMPORARY_OFFER = "coin_temporary_offer";
    public static final String KEY_LIVE_REMIND_ON_WORK = "live_remind_on_work";
    public static final String KEY_LIVE_HOST_CLOCK = "live_host_clock";
    public static final String KEY_LIVE_HOST_POPULAR_FIRST_TIME = "live_host_popular_first_time";
    /**
     * Of these position keys, clearUserData removes only the LIVE_ ones; the RTC_ and RTC_PARTY_
     * positions are kept.
     */
    public static final String KEY_LIVE_PREVIEW_LOCATION_X = "live_preview_location_x";
    public static final String KEY_LIVE_PREVIEW_LOCATION_Y = "live_preview_location_y";
    public static final String KEY_LIVE_SUSPENSION_LOCATION_Y = "live_suspension_location_y";
    public static final String KEY_RTC_PREVIEW_LOCATION_X = "rtc_preview_location_x";
    public static final String KEY_RTC_PREVIEW_LOCATION_Y = "rtc_preview_location_y";
    public static final String KEY_RTC_PARTY_PREVIEW_LOCATION_X = "rtc_party_preview_location_x";
    public static final String KEY_RTC_PARTY_PREVIEW_LOCATION_Y = "rtc_party_preview_location_y";
    public static final String KEY_CONST_PRODUCT_PACKAGE_WITH_DISPLAY = "const_product_package_with_display";
    public static final String KEY_ENTRANCE_EFFECT_DIALOG = "entrance_effect_dialog";
    public static final String KEY_REQUEST_PROFILE_TIME = "pref_key_request_profile_time";
    public static final String KEY_VERSION_CHECK_BEAN = "pref_key_verison_check_bean";
    public static final String KEY_HAS_SHOW_VERSION_DIALOG = "pref_key_has_show_version_dialog";
    public static final String KEY_HAS_CLICK_RANDOM_CARD_BTN = "pref_key_has_click_random_card_btn";
    public static final String KEY_SHOW_RECEIVE_VIDEO_CARD_TIME = "pref_key_show_receive_video_card_time";
    public static final String KEY_LAST_LUNCH_APP_TIME = "pref_key_last_lunch_app_time";
    public static final String KEY_APPLY_POPULAR_RESULT_READ = "apply_popular_result_read";
    public static final String KEY_VIDEO_CARD_NO_LONGER_REMIND = "video_card_no_longer_remind";
    public static final String KEY_VIDEO_CARD_NO_LONGER_REMIND_VIP = "video_card_no_longer_remind_vip";
    public static final String KEY_VIDEO_CARD_REFUSE_COUNT = "video_card_refuse_count";
    public static final String KEY_VIDEO_CARD_REFUSE_COUNT_VIP = "video_card_refuse_count_vip";
    public static final String KEY_HAS_CHECK_FIRST_TIME_TO_POPULAR = "has_check_first_time_to_popular";
    public static final String KEY_SHOULD_SHOW_RANDOM_POP_WINDOW = "should_show_random_pop_window";
    public static final String KEY_FB_SYSTEM_MSG = "fb_system_msg_key";
    public static final String KEY_LAST_PURCHASE_SALE_COINS = "key_last_purchase_sale_coins";
    public static final String KEY_HAS_PURCHASE_SALE_SKU = "key_has_purchase_sale_sku";
    public static final String KEY_SPEECH_TO_TEXT_ACCESS_TOKEN_EXPIRATION_TIME = "speech_to_text_access_token_expiration_time";
    public static final String KEY_SPEECH_TO_TEXT_ACCESS_TOKEN = "speech_to_text_access_token";
    public static final String KEY_SHOW_TEMP_OFFER = "key_show_temp_offer";
    public static final String KEY_SHOW_TEMP_OFFER_IF_NEED = "key_show_temp_offer_if_need";
    public static final String KEY_NEED_SET_PWD = "key_need_set_pwd";
    public static final String KEY_FIRST_INSTALL_TIMESTAMP = "key_first_install_timestamp";
    public static final String KEY_HAS_SHOW_ADD_VIDEO_TIP = "pref_has_show_add_video_tip";
    public static final String KEY_PARTY_ONLINE_EVENT = "key_party_online_event";
    public static final String KEY_LUCKY_BOTTLE_PROCESS = "key_lucky_bottle_process";
    /**
     * Shared handle that most methods reassign on every call; remove2 and contains only look the
     * file up when it is still null, otherwise reusing the handle left by an earlier call, which
     * points at the same file.
     */
    public static SharedPreferences preferences;
    /**
     * Holds the editor from the most recent set call; remove2 and clearAll open their own editors
     * and leave this field unchanged.
     */
    public static SharedPreferences.Editor editor;


    /**
     * Writes one string through a new editor; apply() updates the in-memory map at once and writes
     * to disk in the background, so a getString2 right after sees the new value.
     */
    public static void setString(Context context, String key, String value) {
        preferences = AppContext.getContext().getSharedPreferences("datesauce", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }


    /**
     * The value is a boxed Boolean unboxed for putBoolean, so passing null throws
     * NullPointerException.
     */
    public static void setBoolean(Context context, String key, Boolean value) {
        preferences = AppContext.getContext().getSharedPreferences("datesauce", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void setLong(Context context, String key, long value) {
        preferences = AppContext.getContext().getSharedPreferences("datesauce", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * As in setBoolean, a null Integer throws NullPointerException when unboxed for putInt.
     */
    public static void setInt(Context context, String key, Integer value) {

        preferences = AppContext.getContext().getSharedPreferences("datesauce", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();

    }

    public static void setFloat(Context context, String key, float value) {

        preferences = AppContext.getContext().getSharedPreferences("datesauce", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }


    /**
     * Returns "" both when the key is missing and when it holds an empty string, so use contains
     * to tell them apart; a key stored as another type makes getString throw ClassCastException.
     */
    public static String getString2(Context context, String key) {
        preferences = AppContext.getContext().getSharedPreferences("datesauce", Context.MODE_PRIVATE);
        String value = preferences.getString(key, "");
        return value;
    }

    /**
     * The fallback is returned only when the key is absent; an empty string stored under the key
     * comes back as is, e.g. after clearUserData the access token reads "" rather than the
     * fallback.
     */
    public static String getStringOr(Context context, String key, String or) {

        preferences = AppContext.getContext().getSharedPreferences("datesauce", Context.MODE_PRIVATE);
        String value = preferences.getString(key, or);
        return value;
    }


    /**
     * A missing key and a stored false give the same result here; getBooleanOr with true, or
     * contains, can tell them apart.
     */
    public static boolean getBoolean2(Context context, String key) {
        preferences = AppContext.getContext().getSharedPreferences("datesauce", Context.MODE_PRIVATE);
        //默认false
        Boolean value = preferences.getBoolean(key, false);
        return value;
    }

    public static boolean getBooleanOr(Context context, String key, boolean or) {
        preferences = AppContext.getContext().getSharedPreferences("datesauce", Context.MODE_PRIVATE);
        Boolean value = preferences.getBoolean(key, or);
        return value;
    }

    /**
     * Reads with the caller's fallback, e.g. getLongOr(ctx, KEY_OPEN_APP_TIME, 0) gives 0 until
     * setLong has stored a value.
     */
    public static long getLongOr(Context context, String key, long or) {
        preferences = AppContext.getContext().getSharedPreferences("datesauce", Context.MODE_PRIVATE);
        long value = preferences.getLong(key, or);
        return value;
    }

    /**
     * The Integer result is never null: a missing key yields the supplied fallback, boxed.
     */
    public static Integer getInt2(Context context, String key, int or) {

        preferences = AppContext.getContext().getSharedPreferences("datesauce", Context.MODE_PRIVATE);
        int value = preferences.getInt(key, or);
        return value;
    }


    public static float getFloatOr(Context context, String key, float or) {
        preferences = AppContext.getContext().getSharedPreferences("datesauce", Context.MODE_PRIVATE);
        float value = preferences.getFloat(key, or);
        return value;
    }


    /**
     * Deletes one key asynchronously through its own editor; a missing key is simply left absent.
     */
    public static void remove2(String key) {
        if (preferences == null) {
            preferences = AppContext.getContext().getSharedPreferences("datesauce", Context.MODE_PRIVATE);
        }
        preferences.edit().remove(key).apply();

    }

    /**
     * Uses -1 as the missing-key marker, so a stored -1 and an absent key look the same.
     */
    public static Integer getIntValue(Context cxt, String key) {
        preferences = AppContext.getContext().getSharedPreferences("datesauce", Context.MODE_PRIVATE);
        return preferences.getInt(key, -1);
    }

    /**
     * True for a key holding any value, including the "" that clearUserData writes for the device
     * and access tokens; only remove2 or clearAll make it false.
     */
    public static boolean contains(String key) {
        if (preferences == null) {
            preferences = AppContext.getContext().getSharedPreferences("datesauce", Context.MODE_PRIVATE);
        }
        return preferences.contains(key);
    }

    /**
     * Empties the whole file, including the keys clearUserData keeps, but neither calls
     * AlarmPrefs.clear nor writes back the notification flags that clearUserData restores.
     */
    public static void clearAll(Context mContext) {
        preferences = AppContext.getContext().getSharedPreferences("datesauce", Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
    }

    /**
     * Removals run first and the writes after them, so a key both removed and written, such as
     * hassend_message_for_reduce_count, ends up holding the written value; each remove2 and set
     * call issues its own apply(), one asynchronous commit per key.
     */
    public static void clearUserData() {
        remove2(KEY_USER_ID);
        remove2(KEY_LIKEME_COUNT);
        remove2(KEY_FOLLOWING_COUNT);
        remove2(KEY_FANS_COUNT);
        remove2(KEY_INSTANT_MATCH_DATA);
        remove2(KEY_INSTANT_MATCH_HAS_CLICK);
        remove2(KEY_SETTING_MESSAGE_SWITCH_ON);
        remove2(KEY_CONST_PROFILE);
        remove2(KEY_UPLINE_CHECK_TIME);
        remove2(KEY_FEATURE_CLICK_DAY_OF_YEAR);
        remove2(KEY_APP_SETTING_DATAS);
        remove2(KEY_ARSTICKER_DATAS);
        remove2(KEY_CHAT_TOPIC_DATAS);
        remove2(KEY_USER_SETTING_DATAS2);
        remove2(KEY_USER_SEE_MESSAGE_COUNT_DATA);
        remove2(KEY_LAST_SEND_MESSAGE_TIME);
        remove2(KEY_HASSEND_MESSAGE_FOR_REDUCE_COUNT);
        remove2(KEY_SUPER_LIKE_TOPIC);
        remove2(KEY_CONST_GIFT_LIST);
        remove2(KEY_CONST_EFFECT_LIST);
        remove2(KEY_FIRST_COST_COINS_GUIDE);
        remove2(KEY_VOICE_FIRST_COST_COINS_GUIDE);
        remove2(KEY_OPEN_APP_TIME);
        remove2(KEY_VALUE_BEAUTY_SMOOTH);
        remove2(KEY_VALUE_BEAUTY_EYE);
        remove2(KEY_VALUE_BEAUTY_FACEFIT);
        remove2(KEY_AUDIO_TRANSLATE_SWITCH_TIP_HAS_SHOW_VIDEO);
        remove2(KEY_AUDIO_TRANSLATE_SWITCH_TIP_HAS_SHOW_AUDIO);
        remove2(KEY_TRANSLATE_SWITCH_TIP_SHOW);
        remove2(KEY_NEED_SYNC_MY_PROFILE);
        remove2(KEY_COIN_LIMITED_OFFER);
        remove2(KEY_LAST_QUERY_TIME);
        remove2(KEY_LIVE_REMIND_ON_WORK);
        remove2(KEY_LIVE_HOST_CLOCK);
        remove2(KEY_LIVE_HOST_POPULAR_FIRST_TIME);
        remove2(KEY_LIVE_PREVIEW_LOCATION_X);
        remove2(KEY_LIVE_PREVIEW_LOCATION_Y);
        remove2(KEY_LIVE_SUSPENSION_LOCATION_Y);
        remove2(KEY_CONST_PRODUCT_PACKAGE_WITH_DISPLAY);
        remove2(KEY_ENTRANCE_EFFECT_DIALOG);
        remove2(KEY_REQUEST_PROFILE_TIME);
        remove2(KEY_VERSION_CHECK_BEAN);
        remove2(KEY_HAS_SHOW_VERSION_DIALOG);
        remove2(KEY_HAS_CLICK_RANDOM_CARD_BTN);
        remove2(KEY_SHOW_RECEIVE_VIDEO_CARD_TIME);
        remove2(KEY_LAST_LUNCH_APP_TIME);
        remove2(KEY_TRANSLATE_SWITCH_CHAT_ACTIVITY);
        remove2(KEY_APPLY_POPULAR_RESULT_READ);
        remove2(KEY_VIDEO_CARD_NO_LONGER_REMIND);
        remove2(KEY_VIDEO_CARD_NO_LONGER_REMIND_VIP);
        remove2(KEY_VIDEO_CARD_REFUSE_COUNT);
        remove2(KEY_VIDEO_CARD_REFUSE_COUNT_VIP);
        remove2(KEY_FB_SYSTEM_MSG);
        remove2(KEY_LAST_PURCHASE_SALE_COINS);
        remove2(KEY_SPEECH_TO_TEXT_ACCESS_TOKEN);
        remove2(KEY_SPEECH_TO_TEXT_ACCESS_TOKEN_EXPIRATION_TIME);
        remove2(KEY_USER_VERSION);
        remove2(KEY_SHOW_TEMP_OFFER);
        remove2(KEY_SHOW_TEMP_OFFER_IF_NEED);
        remove2(KEY_FIRST_INSTALL_TIMESTAMP);
        remove2(KEY_PARTY_ONLINE_EVENT);
        remove2(KEY_LUCKY_BOTTLE_PROCESS);
        // Resets the separate AlarmPrefs store together with these keys before the remaining keys
        // are rewritten.
        AlarmPrefs.clear();
        // The tokens are overwritten with "" instead of removed, so contains stays true and
        // getString2 returns "" for both.
        PreferenceStore.setString(AppContext.getContext(), KEY_DEVICE_TOKEN, "");
        PreferenceStore.setString(AppContext.getContext(), "access_token", "");

        // These flags are written as true rather than removed, so afterwards getBoolean2 reads
        // them as true instead of its missing-key false.
        PreferenceStore.setBoolean(AppContext.getContext(), "notification_message", true);
        PreferenceStore.setBoolean(AppContext.getContext(), "notification_match", true);
        PreferenceStore.setBoolean(AppContext.getContext(), "super_like_notification", true);
        PreferenceStore.setBoolean(AppContext.getContext(), "like_me_notification", true);
        PreferenceStore.setBoolean(AppContext.getContext(), "has_update_noti_success", true);
        PreferenceStore.setBoolean(AppContext.getContext(), "superlike_message_tip", true);
        PreferenceStore.setBoolean(AppContext.getContext(), "hassend_message_for_reduce_count", true);
    }

    /**
     * Removes only the profile request time and version check entry, both also in clearUserData's
     * list.
     */
    public static void clearProfileKeys() {
        remove2(KEY_REQUEST_PROFILE_TIME);
        remove2(KEY_VERSION_CHECK_BEAN);
    }

}

/*
 * Keeps process-wide static caches of the server settings and the notification settings, each
 * loaded lazily from a JSON string in PreferenceStore and written back as JSON on save. The cached
 * settings feed several readers: the cost and expiry lookups read their popular-status block,
 * syncSettingsToUser copies fields onto the logged-in user's preferences, and
 * updateSupplyPopularSwitch can fall back to that block. checkVersionUpdate decides whether to
 * open the version update screen from a cached version record or asks MatchRepository, whose
 * answer arrives through versionCheckCallback. syncSettingsToUser reads settingsCache directly, so
 * it only acts after getSettings or saveSettings has filled the cache.
 */
package com.calteria.app;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.Nullable;
import com.google.gson.Gson;
import android.text.TextUtils;

import com.melvalia.common.activities.VersionUpdateActivity;
import com.melvalia.common.bean.RootUserSettingBean;

/**
 * AppConfigManager
 * 管理服务端设置缓存、版本更新弹窗以及 popular 用户开关。
 */
public class AppConfigManager {

    /**
     * Null until getSettings parses the "getsetting_datas" preference or saveSettings stores a
     * value; a failed parse leaves it null.
     */
    public static AppSettings settingsCache;

    public static final String HAS_UPDATE_NOTI_SUCCESS_KEY = "has_update_noti_success";
    public static final String SUPERLIKE_MESSAGE_TIP_KEY = "superlike_message_tip";

    public static String switchOnValue = "ON";
    public static String switchOffValue = "OFF";

    public static boolean hasShownPopup;

    /** Set once the match settings were saved to the server. */
    public static boolean settingsChanged;

    public static final String LIKE_ME_NOTIFICATION_KEY = "like_me_notification";
    public static final String SUPER_LIKE_NOTIFICATION_KEY = "super_like_notification";
    public static final String NOTIFICATION_MATCH_KEY = "notification_match";
    public static final String NOTIFICATION_MESSAGE_KEY = "notification_message";

    public static boolean updateDialogShown = false;

    /**
     * Walks settings, then popular status, then cost info, and returns "60" as soon as any of them
     * is null. Otherwise it returns the VIP or ordinary cost string unchecked, so callers can
     * still get null or empty when that field is missing.
     */
    public static String getPollInterval() {
        if (getSettings() == null) {
            return "60";
        }
        PopularStatus info = getSettings().getPopularStatus();
        if (info == null) {
            return "60";
        }
        PopularStatus.CostInfo costInfo = info.getCost();
        if (costInfo == null) {
            return "60";
        }
        String cost;
        // VIP status comes from CoinManager at call time, so the result can change between calls
        // without any settings change.
        if (CoinManager.getInstance().isVip()) {
            cost = costInfo.getVipCost();
        } else {
            cost = costInfo.getOrdinaryCost();
        }
        return cost;
    }

    /**
     * Returns null when settings or the popular block is missing; otherwise the stored expiry,
     * which may itself be null.
     */
    public static Long getSettingTimeout() {
        if (getSettings() == null) {
            return null;
        }
        PopularStatus info = getSettings().getPopularStatus();
        if (info == null) {
            return null;
        }
        return info.getPopularExpiredAt();
    }


    /**
     * 版本检查回调：有更新版本时显示版本更新弹窗
     */
    public static MatchRepository.ResultCallback2<VersionInfo> versionCheckCallback =
            new MatchRepository.ResultCallback2<VersionInfo>() {
                @Override
                public void onResult(boolean isSuccess, @Nullable VersionInfo appConfig) {
                    // The screen opens only on a successful call with data and a strictly newer
                    // version code. An equal or lower code does nothing.
                    if (isSuccess && appConfig != null) {
                        if (appConfig.getVersionCode() > AppContext.getVersionCode()) {
                            VersionUpdateActivity.launchVersionUpdate(AppContext.getContext(), appConfig);
                        }
                    }
                }
            };

    /**
     * Both preference keys have the installed version code appended. For example, with code 57 the
     * flag key is "pref_key_has_show_version_dialog57". After an app upgrade, the flag and record
     * saved under the previous code are therefore no longer read.
     */
    public static void checkVersionUpdate() {
        boolean hasShow = PreferenceStore.getBooleanOr(AppContext.getContext(),
                "pref_key_has_show_version_dialog" + AppContext.getVersionCode(), false);
        String versionData = PreferenceStore.getStringOr(AppContext.getContext(),
                "pref_key_verison_check_bean" + AppContext.getVersionCode(), "");
        boolean isPopularUser = isPopularUser();

        VersionInfo appConfigItem = null;
        if (!TextUtils.isEmpty(versionData)) {
            try {
                // A parse failure is only logged and leaves appConfigItem null, which routes to a
                // fresh server check below.
                appConfigItem = new Gson().fromJson(versionData, VersionInfo.class);
            } catch (Exception e) {
                Logger2.log(VersionUpdateActivity.TAG, "new Gson().fromJson(versionData)解析异常");
            }
        }

        if (appConfigItem == null) {
            MatchRepository.checkVersionUpdate(versionCheckCallback);
        } else {
            // Once the dialog has been shown, an ordinary user with a non-forced update is not
            // prompted again. Popular users and forced updates see it again while the cached
            // version is still newer.
            if (hasShow) {
                if (!isPopularUser && !appConfigItem.isForceUpdate()) {
                    Logger2.log(VersionUpdateActivity.TAG, "普通用户该版本已经弹过升级弹窗，不需要再弹");
                } else {
                    if (appConfigItem.getVersionCode() > AppContext.getVersionCode()) {
                        Logger2.log(VersionUpdateActivity.TAG, "开始弹起升级弹窗");
                        VersionUpdateActivity.launchVersionUpdate(AppContext.getContext(), appConfigItem);
                    } else {
                        // The cached record is not newer than the installed build, so it is stale
                        // and the server is asked again.
                        MatchRepository.checkVersionUpdate(versionCheckCallback);
                    }
                }
            } else {
                if (appConfigItem.getVersionCode() > AppContext.getVersionCode()) {
                    Logger2.log(VersionUpdateActivity.TAG, "普通用户该版本还没弹过升级弹窗，不需要再弹");
                    VersionUpdateActivity.launchVersionUpdate(AppContext.getContext(), appConfigItem);
                } else {
                    MatchRepository.checkVersionUpdate(versionCheckCallback);
                }
            }
        }
    }

    /**
     * Parses at most once per process while the preference holds data. An empty preference leaves
     * the cache null, so the preference is read again on the next call. A parse exception also
     * resets it to null.
     */
    @Nullable
    public static AppSettings getSettings() {
        if (settingsCache == null) {
            try {
                String settingDatas = PreferenceStore.getString2(AppContext.getContext(), "getsetting_datas");
                if (!TextUtils.isEmpty(settingDatas)) {
                    settingsCache = new Gson().fromJson(settingDatas, AppSettings.class);
                }
            } catch (Exception e) {
                settingsCache = null;
            }
        }
        return settingsCache;
    }

    /**
     * Returns null with no session, but dereferences getUserInfo() without a check, so a session
     * must carry user info.
     */
    public static AccountInfo getUserInfoEditor() {
        LoginSession session = AppConfig2.getProfile();
        if (session == null) {
            return null;
        }
        return session.getUserInfo().getUserPreferences();
    }

    public static void syncSettingsToUser() {
        if (settingsCache == null) {
            return;
        }
        LoginSession session = AppConfig2.getProfile();
        if (session == null) {
            return;
        }
        AccountInfo editor = session.getUserInfo().getUserPreferences();
        if (editor == null) {
            return;
        }
        // Text fields are copied only when non-empty, so a blank server value never erases what
        // the user already has.
        if (!TextUtils.isEmpty(settingsCache.getTag())) {
            editor.setTag(settingsCache.getTag());
        }
        if (!TextUtils.isEmpty(settingsCache.getType())) {
            editor.setType(settingsCache.getType());
        }
        // Level and distance are copied unconditionally, unlike the text fields around them.
        editor.setLevel(settingsCache.getLevel());
        if (!TextUtils.isEmpty(settingsCache.getRole())) {
            editor.setRole(settingsCache.getRole());
        }
        if (!TextUtils.isEmpty(settingsCache.getGroup())) {
            editor.setGroup(settingsCache.getGroup());
        }
        if (!TextUtils.isEmpty(settingsCache.getStatus())) {
            editor.setStatus(settingsCache.getStatus());
        }
        // the match preferences the server answered with, which the match settings screen reads back
        if (!TextUtils.isEmpty(settingsCache.getGender())) {
            editor.setGender(settingsCache.getGender());
        }
        if (!TextUtils.isEmpty(settingsCache.getAgeLimit())) {
            editor.setAgeLimit(settingsCache.getAgeLimit());
        }
        editor.setDistance(settingsCache.getDistance());
        // The editor was changed in place inside the session, so the whole session is written back
        // to persist it.
        AppConfig2.setProfile(session);
    }

    /**
     * loadNotificationSetting fills this from the "notification_setting_datas" preference, and
     * saveNotificationSetting replaces both.
     */
    @Nullable
    public static NotificationSetting notificationSetting;

    /**
     * Same lazy pattern as getSettings: an empty preference or a parse exception leaves the field
     * null and is retried on the next call.
     */
    @Nullable
    public static NotificationSetting loadNotificationSetting() {
        if (notificationSetting == null) {
            try {
                String json = PreferenceStore.getString2(AppContext.getContext(), "notification_setting_datas");
                if (!TextUtils.isEmpty(json)) {
                    notificationSetting = new Gson().fromJson(json, NotificationSetting.class);
                }
            } catch (Exception e) {
                notificationSetting = null;
            }
        }
        return notificationSetting;
    }

    /**
     * A null argument is ignored. The time is recorded and the JSON written before the in-memory
     * copy is replaced, so the next load returns this object without re-parsing.
     */
    public static void saveNotificationSetting(NotificationSetting setting) {
        if (setting == null) {
            return;
        }
        AlarmPrefs.setLastSettingTime(System.currentTimeMillis());
        PreferenceStore.setString(AppContext.getContext(), "notification_setting_datas", new Gson().toJson(setting));
        notificationSetting = setting;
    }

    /**
     * Mirrors saveNotificationSetting for the server settings. Note that it does not push the
     * values to the user; syncSettingsToUser does that separately.
     */
    public static void saveSettings(AppSettings settings) {
        if (settings == null) {
            return;
        }
        AlarmPrefs.setLastSettingTime(System.currentTimeMillis());
        final String settingDatas = new Gson().toJson(settings);
        PreferenceStore.setString(AppContext.getContext(), "getsetting_datas", settingDatas);
        settingsCache = settings;
    }

    /**
     * Returns false when the profile, its user info or the popular block is missing.
     */
    public static boolean isPopularUser() {
        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUserInfo() == null || AppConfig2.getProfile().getUserInfo().getVideoPopularInfo() == null) {
            return false;
        }
        return AppConfig2.getProfile().getUserInfo().getVideoPopularInfo().isPopular();
    }

    /**
     * With a popular block, this sets the flag, and turning it on also clears the supply-popular
     * switch in the local user setting. If that local setting or its popular-video part is
     * missing, the method returns before saving the user or posting the event. Without a popular
     * block, it installs the cached server block instead.
     */
    public static void updateSupplyPopularSwitch(boolean newValue) {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUserInfo() != null) {
            User userInfoData = AppConfig2.getProfile().getUserInfo();
            if (userInfoData.getVideoPopularInfo() != null) {
                userInfoData.getVideoPopularInfo().setPopular(newValue);
                if (newValue) {
                    // 缺少本地用户设置时直接返回，不保存用户也不发送事件
                    RootUserSettingBean userSettingInfo = UserUtils.loadUserSetting();
                    if (userSettingInfo == null) {
                        return;
                    }
                    RootUserSettingBean.PopularVideoSettingBean popularVideoSettingBean = userSettingInfo.getPopularVideoSettingBean();
                    if (popularVideoSettingBean == null) {
                        return;
                    }
                    popularVideoSettingBean.setSupplyPopularSwitch(false);
                    UserUtils.saveUserSetting(userSettingInfo);
                }
            } else {
                if (getSettings() != null) {
                    // The server block is used as is: newValue is not applied to it here.
                    userInfoData.setVideoPopularInfo(getSettings().getPopularStatus());
                }
            }
            UserUtils.saveUser(userInfoData);
        }
        // Posted whenever no early return happened, including when there is no profile at all.
        EventBus.getDefault().post(new FlagHolder(newValue));
    }

    public static boolean isFeatureEnabled(@NonNull User loginUserInfo) {
        if (loginUserInfo == null || loginUserInfo.getVideoPopularInfo() == null) {
            return false;
        }
        return loginUserInfo.getVideoPopularInfo().isPopular();
    }
}

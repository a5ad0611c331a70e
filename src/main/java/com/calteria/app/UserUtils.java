/*
 * Holds the signed-in user's derived values and the process-wide match state as static members.
 * Most getters read AppConfig2.getProfile().getUser() behind null checks and fall back to a fixed
 * number when either is missing. Tiered values choose the VIP or normal config from
 * CoinManager.isVip() at the moment of the call, so a tier change takes effect on the next read.
 * Three settings objects are parsed lazily from JSON strings in PreferenceStore with Gson and kept
 * in static fields until a setter replaces them or resetCaches clears them. onUserLoaded starts
 * syncs, background init and countdowns after a user arrives, and logout clears the store,
 * services and these caches in turn.
 */
package com.calteria.app;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.Nullable;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.gate.ProfileGate;
import com.android.home.HomeActivity;
import com.android.match.EachLikeMatchActivity;
import com.android.onboarding.ThirdGuideActivity;
import com.android.profile.picture.PictureUploadActivity;
import com.melvalia.common.bean.EditAccountParamBean;
import com.melvalia.common.bean.QuestionParamBean;
import com.melvalia.common.bean.RootUserSettingBean;
import com.melvalia.common.bean.videochat.ConversationBean;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserUtils {

    public static final int CARD_TYPE_RANDOM = 1;
    /**
     * The STAGE_ values run from 0 to 7, one apart, though they are declared out of order.
     */
    public static final int STAGE_NONE = 0;
    public static final int STAGE_FIRST = 1;
    public static final int STAGE_FIFTH = 5;
    /**
     * createDefaultAppSetting writes the same literal as its default avatar instead of referring
     * to this constant, so changing one leaves the other as it was.
     */
    public static final String DEFAULT_IMAGE_URL = "http://cdn.app.example/images/202001/103/429fa8ca15dddc291e27c0afaf5f09ad_512x512.png";
    public static final int STAGE_THIRD = 3;
    public static final int STAGE_SECOND = 2;
    public static final int STAGE_SIXTH = 6;
    public static final int CARD_TYPE_POPULAR = 2;
    public static final int STAGE_FOURTH = 4;
    public static final int STAGE_SEVENTH = 7;

    /**
     * resetCaches sets this back to 0.
     */
    public static int pendingSwitch = 0;
    /**
     * These four lists are shared by every caller through the add, remove and is helpers, and
     * resetCaches empties them in place. add never checks for an existing entry, so selectedIds,
     * pendingIds and lockedIds can hold one id twice. ArrayList.remove then drops only the first
     * copy, and contains still finds the second.
     */
    public static ArrayList<Integer> selectedIds = new ArrayList<>();
    public static ArrayList<Integer> pendingIds = new ArrayList<>();
    public static ArrayList<Integer> lockedIds = new ArrayList<>();
    /**
     * blockId adds an id only when it is absent, so each id appears in this list at most once as
     * long as blockId is the only way in.
     */
    public static ArrayList<Integer> blockedIds = new ArrayList<>();
    /**
     * This is the cache behind getChatTopics, filled from the "CHAT_TOPIC_DATAS" entry. It becomes
     * null when that JSON fails to parse, which is why resetCaches null-checks it before clearing.
     */
    public static ArrayList<ChatTopic> superLikeTopics = new ArrayList<>();
    /**
     * This is the cache behind getSuperLikeTopics. An empty list makes the next read reload it
     * from the store or from the built-in defaults.
     */
    public static List<ChatTopic> superLikeTopicList = new ArrayList<>();
    /**
     * resetCaches sets this to null.
     */
    public static List<User> cardList = null;
    /**
     * resetCaches sets remainingCount, skipCount and usedCount back to 0. hasCardLeft compares
     * usedCount plus skipCount with the tier's card total.
     */
    public static int remainingCount = 0;
    /**
     * Read and written only through getCachedLevel and setCachedLevel. resetCaches leaves it
     * untouched, so it survives logout for as long as the process lives.
     */
    public static int cachedLevel = 0;
    public static int skipCount = 0;
    public static int usedCount = 0;
    /**
     * Defaults to 1. checkRandomVideoAllowed treats 0 as "send the user to the picture upload
     * first". setSwitchState changes it and resetCaches puts it back to 1.
     */
    public static int switchState = 1;
    /**
     * This is not final. resetCaches writes -1 back into it, so any code that changes it is undone
     * on logout.
     */
    public static int NO_VALUE = -1;
    public static boolean topicsRefreshed = false;
    /**
     * updateCardCounts fills this field and the two below from the user's match use counts.
     * getRemainRandomVideoCount, getRemainingCardCount and getRemainingCardQuota subtract them
     * from the tier limits.
     */
    public static int usedMsgCount = 0;
    public static int lastCardCount = 0;
    public static int lastCardUsed = 0;
    /**
     * The number of matches the last match page reported.
     */
    public static int matchTotal;
    /**
     * Read and written only through getCachedCost and setCachedCost. Like cachedLevel, resetCaches
     * does not clear it.
     */
    public static int cachedCost = 0;
    public static int extraCount = 0;
    public static int refreshIntervalSeconds = 60;
    public static int guideStep = 0;
    public static int unlockCount = 0;
    /**
     * How many match cards the user has brought back with the reverse button.
     */
    public static int rewindTimes = 0;
    /**
     * The id of the popular user that an online tip pointed the popular page at, so that a later
     * call to that user is told apart; 0 when none.
     */
    public static int unusedFlag = 0;
    /** The coins a feature video call costs per charge, as the invite or the room last gave it. */
    public static int unusedTotal = 0;
    /** The seconds one charge of a call covers, as the room last gave it. */
    public static int DEFAULT_MINUTES = 60;
    /**
     * This field and the two below are lazy caches. getAppSetting, loadUserSetting and
     * getUserSeeMessageCount parse them from PreferenceStore JSON on first use, and then return
     * this same object until a setter or resetCaches replaces it.
     */
    public static AppSetting appSetting;
    public static RootUserSettingBean userSetting;
    public static RootUserSettingBean.UserSettingRoot messageCountSetting;

    /**
     * Returns the user's username, or null without a profile or user.
     */
    public static String getCurrentUserUid() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null ? AppConfig2.getProfile().getUser().getUsername() : null;
    }

    /**
     * Returns the same username value as getCurrentUserUid.
     */
    public static String getCurrentUserNickname() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null ? AppConfig2.getProfile().getUser().getUsername() : null;
    }

    /**
     * Never null. A missing profile, missing user, or null or empty about text all give "".
     */
    public static String getCurrentUserDesc() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null
                && !TextUtils.isEmpty(AppConfig2.getProfile().getUser().getAbout()) ? AppConfig2.getProfile().getUser().getAbout() : "";
    }

    /**
     * The invite code, or null without a signed-in user.
     */
    public static String getCurrentUserCode() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null ? AppConfig2.getProfile().getUser().getInviteCode() : null;
    }

    /**
     * Returns the user's numeric id, or -1 without a profile or user. getUserId and getUid pass
     * this through unchanged.
     */
    public static int getCurrentUserStatus() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null ? AppConfig2.getProfile().getUser().getId() : -1;
    }

    /** The signed-in user's id, as getCurrentUserStatus gives it; the call screens use this name. */
    public static int getUserId() {
        return getCurrentUserStatus();
    }

    /** The signed-in user's id under the name the party screens use. */
    public static int getUid() {
        return getCurrentUserStatus();
    }

    public static String getCurrentUserCity() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null ? AppConfig2.getProfile().getUser().getCity() : null;
    }

    /**
     * Returns the user's position field, or null without a user.
     */
    public static String getCurrentUserAddress() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null ? AppConfig2.getProfile().getUser().getPosition() : null;
    }

    /**
     * Returns the user's device id value, or null without a user.
     */
    public static String getCurrentUserIdentifier() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null ? AppConfig2.getProfile().getUser().getDeviceIdValue() : null;
    }

    /**
     * Returns the user's wallet balance, or 0 without a user.
     */
    public static int getCurrentUserRank() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null ? AppConfig2.getProfile().getUser().getWalletBalance() : 0;
    }

    public static int getLastCardUsed() {
        return lastCardUsed;
    }

    /**
     * The expiry arrives in seconds and the server time in milliseconds, so the expiry is scaled
     * by 1000L before the comparison, and the long literal keeps the product in long. The effect
     * counts only while the expiry is strictly later. For example, an expiry of 100 becomes 100000
     * ms; a server time of 99500 leaves 500 and gives true, while a server time of exactly 100000
     * gives false.
     */
    public static boolean isEntryEffectValid(@NotNull ConversationBean targetUser) {
        Logger2.debug("特效", "特效过期时间：" + targetUser.getEntry_effect_expired_at() * 1000L
                + "，当前服务器的时间 = " + AccountManager.getInstance().getServerTime());
        return targetUser.getEntry_effect_expired_at() * 1000L - AccountManager.getInstance().getServerTime() > 0L;
    }

    /**
     * Uses the same seconds-to-milliseconds comparison as isEntryEffectValid, but reads the user's
     * effect info. With no effect info the result stays false and nothing is logged.
     */
    public static boolean isSpecialEffectValid(@NotNull User targetUser) {
        boolean result = false;
        if (targetUser.getEffectInfo() != null) {
            Logger2.debug("特效", "特效过期时间：" + targetUser.getEffectInfo().getExpiredAt() * 1000L
                    + "，当前服务器的时间 = " + AccountManager.getInstance().getServerTime());
            result = targetUser.getEffectInfo().getExpiredAt() * 1000L - AccountManager.getInstance().getServerTime() > 0L;
        }
        return result;
    }

    /**
     * A null user changes nothing. A non-null user must carry match use counts, because all three
     * reads dereference them without a check. The copied values feed the remaining-count getters
     * until the next load or resetCaches.
     */
    public static void updateCardCounts(User user) {
        if (user == null) {
            return;
        }
        usedMsgCount = user.getMatchUseCount().getMsgUsedCount();
        lastCardCount = user.getMatchUseCount().getCardCount();
        lastCardUsed = user.getMatchUseCount().getCardUsedCount();
    }

    /**
     * Returns the string saveNeedSetPwd stored under "key_need_set_pwd", normally one of the
     * PwdRequirement values.
     */
    public static String getNeedSetPwd(Context context){
        return PreferenceStore.getString2(context, "key_need_set_pwd");
    }

    /**
     * Converts the effect expiry from seconds to milliseconds. A user without effect info gives 0.
     */
    public static long getCardExpireMillis(@NotNull User user) {
        return user.getEffectInfo() != null ? user.getEffectInfo().getExpiredAt() * 1000L : 0;
    }

    /**
     * The message must be non-null, but its type may be null because the constant sits on the left
     * of equals. Only an "EACH_LIKED" message opens the match dialog with the partner's id, name,
     * avatar and city. The boolean tells the caller whether the message was consumed here.
     */
    public static boolean handleEachLikedMessage(Activity activity,EachLikedMessage msg) {
        if ("EACH_LIKED".equals(msg.getType())) {
            EachLikeBean eachLikeBean = msg.getContent().getTargetUser();
            EachLikeMatchActivity.showMatchDialog(activity, new MatchDialogData(eachLikeBean.getPartnerId(), eachLikeBean.getPartnerName(), eachLikeBean.getAvatarUrl(), eachLikeBean.getCity()));
            return true;
        }
        return false;
    }

     /**
      * Despite the name, this checks only for an empty profile picture. When a profile exists and
      * the user's picture is null or empty, it shows the upload-avatar dialog tagged with source
      * and returns true so the caller stops. Without a profile it returns false.
      */
     public  static boolean needSetPwdAndRedirect(Context context ,String source){
        if(AppConfig2.getProfile()!=null) {
            if(TextUtils.isEmpty(AppConfig2.getProfile().getUser().getPicture())) {
                DialogUtils.showUploadAvatarDialog(context, source);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1 when the profile, the user or the level info is missing.
     */
    public static int getCurrentUserLevel() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null
                && AppConfig2.getProfile().getUser().getLevelInfo() != null
                ? AppConfig2.getProfile().getUser().getLevelInfo().getLevel() : -1;
    }

    /**
     * Returns the user's picture value. Without a profile or user it returns the string "-1", not
     * null.
     */
    public static String getCurrentUserRoomId() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null
                ? AppConfig2.getProfile().getUser().getPicture() : "-1";
    }

    /**
     * The lists are cleared in place rather than replaced, so any caller still holding one of them
     * sees it empty. messageCountSetting, cachedLevel, cachedCost, matchTotal and the other
     * counters not named below keep their values.
     */
    public static void resetCaches() {
        if (selectedIds != null) {
            selectedIds.clear();
        }
        if (pendingIds != null) {
            pendingIds.clear();
        }
        if (lockedIds != null) {
            lockedIds.clear();
        }
        if (blockedIds != null) {
            blockedIds.clear();
        }
        if (superLikeTopics != null) {
            superLikeTopics.clear();
        }
        if (superLikeTopicList != null) {
            superLikeTopicList.clear();
        }
        cardList = null;
        // Nulling the two settings caches makes the next getAppSetting or loadUserSetting parse
        // them again from PreferenceStore.
        appSetting = null;
        userSetting = null;
        topicsRefreshed = false;
        remainingCount = 0;
        skipCount = 0;
        usedCount = 0;
        usedMsgCount = 0;
        lastCardCount = 0;
        lastCardUsed = 0;
        switchState = 1;
        pendingSwitch = 0;
        NO_VALUE = -1;
    }

    /**
     * Runs after a user object has been loaded, and a null user changes nothing. fromRefresh picks
     * whether the auto-send messages and alarms also start. Background init, the syncs, a delayed
     * state refresh and up to three countdowns are then started in that order.
     */
    public static void onUserLoaded(User user, boolean fromRefresh) {
        if (user == null) {
            return;
        }
        // The card counters are copied first, so the getters that subtract them are current before
        // the syncs below run.
        updateCardCounts(user);
        // The stored flag defaults to true, so without a saved value refreshUserData runs. An
        // explicit false sends the notification settings again with a null argument instead.
        if (PreferenceStore.getBooleanOr(AppContext.get(),
                "has_update_noti_success", true)) {
            MatchRepository.refreshUserData();
        } else {
            MatchRepository.updateNotificationSettings(null);
        }
        // The coin gain is fetched only when the card switch is 1 and the guide state is 0.
        if (user.getCardSwitch() == 1 && user.getGuideState() == 0) {
            MatchRepository.fetchUserLevel(AppContext.get());
        }
        // The auto-sent messages and the alarm controller start only on refresh loads (logout
        // stops both).
        if (fromRefresh) {
            MatchRepository.initAutoSendMessage(false);
            BgAlarmTimeController.getInstance().startAlarms();
        }
        (new Thread(new Runnable() {
            @Override
            public void run() {
                AppInitializer.initServices();
                PartyRtmHelper.getInstance().initRtmClient();
            }
        })).start();
        MatchRepository.syncUserSetting();
        MatchRepository.fetchRecommendList(null);
        MatchRepository.syncFollowing(fromRefresh);
        MatchRepository.syncGiftList();
        MatchRepository.syncMessageCounts();
        // refreshState runs 800 ms later through AppContext.postDelayed, not inline with the calls
        // around it.
        AppContext.postDelayed(new Runnable() {
            @Override
            public void run() {
                MatchRepository.refreshState();
            }
        }, 800L);
        MatchRepository.fetchOnceGuarded();
        // This writes the user's wallet balance back into the stored profile and posts a
        // CoinsUpdateEvent. setVideoCardStatus dereferences the profile without a null check, so a
        // profile must exist at this point.
        setVideoCardStatus(user.getWalletBalance());
        // Each block time is converted to milliseconds and compared with the server time, and a
        // countdown starts only while the block lies strictly in the future. For example, a random
        // video block time of 1000 s gives 1000000 ms; with a server time of 999400 a countdown of
        // 600 ms starts under "video_type_random".
        long now = AccountManager.getInstance().getServerTime();
        if (getRandomVideoDuration() > 0) {
            long diff = getRandomVideoDuration() - now;
            if (diff > 0) {
                CountDownManager.getInstance().startCountDown("video_type_random", diff);
            }
        }
        if (getFeatureVideoDuration() > 0) {
            long diff = getFeatureVideoDuration() - now;
            if (diff > 0) {
                CountDownManager.getInstance().startCountDown("video_type_feature", diff);
            }
        }
        if (getPartyVideoDuration() > 0) {
            long diff = getPartyVideoDuration() - now;
            if (diff > 0) {
                CountDownManager.getInstance().startCountDown("video_type_party", diff);
            }
        }
        CallStateRegistry.init();
    }

    /**
     * Drops AppConfigManager.settingsCache and resets LiveHostManager. logout calls this right
     * after resetCaches.
     */
    public static void clearCachedState() {
        AppConfigManager.settingsCache = null;
        LiveHostManager.getInstance().reset();
    }

    /**
     * A dismissed id also leaves the blocked list. The int is boxed on the way to removeBlockedId,
     * so the removal is by value.
     */
    public static void addDismissedId(int id) {
        selectedIds.add(id);
        removeBlockedId(id);
    }

    /**
     * Adds the id without a duplicate check.
     */
    public static void addSuperLikeId(int id) {
        pendingIds.add(id);
    }

    public static void addLockedId(int id) {
        lockedIds.add(id);
    }

    /**
     * The parameter is Integer so that remove(Object) removes by value. With an int argument,
     * ArrayList.remove(int) would remove by index instead. Blocking also takes the id out of the
     * super-like and dismissed lists, though only the first copy from each.
     */
    public static void blockId(Integer id) {
        if (!blockedIds.contains(id)) {
            blockedIds.add(id);
        }
        pendingIds.remove(id);
        selectedIds.remove(id);
    }

    /**
     * Integer again selects remove(Object), so the id is removed by value and a missing id is a
     * no-op.
     */
    public static void removeBlockedId(Integer id) {
        blockedIds.remove(id);
    }

    public static void removeDismissedId(Integer id) {
        selectedIds.remove(id);
    }

    public static boolean isDismissedId(int id) {
        return selectedIds.contains(id);
    }

    public static boolean isPendingId(Integer id) {
        return pendingIds.contains(id);
    }

    public static boolean isLockedId(int id) {
        return lockedIds.contains(id);
    }

    public static boolean isBlockedId(int id) {
        return blockedIds.contains(id);
    }

    /**
     * Only the exact lowercase "male" matches. null or any other spelling gives false.
     */
    public static boolean isMale(String gender) {
        return "male".equals(gender);
    }

    public static boolean isMale() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null
                && isMale(AppConfig2.getProfile().getUser().getGender());
    }

    /**
     * The stored user setting's supply cost wins when present. Otherwise the fallback is 100 coins
     * for a VIP and 150 for anyone else.
     */
    public static int getPopularSupplyCost() {
        RootUserSettingBean user = loadUserSetting();
        if (user != null) {
            RootUserSettingBean.PopularVideoSettingBean userMatch = user.getPopularVideoSettingBean();
            if (userMatch != null) {
                return userMatch.getSupply_cost();
            }
        }
        return CoinManager.getInstance().isVip() ? 100 : 150;
    }

    /**
     * Unlike getPopularSupplyCost, the tier comes from the argument. The fallback is 100 for vip
     * and 150 otherwise.
     */
    public static int getPopularVideoCost(boolean vip) {
        RootUserSettingBean user = loadUserSetting();
        if (user != null) {
            RootUserSettingBean.PopularVideoSettingBean userMatch = user.getPopularVideoSettingBean();
            if (userMatch != null) {
                return vip ? userMatch.getVip_cost() : userMatch.getOrdinary_cost();
            }
        }
        return vip ? 100 : 150;
    }

    /**
     * False both when no app setting is stored and when the switch is anything other than 1.
     */
    public static boolean isChatEnabled() {
        AppSetting setting = getAppSetting();
        return setting != null && setting.getChatSwitch() == 1;
    }

    /**
     * Both a missing setting and a stored 0 give 3. For example, a stored 5 gives 5 and a stored 0
     * gives 3.
     */
    public static int getMatchLimitCount() {
        AppSetting setting = getAppSetting();
        return setting != null ? setting.getMatchLimitCount() == 0 ? 3 : setting.getMatchLimitCount() : 3;
    }

    public static boolean isPopupSwitchOn() {
        AppSetting setting = getAppSetting();
        return setting != null && setting.getPopupSwitch() == 1;
    }

    /**
     * Besides the gender, this also needs level info on the user. A user with gender "female" but
     * no level info gives false.
     */
    public static boolean isFemale() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null
                && AppConfig2.getProfile().getUser().getLevelInfo() != null
                && "female".equals(AppConfig2.getProfile().getUser().getGender());
    }

    /**
     * Unlike the other switch getters, this one defaults to on: a missing setting gives true.
     */
    public static boolean isFeatureSwitchOn() {
        AppSetting setting = getAppSetting();
        return setting == null || setting.getFeatureSwitch() == 1;
    }

    /**
     * Video type 1 and type 3 enable random match, and isPopularOn accepts 2 and 3, so 3 counts
     * for both. Without a user getVideoType returns 3, so both report true.
     */
    public static boolean isRandomMatchOn() {
        int videoType = getVideoType();
        return videoType == 3 || videoType == 1;
    }

    /**
     * The audit status of the signed-in user's popular application, or -1 when there is none.
     */
    public static int getPopularStatus() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null
                && AppConfig2.getProfile().getUser().getVideoPopularInfo() != null) {
            return AppConfig2.getProfile().getUser().getVideoPopularInfo().getAuditStatus();
        }
        return -1;
    }

    public static boolean isPopularOn() {
        int videoType = getVideoType();
        return videoType == 3 || videoType == 2;
    }

    public static int getVideoType() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            return AppConfig2.getProfile().getUser().getVideoCardType();
        }
        return 3;
    }

    public static boolean isOneType(int type) {
        return type == 1;
    }

    /**
     * A user counts as premium only when its vip value is exactly 1. A null user gives false.
     */
    public static boolean isPremiumUser(User user) {
        return user != null && user.getVip() == 1;
    }

    /**
     * Reads the switch from the user's effect info, which is dereferenced without a null check.
     */
    public static boolean isVideoCardEnabled() {
        LoginSession profile = AppConfig2.getProfile();
        return profile != null && profile.getUser() != null
                && profile.getUser().getEffectInfo().getSwitch() == 1;
    }

    /**
     * True only for a non-null user whose card switch is 1.
     */
    public static boolean isCardEnabled(User user) {
        return user != null && user.getCardSwitch() == 1;
    }

    /**
     * Forced off for a popular user (see AppConfigManager.updateSupplyPopularSwitch), whatever
     * the stored switch says.
     */
    public static boolean isPopularSupplySwitchOn() {
        RootUserSettingBean user = loadUserSetting();
        if (user != null) {
            RootUserSettingBean.PopularVideoSettingBean userMatch = user.getPopularVideoSettingBean();
            if (userMatch != null && userMatch.isSupplyPopularSwitch() &&
                    !AppConfigManager.isPopularUser()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The switch is a boxed Integer. null, a missing setting or any value other than 1 gives
     * false.
     */
    public static boolean isExtraFeatureEnabled() {
        AppSetting setting = getAppSetting();
        return setting != null && setting.getExtraFeatureSwitch() != null
                && setting.getExtraFeatureSwitch().intValue() == 1;
    }

    /**
     * Reading also records. The server version is written back right after the comparison, so a
     * second call with the same user returns false. For example, with a stored 1 and a server 3
     * the first call returns true and stores 3, and the next returns false. With nothing stored
     * the default 1 is used, so version 1 never counts as new.
     */
    public static boolean hasNewUserVersion() {
        LoginSession profile = AppConfig2.getProfile();
        if (profile != null && AppConfig2.getProfile().getUser() != null) {
            User user = AppConfig2.getProfile().getUser();
            Integer localVersion = PreferenceStore.getInt2(
                    AppContext.get(), "key_user_version", 1);
            boolean hasUpdate = user.getVersionCode() > localVersion;
            PreferenceStore.setInt(AppContext.get(), "key_user_version", user.getVersionCode());
            return hasUpdate;
        }
        return false;
    }

    /**
     * The tier's success count minus lastCardCount, with no floor at zero. For example, a success
     * count of 10 and a lastCardCount of 4 give 6, while 12 already counted would give -2. The
     * user's match setting must be present, because it is not null-checked here.
     */
    public static int getRemainingCardCount() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null
                ? (CoinManager.getInstance().isVip() ? AppConfig2.getProfile().getUser()
                .getUserMatchSetting().getVipConfig() : AppConfig2.getProfile().getUser().getUserMatchSetting().getNormalConfig())
                .getSuccessCount() - lastCardCount : 0;
    }

    /**
     * The cost settings of the signed-in user's tier, VIP or not; null without a user or setting.
     */
    @Nullable
    public static MatchCostConfig getCostConfig() {
        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUser() == null
                || AppConfig2.getProfile().getUser().getUserMatchSetting() == null) {
            return null;
        }
        UserMatchSetting setting = AppConfig2.getProfile().getUser().getUserMatchSetting();
        return CoinManager.getInstance().isVip() ? setting.getVipConfig() : setting.getNormalConfig();
    }

    /**
     * Each cost getter down to getFiveTimesDisplayDuration returns 0 whenever getCostConfig gives
     * null, so a 0 can mean either "free" or "no setting loaded".
     */
    public static int getSuperLikeCost() {
        MatchCostConfig config = getCostConfig();
        return config != null ? config.getSupperLikeCost() : 0;
    }

    public static int getInstantMatchCost() {
        MatchCostConfig config = getCostConfig();
        return config != null ? config.getInstantMatchCost() : 0;
    }

    public static int getInstantMatchChatCost() {
        MatchCostConfig config = getCostConfig();
        return config != null ? config.getInstantMatchSendMsgCost() : 0;
    }

    public static int getBackCardCost() {
        MatchCostConfig config = getCostConfig();
        return config != null ? config.getRewindCost() : 0;
    }

    public static int getPopularPositionCost() {
        MatchCostConfig config = getCostConfig();
        return config != null ? config.getRecommendToFeatureCost() : 0;
    }

    public static int getImproveInfoReward() {
        MatchCostConfig config = getCostConfig();
        return config != null ? config.getPerfectDataCost() : 0;
    }

    /**
     * True when the signed-in user's profile is filled in completely (data percentage 100).
     */
    public static boolean isInfoComplete() {
        LoginSession profile = AppConfig2.getProfile();
        return profile != null && profile.getUser() != null && profile.getUser().getDataPercentage() == 100;
    }

    /**
     * The cost of showing the profile more often for a while (the display level upgrade).
     */
    public static int getFiveTimesDisplayCost() {
        MatchCostConfig config = getCostConfig();
        return config != null ? config.getUpgradeDisplayLevelCost() : 0;
    }

    /**
     * How many times more often the upgraded profile is shown.
     */
    public static int getImpressionRate() {
        MatchCostConfig config = getCostConfig();
        return config != null ? config.getUpgradeDisplayLevel() : 0;
    }

    /**
     * How long the upgrade lasts, in seconds.
     */
    public static int getFiveTimesDisplayDuration() {
        MatchCostConfig config = getCostConfig();
        return config != null ? config.getUpgradeDisplayLevelDuration() : 0;
    }

    /**
     * A quota of -1 means unlimited and maps to Integer.MAX_VALUE. Otherwise the result is quota
     * minus lastCardUsed with no floor. For example, 20 minus 5 gives 15.
     */
    public static int getRemainingCardQuota() {
        int total = 0;
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            UserMatchSetting uc = AppConfig2.getProfile().getUser().getUserMatchSetting();
            MatchCostConfig config = CoinManager.getInstance().isVip() ? uc.getVipConfig() : uc.getNormalConfig();
            total = config.getCardQuota() == -1 ? Integer.MAX_VALUE : (config.getCardQuota() - lastCardUsed);
        }
        return total;
    }

    public static int getMaxCardCount() {
        User user;
        int dgTotal = 0;
        int heTotal = 0;

        // 用户未登录或无用户信息，直接返回 0
        LoginSession profile = AppConfig2.getProfile();
        if (profile == null || AppConfig2.getProfile().getUser() == null) {
            return 0;
        }
        user = AppConfig2.getProfile().getUser();

        // 提早拿到两类 VideoCard 方便复用
        final User.VideoCard randomVideo  = user.getRandomVideoCards();
        final User.VideoCard popularVideo = user.getVideoCards();

        // 仅当是男生时才计算剩余卡数，女生统一按 0
        if (isMale(user.getGender())) {

            if (randomVideo != null) {
                dgTotal = randomVideo.getRemainAmount();
            }
            if (popularVideo != null) {
                heTotal = popularVideo.getRemainAmount();
            }
        }
        // The larger of the two remaining amounts, not their sum. For example, 3 random and 7
        // popular give 7. When either card object is missing, its side counts as 0.
        return Math.max(dgTotal, heTotal);
    }

    /**
     * Unlike getMatchLimitCount, a stored 0 is returned as 0. Only a missing setting gives 20.
     */
    public static int getMaxRandomCardCount() {
        AppSetting setting = getAppSetting();
        return setting != null ? setting.getMaxRandomCardCount() : 20;
    }

    /**
     * Both a missing setting and a stored 0 give 10.
     */
    public static int getSupplyMaxCount() {
        AppSetting setting = getAppSetting();
        return setting != null ? setting.getSupplyMaxCount() == 0 ? 10 : setting
                .getSupplyMaxCount() : 10;
    }

    /**
     * Both shown cards and skipped cards use up the tier's card total. For example, with a total
     * of 10, 6 used and 3 skipped make 9 and give true, while 4 skipped make 10 and give false.
     * Without a user the result is false.
     */
    public static boolean hasCardLeft() {
        LoginSession profile = AppConfig2.getProfile();
        boolean hasCard = false;
        if (profile != null && AppConfig2.getProfile().getUser() != null) {
            User user = AppConfig2.getProfile().getUser();
            int cardTotal = CoinManager.getInstance().isVip() ? user
                    .getUserMatchSetting().getVipConfig().getCardTotal()
                    : user.getUserMatchSetting().getNormalConfig().getCardTotal();
            hasCard = usedCount + skipCount < cardTotal;
        }
        return hasCard;
    }

    /**
     * The subtraction runs in int arithmetic before the "/" is appended, because + associates left
     * to right. For example, a total of 10, 3 used and 1 pending give "6/10". skipCount is not
     * subtracted here, unlike in hasCardLeft. Without a user the result is "".
     */
    public static String getCardProgressText(int pending) {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            User user = AppConfig2.getProfile().getUser();
            int cardTotal;
            if (CoinManager.getInstance().isVip()) {
                cardTotal = user.getUserMatchSetting().getVipConfig().getCardTotal();
            } else {
                cardTotal = user.getUserMatchSetting().getNormalConfig().getCardTotal();
            }
            return cardTotal - usedCount - pending + "/" + cardTotal;
        }
        return "";
    }

    /**
     * The cards owned minus the cards used, with no floor. A missing card object gives 0.
     */
    public static int getRemainRandomVideoCardCount() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            User.VideoCard randomVideoCards = AppConfig2.getProfile().getUser().getRandomVideoCards();
            if (randomVideoCards != null) {
                Logger2.debug("VideoCardActivity", "UserUtils.getRemainVideoCardCount " +
                        "randomVideoCards ：" + randomVideoCards);
                return randomVideoCards.getMyCardAmount() - randomVideoCards.getUsedAmount();
            }
        }
        return 0;
    }

    /**
     * Same arithmetic as getRemainRandomVideoCardCount, applied to the popular video cards.
     */
    public static int getRemainPopularVideoCardCount() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            User.VideoCard popularVideoCards = AppConfig2.getProfile().getUser().getVideoCards();
            if (popularVideoCards != null) {
                Logger2.debug("VideoCardActivity", "UserUtils.getRemainVideoCardCount " +
                        "popularVideoCards ：" + popularVideoCards);
                return popularVideoCards.getMyCardAmount() - popularVideoCards.getUsedAmount();
            }
        }
        return 0;
    }

    /**
     * This and the tiered getters below return 0 without a user. With a user, the match setting
     * and the chosen config are dereferenced without null checks.
     */
    public static int getRandomMaxCount() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            User user = AppConfig2.getProfile().getUser();
            UserMatchSetting set = user.getUserMatchSetting();
            return CoinManager.getInstance().isVip() ? set.getVipConfig()
                    .getRandomMaxCount() : set.getNormalConfig().getRandomMaxCount();
        }
        return 0;
    }

    public static int getRandomVideoLimitCount() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            User user = AppConfig2.getProfile().getUser();
            UserMatchSetting set = user.getUserMatchSetting();
            return CoinManager.getInstance().isVip() ? set.getVipConfig()
                    .getRandomLimitCount() : set.getNormalConfig().getRandomLimitCount();
        }
        return 0;
    }

    public static int getRandomVideoUsedCount() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            User user = AppConfig2.getProfile().getUser();
            UserMatchSetting set = user.getUserMatchSetting();
            return CoinManager.getInstance().isVip() ? set.getVipConfig()
                    .getRandomUsedCount() : set.getNormalConfig().getRandomUsedCount();
        }
        return 0;
    }

    public static int getRandomVideoCountValue() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null
                ? AppConfig2.getProfile().getUser().getRandomVideoCount() : 0;
    }

    /**
     * The random video count the welcome dialog tells a new user of.
     */
    public static int getWelcomeCount() {
        return getRandomVideoCountValue();
    }

    /**
     * The random video and voice counts from the stored user setting, for the first-time guides.
     */
    public static int getRandomVideoGuideCount() {
        RootUserSettingBean setting = loadUserSetting();
        return setting != null ? setting.getUsedRandomVideoCount() : 0;
    }

    public static int getRandomVoiceGuideCount() {
        RootUserSettingBean setting = loadUserSetting();
        return setting != null ? setting.getmUsedRandomVoiceCount() : 0;
    }

    /**
     * Reads the VIP config whatever the user's current tier is, unlike the tier-switching getters
     * around it.
     */
    public static int getRandomVideoSuccessCount() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            User user = AppConfig2.getProfile().getUser();
            return user.getUserMatchSetting().getVipConfig().getSuccessCount();
        }
        return 0;
    }

    /**
     * Also reads the VIP config regardless of the tier.
     */
    public static int getVipExtraCount() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null
                ? AppConfig2.getProfile().getUser().getUserMatchSetting().getVipConfig().getExtraCount() : 0;
    }

    public static int getRandomVideoUsedCountValue() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            User user = AppConfig2.getProfile().getUser();
            UserMatchSetting set = user.getUserMatchSetting();
            return CoinManager.getInstance().isVip() ? set.getVipConfig()
                    .getRandomUsedValue() : set.getNormalConfig().getRandomUsedValue();
        }
        return 0;
    }

    public static int getRandomVideoFreeCount() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            User user = AppConfig2.getProfile().getUser();
            UserMatchSetting set = user.getUserMatchSetting();
            return CoinManager.getInstance().isVip() ? set.getVipConfig()
                    .getRandomFreeCount() : set.getNormalConfig().getRandomFreeCount();
        }
        return 0;
    }

    public static int getRandomVideoTotalCount() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            User user = AppConfig2.getProfile().getUser();
            UserMatchSetting set = user.getUserMatchSetting();
            return CoinManager.getInstance().isVip() ? set.getVipConfig()
                    .getRandomTotalCount() : set.getNormalConfig().getRandomTotalCount();
        }
        return 0;
    }

    /**
     * Converts the tier's limit hours to seconds. For example, 2 hours give 7200. 0 hours, or no
     * user, give 0 either way.
     */
    public static int getVideoLimitSeconds() {
        int hours;
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            if (CoinManager.getInstance().isVip()) {
                hours = AppConfig2.getProfile().getUser().getUserMatchSetting().getVipConfig().getLimitHours();
            } else {
                hours = AppConfig2.getProfile().getUser().getUserMatchSetting().getNormalConfig().getLimitHours();
            }
        } else {
            hours = 0;
        }
        return hours != 0 ? hours * 60 * 60 : hours;
    }

    /**
     * A remaining limit of -1 means unlimited and maps to Integer.MAX_VALUE. Otherwise the
     * messages already used are subtracted and the result is floored at 0. For example, a limit of
     * 5 with 2 used gives 3, and with 7 used gives 0.
     */
    public static int getRemainRandomVideoCount() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            User user = AppConfig2.getProfile().getUser();
            UserMatchSetting matchSetting = user.getUserMatchSetting();
            MatchCostConfig config = CoinManager.getInstance()
                    .isVip() ? matchSetting.getVipConfig() : matchSetting.getNormalConfig();
            return config.getRemainLimit() == -1 ? Integer.MAX_VALUE : Math.max(0 , config.getRemainLimit() - usedMsgCount);
        }
        return 0;
    }

    /**
     * Reads the same tier value as getRandomVideoLimitCount.
     */
    public static int getRandomVideoGlobalCount() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null
                ? CoinManager.getInstance().isVip() ? AppConfig2
                .getProfile().getUser().getUserMatchSetting().getVipConfig().getRandomLimitCount() : AppConfig2.getProfile().getUser()
                .getUserMatchSetting().getNormalConfig().getRandomLimitCount() : 0;
    }

    /**
     * Like getRemainRandomVideoCount, but usedMsgCount is not subtracted. For example, a limit of
     * 5 gives 5 whatever has been used.
     */
    public static int getRandomVideoRemainLimit() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            User user = AppConfig2.getProfile().getUser();
            UserMatchSetting matchSetting = user.getUserMatchSetting();
            MatchCostConfig config = CoinManager.getInstance()
                    .isVip() ? matchSetting.getVipConfig() : matchSetting.getNormalConfig();
            return config.getRemainLimit() == -1 ? Integer.MAX_VALUE : Math.max(0, config.getRemainLimit());
        }
        return 0;
    }

    /**
     * A parse failure leaves the cache null. While the store holds no JSON the cache also stays
     * null, so each call reads the store again until a value exists.
     */
    public static AppSetting getAppSetting() {
        if (appSetting == null) {
            try {
                String json = PreferenceStore.getString2(AppContext.get(), "app_setting_datas");
                if (!TextUtils.isEmpty(json)) {
                    appSetting = new Gson().fromJson(json, AppSetting.class);
                }
            } catch (Exception ex) {
                appSetting = null;
            }
        }
        return appSetting;
    }

    /**
     * With save false the new value lives only in memory and is lost on resetCaches or a new
     * process. With save true it is also serialised to "app_setting_datas", which getAppSetting
     * parses next time.
     */
    public static void setAppSetting(AppSetting setting, boolean save) {
        appSetting = setting;
        if (save) {
            String json = (new Gson()).toJson(appSetting);
            PreferenceStore.setString(AppContext.get(), "app_setting_datas", json);
        }
    }

    /**
     * Marketing activities are fetched only while the app setting's activity switch is 1.
     */
    public static boolean isMarketingEnabled() {
        AppSetting setting = getAppSetting();
        return setting != null && setting.getActivitySwitch() == 1;
    }

    /**
     * Builds the object but neither caches nor stores it, so a caller must pass it to
     * setAppSetting. Several values equal the fallbacks used elsewhere: a match limit of 3, a
     * supply maximum of 10, a video card duration of 48 and a coins limited time of 30.
     */
    public static AppSetting createDefaultAppSetting() {
        AppSetting setting = new AppSetting();
        setting.setSoundEnabled(true);
        setting.setResetTime("10:00");
        setting.setGiftSwitch(0);
        setting.setShareSwitch(0);
        setting.setRateSwitch(0);
        setting.setTaskSwitch(0);
        setting.setDefaultAvatar("http://cdn.app.example/images/202001/103/429fa8ca15dddc291e27c0afaf5f09ad_512x512.png");
        setting.setMatchLimitCount(3);
        setting.setSupplyMaxCount(10);
        setting.setVoiceSwitch(1);
        setting.setVideoCardDuration(48);
        setting.setCoinsLimitedTime(30);
        setting.setVideoSwitch(1);
        setting.setAdSwitch(0);
        return setting;
    }

    /**
     * Floored at 60 seconds. For example, a stored 30 gives 60 and a stored 90 gives 90.
     */
    public static int getMinRetrySeconds() {
        AppSetting setting = getAppSetting();
        return Math.max(60, setting != null ? setting.getMinRetrySeconds() : 60);
    }

    /**
     * The flag chooses which getter runs, not the tier. true reads the random video setting and
     * false reads the voice setting. Both getters take the tier from CoinManager.isVip themselves.
     */
    public static int getRandomVideoCost(boolean vip) {
        return vip ? getRandomMatchCostSetting() : getRandomVideoMatchCost();
    }

    /**
     * Without a stored user setting the cost is 200.
     */
    public static int getVideoBeautyCost() {
        RootUserSettingBean user = loadUserSetting();
        if (user != null) {
            return user.getVideoBeautyCost();
        }
        CoinManager.getInstance().isVip();
        return 200;
    }

    /**
     * Changes only the cached object that loadUserSetting returns. The store is written only when
     * saveUserSetting runs later, and without a stored setting nothing changes.
     */
    public static void setVideoBeautyCost(int cost) {
        RootUserSettingBean user = loadUserSetting();
        if (user != null) {
            user.setVideoBeautyCost(cost);
        }
    }

    /**
     * Stores the beauty state a purchase answered with in the current user's video_beauty value
     * and saves the user. Without a user or its extras nothing is stored.
     */
    public static void setBeautyStatus(int status) {
        User user = getCurrentUser();
        if (user != null && user.getUserExt() != null) {
            user.getUserExt().setVideoBeauty(status);
            saveUser(user);
        }
    }

    /** Keeps the expiry of the bought beauty, as the purchase answered it. */
    public static void setBeautyExpireTime(long expireTime) {
        PreferenceStore.setLong(AppContext.get(), "key_beauty_expire_time", expireTime);
    }

    /** Keeps whether the beauty is already free for this user (the purchase answered 202). */
    public static void setBeautyFree(boolean free) {
        PreferenceStore.setBoolean(AppContext.get(), "key_beauty_free", free);
    }

    /**
     * Reads the voice setting, with the tier taken from the argument. The fallback is 100 for vip
     * and 150 otherwise, and it also applies when the root or the tier bean is missing.
     */
    public static int getVoiceMatchCost(boolean vip) {
        RootUserSettingBean user = loadUserSetting();
        if (user != null) {
            RootUserSettingBean.RandomVideoSettingRoot userMatch = user.getVoiceSetting();
            if (userMatch != null) {
                RootUserSettingBean.RandomVideoSettingBean userMatchSetting = vip ?
                        userMatch.getVipRandomVideoSettingBean() : userMatch.getNormalRandomVideoSettingBean();
                if (userMatchSetting != null) {
                    return userMatchSetting.getMatch_cost();
                }
            }
        }
        return vip ? 100 : 150;
    }

    /**
     * Reads the random video setting with the tier from CoinManager.isVip. The fallback follows
     * the same 100 or 150 rule.
     */
    public static int getRandomMatchCostSetting() {
        RootUserSettingBean user = loadUserSetting();
        if (user != null) {
            user.getUsedRandomVideoCount();
            RootUserSettingBean.RandomVideoSettingRoot userMatch = user.getRandomVideoSettingRoot();
            if (userMatch != null) {
                RootUserSettingBean.RandomVideoSettingBean userMatchSetting = CoinManager
                        .getInstance().isVip() ? userMatch.getVipRandomVideoSettingBean() : userMatch
                        .getNormalRandomVideoSettingBean();
                if (userMatchSetting != null) {
                    return userMatchSetting.getMatch_cost();
                }
            }
        }
        return CoinManager.getInstance().isVip() ? 100 : 150;
    }

    /**
     * Without a setting the limit is 3. A stored 0 is returned unchanged.
     */
    public static int getVideoCardLimit() {
        AppSetting setting = getAppSetting();
        return setting != null ? setting.getVideoCardLimit() : 3;
    }

    /**
     * Returns the user's wallet balance, the same value getCurrentUserRank gives, or 0 without a
     * user.
     */
    public static int getCardId() {
        LoginSession profile = AppConfig2.getProfile();
        if (profile != null) {
            User user = profile.getUser();
            if (user != null) {
                return user.getWalletBalance();
            }
        }
        return 0;
    }

    /**
     * Both a missing setting and a stored value of 0 or less give 48.
     */
    public static int getVideoCardDuration() {
        AppSetting setting = getAppSetting();
        int duration = setting != null ? setting.getVideoCardDuration() : 48;
        return duration > 0 ? duration : 48;
    }

    /**
     * Without a setting the result is 20 seconds. A stored value is returned as is, including 0.
     */
    public static int getFreeVideoSeconds() {
        AppSetting setting = getAppSetting();
        if (setting != null) {
            Logger2.debug("VideoCardActivity", "视频卡可免费视频的时间 ：" + setting.getFreeVideoSeconds());
            return setting.getFreeVideoSeconds();
        } else {
            return 20;
        }
    }

    public static int getCardCountdownStart() {
        AppSetting setting = getAppSetting();
        if (setting != null) {
            Logger2.debug("VideoCardActivity", "视频卡过了多少秒开始倒计时的时间  ：" + setting.getCardCountdownStart());
            return setting.getCardCountdownStart();
        } else {
            return 5;
        }
    }

    /**
     * Returns the setting's video card countdown time, or 5 without a setting.
     */
    public static int getCardCountdownSeconds() {
        AppSetting setting = getAppSetting();
        if (setting != null) {
            Logger2.debug("VideoCardActivity", "视频卡过了多少秒开始倒计时的时间  ：" + setting.getCardCountdownStart());
            return setting.getVideoCardCountdownTime();
        } else {
            return 5;
        }
    }

    /**
     * Without a setting the interval is 15.
     */
    public static int getSupplyIntervalSeconds() {
        AppSetting setting = getAppSetting();
        return setting != null ? setting.getSupplyInterval() : 15;
    }

    public static int getCachedCost() {
        return cachedCost;
    }

    public static void setCachedCost(int cost) {
        cachedCost = cost;
    }

    /**
     * Returns the cached object itself, so a setter called on the result changes what every later
     * caller sees. The change reaches the store only through saveUserSetting.
     */
    public static RootUserSettingBean loadUserSetting() {
        if (userSetting == null) {
            try {
                String json = PreferenceStore.getString2(AppContext.get(), "user_setting_datas2");
                if (!TextUtils.isEmpty(json)) {
                    userSetting = new Gson().fromJson(json, RootUserSettingBean.class);
                }
            } catch (Exception ex) {
                userSetting = null;
            }
        }
        return userSetting;
    }

    /**
     * The stored JSON is parsed again only while the cache is null or empty. A parse failure sets
     * the cache to null, and null is then returned, so callers must check for it as
     * isEditedMessage does.
     */
    public static ArrayList<ChatTopic> getChatTopics() {
        ArrayList<ChatTopic> topics = superLikeTopics;
        if (topics == null || topics.size() == 0) {
            try {
                String json = PreferenceStore.getString2(AppContext.get(), "CHAT_TOPIC_DATAS");
                if (!TextUtils.isEmpty(json)) {
                    superLikeTopics = new Gson().fromJson(json, ChatTopicData.class).getTopics();
                }
            } catch (Exception ex) {
                superLikeTopics = null;
            }
        }
        return superLikeTopics;
    }

    /**
     * True when a super like message is none of the offered topics, that is, the user wrote it.
     */
    public static boolean isEditedMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        List<ChatTopic> topics = getChatTopics();
        // When no topics are available, every non-empty message counts as written by the user.
        // Empty and null messages always give false.
        if (topics != null) {
            for (ChatTopic topic : topics) {
                if (message.equals(topic.getContent())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reads the voice setting, like getVoiceMatchCost, but takes the tier from CoinManager.isVip
     * instead of an argument.
     */
    public static int getRandomVideoMatchCost() {
        RootUserSettingBean user = loadUserSetting();
        if (user != null) {
            RootUserSettingBean.RandomVideoSettingRoot userMatch = user.getVoiceSetting();
            if (userMatch != null) {
                RootUserSettingBean.RandomVideoSettingBean userMatchSetting = CoinManager
                        .getInstance().isVip() ? userMatch.getVipRandomVideoSettingBean() : userMatch
                        .getNormalRandomVideoSettingBean();
                if (userMatchSetting != null) {
                    return userMatchSetting.getMatch_cost();
                }
            }
        }
        return CoinManager.getInstance().isVip() ? 100 : 150;
    }

    /**
     * An amount of -1 means unlimited and maps to Integer.MAX_VALUE, and other negatives are
     * floored at 0. For example, -3 gives 0 and 4 gives 4. A missing root, tier bean or setting
     * also gives 0.
     */
    public static int getRandomVideoMatchLimit(boolean vip) {
        RootUserSettingBean user = loadUserSetting();
        if (user != null) {
            RootUserSettingBean.RandomVideoSettingRoot userMatch = user.getRandomVideoSettingRoot();
            if (userMatch != null) {
                RootUserSettingBean.RandomVideoSettingBean userMatchSetting = vip ?
                        userMatch.getVipRandomVideoSettingBean() : userMatch.getNormalRandomVideoSettingBean();
                if (userMatchSetting != null) {
                    return userMatchSetting.getMatch_amount() == -1
                            ? Integer.MAX_VALUE : Math.max(userMatchSetting.getMatch_amount() , 0);
                }
            }
        }
        return 0;
    }

    /**
     * The same rules as getRandomVideoMatchLimit, applied to the voice setting.
     */
    public static int getRandomMatchLimit(boolean vip) {
        RootUserSettingBean user = loadUserSetting();
        if (user != null) {
            RootUserSettingBean.RandomVideoSettingRoot userMatch = user.getVoiceSetting();
            if (userMatch != null) {
                RootUserSettingBean.RandomVideoSettingBean userMatchSetting = vip
                        ? userMatch.getVipRandomVideoSettingBean() : userMatch
                        .getNormalRandomVideoSettingBean();
                if (userMatchSetting != null) {
                    return userMatchSetting.getMatch_amount() == -1 ? Integer
                            .MAX_VALUE : Math.max(userMatchSetting.getMatch_amount(),
                            0);
                }
            }
        }
        return 0;
    }

    /**
     * Reads the random video setting with the tier from the argument. The fallback is 100 for vip
     * and 150 otherwise.
     */
    public static int getRandomMatchCost(boolean vip) {
        RootUserSettingBean user = loadUserSetting();
        if (user != null) {
            RootUserSettingBean.RandomVideoSettingRoot userMatch = user.getRandomVideoSettingRoot();
            if (userMatch != null) {
                RootUserSettingBean.RandomVideoSettingBean userMatchSetting = vip
                        ? userMatch.getVipRandomVideoSettingBean() : userMatch
                        .getNormalRandomVideoSettingBean();
                if (userMatchSetting != null) {
                    return userMatchSetting.getMatch_cost();
                }
            }
        }
        return vip ? 100 : 150;
    }

    public static void saveStickers(ArrayList<StickerBean> stickers) {
        String json = (new Gson()).toJson(stickers);
        PreferenceStore.setString(AppContext.get(), "arsticker_datas", json);
    }

    /**
     * An empty stored string gives null, not an empty list. The TypeToken carries the StickerBean
     * element type, which Gson needs to build the generic list.
     */
    @Nullable
    public static ArrayList<StickerBean> getStickers() {
        String json = PreferenceStore.getStringOr(AppContext.get(), "arsticker_datas", "");
        return !TextUtils.isEmpty(json) ? (ArrayList<StickerBean>) new Gson().fromJson(json, new
                TypeToken<ArrayList<StickerBean>>() {

        }.getType()) : null;
    }

    /**
     * Adds one to the match count and writes the profile back through setProfile.
     * getCardRemainCount subtracts this count from the tier's card base, so each call lowers that
     * result by one.
     */
    public static void incrementVideoCardCounter() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            User profile = AppConfig2.getProfile().getUser();
            int count = profile.getMatchUseCount().getMatchCount();
            profile.getMatchUseCount().setMatchCount(count + 1);
            AppConfig2.getProfile().setUser(profile);
            AppConfig2.setProfile(AppConfig2.getProfile());
        }
    }

    /**
     * "google" maps to "gm" and "facebook" to "fb". null and every other value give "manual".
     */
    public static String mapLoginType(String type) {
        return "google".equals(type) ? "gm" : "facebook".equals
                (type) ? "fb" : "manual";
    }

    /**
     * Saves at once through setAppSetting. Without a stored setting the count is dropped.
     */
    public static void setLuckyCount(int count) {
        AppSetting setting = getAppSetting();
        if (setting != null) {
            setting.setLuckyCount(count);
            setAppSetting(setting, true);
        }
    }

    /**
     * The new value is written into the user's picture audit state and the profile is stored
     * again. The SwitchStateEvent is posted even when no user is signed in, so listeners hear
     * about it either way.
     */
    public static void setSwitchState(int state) {
        switchState = state;
        LoginSession session = AppConfig2.getProfile();
        if (session != null && session.getUser() != null) {
            session.getUser().setPictureAuditState(switchState);
            AppConfig2.setProfile(session);
        }
        EventBus.getDefault().post(new SwitchStateEvent());
    }

    /**
     * Two gates run in order. A switchState of 0 opens the picture upload with the top_in
     * animation and stops there. Otherwise an empty profile picture shows the avatar dialog with
     * matchType as its source. Only when both gates pass does the caller get true.
     */
    public static boolean checkRandomVideoAllowed(Activity activity, int matchType) {
        if (switchState == 0) {
            PictureUploadActivity.launch(activity, 3, true);
            activity.overridePendingTransition(R.anim.top_in, 0);
            return false;
        }
        if(needSetPwdAndRedirect(activity, "" + matchType)){
            return false;
        }
        return true;
    }

    public static RootUserSettingBean.UserSettingRoot getUserSeeMessageCount() {
        if (messageCountSetting == null) {
            try {
                String json = PreferenceStore.getString2(AppContext.get(), "user_see_message_count_data");
                if (!TextUtils.isEmpty(json)) {
                    messageCountSetting = new Gson().fromJson(json, RootUserSettingBean.UserSettingRoot.class);
                }
            } catch (Exception ex) {
                messageCountSetting = null;
            }
        }
        return messageCountSetting;
    }

    /**
     * No stored setting, or a negative see_news value, means unlimited and gives
     * Integer.MAX_VALUE. For example, a stored 5 gives 5 and a stored -1 gives MAX_VALUE. The
     * chain to see_news is not null-checked.
     */
    public static int getSeeMessageCount() {
        RootUserSettingBean.UserSettingRoot count = getUserSeeMessageCount();
        int seeMessageCount = Integer.MAX_VALUE;
        if (count != null) {
            seeMessageCount = (CoinManager.getInstance()
                    .isVip() ? count.getUserSetting_vip() : count.getUserSetting_normal())
                    .getMsgSettingBean().getRemaindMessageCountBean().getSee_news();
            Logger2.debug("getSeeMessagetCount", "   see_newsCount   : " +
                    seeMessageCount);
            if (seeMessageCount < 0) {
                seeMessageCount = Integer.MAX_VALUE;
            }
        }
        return Math.max(0, seeMessageCount);
    }

    /**
     * The see-message counter applies only while a finite count is stored (see getSeeMessageCount).
     */
    public static boolean isSeeMessageEnabled() {
        return getSeeMessageCount() != Integer.MAX_VALUE;
    }

    /**
     * Stores count as see_news of the current tier, so getSeeMessageCount returns it until the
     * server sends another. Without a stored setting nothing is kept.
     */
    public static void saveSeeMessageCount(int count) {
        RootUserSettingBean.UserSettingRoot root = getUserSeeMessageCount();
        if (root != null) {
            (CoinManager.getInstance().isVip() ? root.getUserSetting_vip() : root.getUserSetting_normal())
                    .getMsgSettingBean().getRemaindMessageCountBean().setSee_news(count);
            // Going through saveMessageCountSetting writes the change to the store as well, so the
            // count survives a restart.
            saveMessageCountSetting(root);
        }
    }

    /**
     * A null setting is ignored and the cached and stored values stay as they were.
     */
    public static void saveMessageCountSetting(RootUserSettingBean.UserSettingRoot setting) {
        if (setting == null) {
            return;
        }

        messageCountSetting = setting;
        String json = new Gson().toJson(messageCountSetting);
        PreferenceStore.setString(AppContext.get(), "user_see_message_count_data", json);
    }

    /**
     * A missing setting or a stored 0 gives 30. getRandomVideoTime applies the same rule.
     */
    public static int getRandomVoiceTime() {
        RootUserSettingBean voice = loadUserSetting();
        return voice != null && voice.getmRandomVoiceTime() != 0 ?
                voice.getmRandomVoiceTime() : 30;
    }

    public static int getRandomVideoTime() {
        RootUserSettingBean voice = loadUserSetting();
        return voice != null && voice.getRandomVideoTime() != 0 ?
                voice.getRandomVideoTime() : 30;
    }

    /**
     * Floored at 20. For example, a stored 5 gives 20 and a stored 25 gives 25.
     */
    public static int getUpgradeMinCardCount() {
        AppSetting setting = getAppSetting();
        return Math.max(20, setting != null ?
                setting.getUpgradeMinCardCount() : 20);
    }

    /**
     * Reads the flag that setLoginFlag writes.
     */
    public static boolean isLoggedIn(Context context) {
        return PreferenceStore.getBoolean2(context, "key_login");
    }

    /**
     * Without a stored user setting, the count is dropped and saveUserSetting(null) does nothing.
     */
    public static void setUsedRandomVideoCount(int randomVideoCount) {
        RootUserSettingBean userSetting = loadUserSetting();
        if (null != userSetting) {
            userSetting.setUsedRandomVideoCount(randomVideoCount);
        }
        saveUserSetting(userSetting);
    }

    public static void setUsedRandomVoiceCount(int randomVoiceCount) {
        RootUserSettingBean userSetting = loadUserSetting();
        if (null != userSetting) {
            userSetting.setmUsedRandomVoiceCount(randomVoiceCount);
        }
        saveUserSetting(userSetting);
    }

    public static int getRandomSuccessDuration() {
        return loadUserSetting() != null ? loadUserSetting().getRandomSuccessDuration() : 0;
    }

    /**
     * Converts the user's random video block time from seconds to milliseconds. A missing user or
     * a null block time gives 0, which onUserLoaded treats as "no countdown".
     */
    public static long getRandomVideoDuration() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null?
                AppConfig2.getProfile().getUser().getRandomVideoBlockTime() != null ? AppConfig2.getProfile().getUser().getRandomVideoBlockTime() * 1000L
                        : 0 : 0;
    }

    /**
     * Besides the user setting itself, the nested user setting root is stored as the see-message
     * count setting. That replaces any count saved earlier through saveSeeMessageCount. When the
     * root is null, saveMessageCountSetting returns early and the old count setting stays.
     */
    public static void saveUserSetting(RootUserSettingBean setting) {
        if (null != setting) {
            userSetting = setting;
            String json = (new Gson()).toJson(userSetting);
            PreferenceStore.setString(AppContext.get(), "user_setting_datas2", json);
            saveMessageCountSetting(userSetting.getUserSettingRoot());
        }
    }

    /**
     * Minutes become milliseconds. For example, 30 gives 1800000. A missing setting, a null value
     * or a value of 0 or less falls back to 30. The product is an int, so anything above 35791
     * minutes overflows.
     */
    public static int getSessionTimeoutMillis() {
        AppSetting setting = getAppSetting();
        int minutes = setting != null && setting.getCoinsLimitedTime() != null ?
                setting.getCoinsLimitedTime() : 30;
        minutes = minutes > 0 ? minutes : 30;
        return minutes * 60 * 1000;
    }

    /**
     * Seconds become milliseconds with a floor of 270. For example, 300 gives 300000, and both 0
     * and 100 give 270000. The multiplication by 1000L is done in long.
     */
    public static long getSupplyDurationMillis() {
        AppSetting setting = getAppSetting();
        int duration = setting != null && setting.getSupplyDuration() != 0 ? setting.getSupplyDuration() :
                270;
        duration = Math.max(270, duration);
        return duration * 1000L;
    }

    /**
     * The same seconds-to-milliseconds rule as getRandomVideoDuration, applied to the popular
     * video block time. The value feeds the "video_type_feature" countdown.
     */
    public static long getFeatureVideoDuration() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null?
                AppConfig2.getProfile().getUser().getPopularVideoBlockTime() != null ? AppConfig2.getProfile().getUser().getPopularVideoBlockTime() * 1000L
                        : 0 : 0;
    }

    /**
     * The same rule again, applied to the live block time. The value feeds the "video_type_party"
     * countdown.
     */
    public static long getPartyVideoDuration() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null?
                AppConfig2.getProfile().getUser().getUserLiveBlockTime() != null ? AppConfig2.getProfile().getUser().getUserLiveBlockTime() * 1000L
                        : 0 : 0;
    }

    /**
     * Clearing the flag also drops AppConfigManager.settingsCache, so the next session does not
     * reuse it.
     */
    public static void setLoginFlag(Context context, boolean isLoggedIn) {
        PreferenceStore.setBoolean(context, "key_login", isLoggedIn);
        if (!isLoggedIn) {
            AppConfigManager.settingsCache = null;
        }
    }

    /**
     * Changes the switch in memory on the existing effect info without calling
     * AppConfig2.setProfile, and without any event. The effect info is dereferenced without a null
     * check.
     */
    public static void setVideoCardSwitch(boolean enabled) {
        LoginSession profile = AppConfig2.getProfile();
        if (profile != null) {
            User user = profile.getUser();
            if (user != null) {
                user.getEffectInfo().setSwitch(enabled ? 1 : 0);
            }
        }
    }

    /**
     * Sets the user's wallet balance and stores the profile, then posts a CoinsUpdateEvent
     * carrying the same value. The profile and its user must be present, because neither is
     * checked.
     */
    public static void setVideoCardStatus(int status) {
        LoginSession profile = AppConfig2.getProfile();
        profile.getUser().setWalletBalance(status);
        AppConfig2.setProfile(profile);
        EventBus.getDefault().post(new CoinsUpdateEvent(status));
    }

    /**
     * Needs effect info to be present. saveUser posts a CoinsUpdateEvent before the
     * chat time events, so listeners receive all of them.
     */
    public static void setVideoCardStatusValue(int status) {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null
                && AppConfig2.getProfile().getUser().getEffectInfo() != null) {
            User profile = AppConfig2.getProfile().getUser();
            profile.getEffectInfo().setStatus(status);
            saveUser(profile);
            EventBus.getDefault().post(new ChatTimeUpdateEvent());
            EventBus.getDefault().post(new ChatTimeChangeEvent());
        }
    }

    public static void logout() {
        // Every step sits in one try. If one throws, all later steps are skipped, and the
        // Throwable is only printed.
        try {
            Context context = AppContext.get();
            // The login flag is cleared first, so isLoggedIn already reports false while the rest
            // of the teardown runs.
            setLoginFlag(context, false);
            // Stores PwdRequirement.EMPTY, so getNeedSetPwd returns "" afterwards.
            saveNeedSetPwd(context ,"");
            PreferenceStore.clearUserData();
            RtcGroupPartyHelper.getInstance().setPartyDescription("entrance_logout");
            OnlineMessageScheduler.getInstance().stop();
            BgAlarmTimeController.getInstance().stopAlarms();
            CacheUtils.clearCache(context);
            CacheManager.reset();
            // Signs out of Firebase, then out of the Google sign-in client built with the default
            // options.
            FirebaseAuth.getInstance().signOut();
            ProductManager.getInstance().clearCache();
            GoogleSignIn.getClient(context, new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail().build()).signOut();
            // Caches are reset only after PreferenceStore.clearUserData. A lazy getter such as
            // getAppSetting that runs afterwards therefore reloads from the store as clearUserData left
            // it, not from the old in-memory copy.
            UserUtils.resetCaches();
            UserUtils.clearCachedState();
            // The session and AppConfig2 caches are reset only after the in-memory caches here.
            AppConfig2.resetSession();
            AppConfig2.clearCache();
            CoinManager.getInstance().release();
            UserRepository.getInstance().clear();
            AdManager.getInstance().release(true);
            CallStateRegistry.clear();
            PartyRtmHelper.getInstance().logout();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Keeps the given list object itself as the cache and stores its JSON under
     * "super_like_topic", where getSuperLikeTopics looks when no refresh is due.
     */
    public static void saveSuperLikeTopics(List<ChatTopic> topics) {
        superLikeTopicList = topics;
        PreferenceStore.setString(AppContext.get(), "super_like_topic", (new
                Gson()).toJson(superLikeTopicList));
    }

    /**
     * Only an exact, case-sensitive match counts. The list may come from the built-in defaults
     * when nothing is stored.
     */
    public static boolean isSuperLikeTopic(String content) {
        for (ChatTopic topic : getSuperLikeTopics()) {
            if (topic.getContent().equals(content)) {
                return true;
            }
        }
        return false;
    }

    public static void saveTokens(Context context, String accessToken,
                                  String refreshToken) {
        PreferenceStore.setString(context, "access_token", accessToken);
        PreferenceStore.setString(context, "refresh_token", refreshToken);
    }

    public static String getAccessToken(Context context) {
        return PreferenceStore.getString2(context, "access_token");
    }

    /**
     * putIfNotEmpty leaves out any header whose value is empty. Without a stored token the request
     * goes out with no Authorization header, and the token is sent exactly as stored. Every '+' is
     * removed from the timezone offset.
     */
    public static Map<String, String> buildRequestHeaders(Context context) {
        HashMap<String, String> map = new HashMap<>();
        MapUtil.putIfNotEmpty(map, "Accept", "application/json");
        MapUtil.putIfNotEmpty(map, "Authorization", getAccessToken(context));
        MapUtil.putIfNotEmpty(map, "phoneModel", DeviceInfo.getPhoneModel());
        MapUtil.putIfNotEmpty(map, "versionCode", "" + AppContext.getVersionCode());
        MapUtil.putIfNotEmpty(map, "versionName", AppContext.getVersionName());
        MapUtil.putIfNotEmpty(map, "countryCode", DeviceInfo.getCountryCode());
        MapUtil.putIfNotEmpty(map, "platform", AppContext.getPlatform());
        MapUtil.putIfNotEmpty(map, "lang", DeviceInfo.getLanguage());
        MapUtil.putIfNotEmpty(map, "timezone", TimeUtils.formatLocalOffset().replace("+", ""));
        return map;
    }

    /**
     * The PwdRequirement annotation marks which strings belong here: "need", "" or "no_need".
     */
    public static void saveNeedSetPwd(Context context, @PwdRequirement String needSetPwd) {
        PreferenceStore.setString(context, "key_need_set_pwd", needSetPwd);
    }

    /**
     * A null user or a missing profile stores nothing and posts no event. On success a
     * CoinsUpdateEvent with the user's wallet balance is posted every time, even when the balance
     * has not changed.
     */
    public static void saveUser(User user) {
        if (user == null) {
            return;
        }

        LoginSession profile = AppConfig2.getProfile();
        if (profile == null) {
            return;
        }

        // 保存 user
        profile.setUser(user);
        AppConfig2.setProfile(profile);

        EventBus.getDefault().post(new CoinsUpdateEvent(user.getWalletBalance()));
    }

    /**
     * A non-empty cache is returned as is. When AlarmPrefs says a refresh is due, or nothing is
     * stored, the built-in defaults are used and fetchTags runs once. topicsRefreshed stays true
     * until resetCaches, so later empty reads do not fetch again.
     */
    public static List<ChatTopic> getSuperLikeTopics() {
        if (superLikeTopicList.isEmpty()) {
            if (AlarmPrefs.shouldRefreshTopics()) {
                superLikeTopicList = createDefaultSuperLikeTopics();
                if (!topicsRefreshed) {
                    Logger2.info("重新获取超级喜欢话题");
                    MatchRepository.fetchTags();
                    topicsRefreshed = true;
                }
            } else {
                String json = PreferenceStore.getString2(AppContext.get(), "super_like_topic");
                if (!TextUtils.isEmpty(json)) {
                    superLikeTopicList = (List<ChatTopic>) new Gson().fromJson(json, (new
                            TypeToken<List<ChatTopic>>() {
                    }.getType()));
                } else {
                    superLikeTopicList = createDefaultSuperLikeTopics();
                    if (!topicsRefreshed) {
                        Logger2.info("重新获取超级喜欢话题");
                        MatchRepository.fetchTags();
                        topicsRefreshed = true;
                    }
                }
            }
        }
        return superLikeTopicList;
    }

    /**
     * Returns the same effect info level as getCardLevel, or 0 without effect info.
     */
    public static int getCardProgress() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null
                && AppConfig2.getProfile().getUser().getEffectInfo() != null) {
            return AppConfig2.getProfile().getUser().getEffectInfo().getLevel();
        }
        return 0;
    }

    public static int getCardLevel() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null
                && AppConfig2.getProfile().getUser().getEffectInfo() != null) {
            return AppConfig2.getProfile().getUser().getEffectInfo().getLevel();
        }
        return 0;
    }

    /**
     * The tier's card base minus the match count that incrementVideoCardCounter raises. For
     * example, a base of 10 with 3 matches gives 7. The user must be non-null, because nothing
     * here checks it.
     */
    public static int getCardRemainCount(User user) {
        UserMatchSetting uc = user.getUserMatchSetting();
        MatchCostConfig set = CoinManager.getInstance().isVip() ? uc.getVipConfig() : uc.getNormalConfig();
        return set.getCardBase() - user.getMatchUseCount().getMatchCount();
    }

    public static User getCurrentUser() {
        LoginSession profile = AppConfig2.getProfile();
        return profile != null ? profile.getUser() : null;
    }

    /**
     * Copies four amounts from each received card into the card object the user already holds,
     * then stores the profile again. A user without a random or popular card object keeps none,
     * and the matching argument is then ignored. A RoomInfoUpdatedEvent is posted when either side
     * was updated.
     */
    public static void onVideoCardReceived(User.VideoCard randomVideoCard, User.VideoCard popularVideoCard) {
        if ((AppConfig2.getProfile() != null) && (AppConfig2.getProfile().getUser() != null)) {
            User user = AppConfig2.getProfile().getUser();
            boolean isUpdateRandom = false;
            if (user != null) {
                User.VideoCard videoCardRandom = user.getRandomVideoCards();
                Logger2.debug("VideoCardActivity", "领取视频卡成功，更新缓存 receiveVideoCard  " +
                        "原来的：randomVideoCards  ：" +videoCardRandom);
                if (videoCardRandom != null) {
                    videoCardRandom.setRemainAmount(randomVideoCard.getRemainAmount());
                    videoCardRandom.setUsedAmount(randomVideoCard.getUsedAmount());
                    videoCardRandom.setMyCardAmount(randomVideoCard.getMyCardAmount());
                    videoCardRandom.setCanGainAmount(randomVideoCard.getCanGainAmount());
                    isUpdateRandom = true;
                    AppConfig2.setProfile(AppConfig2.getProfile());
                    if (Logger2.isDebug()){
                        Logger2.debug("VideoCardActivity", "领取视频卡成功，更新缓存 receiveVideoCard  " +
                                "更新后  新的：randomVideoCards1  ：" + AppConfig2.getProfile().getUser().getRandomVideoCards());
                    }
                }

                boolean isUpdatePopular = false;
                User.VideoCard videoCardPopular = user.getVideoCards();
                Logger2.debug("VideoCardActivity", "领取视频卡成功，更新缓存 receiveVideoCard  " +
                        "原来的：popularVideoCards  ：" + videoCardPopular);
                if (videoCardPopular != null) {
                    videoCardPopular.setRemainAmount(popularVideoCard.getRemainAmount());
                    videoCardPopular.setUsedAmount(popularVideoCard.getUsedAmount());
                    videoCardPopular.setMyCardAmount(popularVideoCard.getMyCardAmount());
                    videoCardPopular.setCanGainAmount(popularVideoCard.getCanGainAmount());
                    isUpdatePopular = true;
                    AppConfig2.setProfile(AppConfig2.getProfile());
                    if (Logger2.isDebug()){
                        Logger2.debug("VideoCardActivity", "领取视频卡成功，更新缓存 receiveVideoCard  " +
                                "更新后  新的：popularVideoCards1  ：" + AppConfig2.getProfile().getUser().getVideoCards());
                    }
                }

                if (isUpdateRandom || isUpdatePopular) EventBus.getDefault().post(new RoomInfoUpdatedEvent());
            }
        }
    }

    /**
     * Sets only the used amount of the random video cards and stores the profile. Without a card
     * object nothing changes.
     */
    public static void updateUsedVideoCardCount(int videoCardUseCount) {
        if ((AppConfig2.getProfile() != null) && (AppConfig2.getProfile().getUser() != null)) {
            User user = AppConfig2.getProfile().getUser();
            if (user != null) {
                User.VideoCard videoCard = user.getRandomVideoCards();
                Logger2.debug("VideoCardActivity", "更新已使用视频卡数量 updateVideoCardUseCount  原来的：videoCard  ：" +videoCard);
                if (videoCard != null) {
                    videoCard.setUsedAmount(videoCardUseCount);
                    AppConfig2.setProfile(AppConfig2.getProfile());
                    if (Logger2.isDebug()){
                        Logger2.debug("VideoCardActivity", "更新已使用视频卡数量 updateVideoCardUseCount  更新后  新的：videoCard1  ：" +
                                AppConfig2.getProfile().getUser().getRandomVideoCards());
                    }
                }
            }
        }
    }

    /**
     * The same update as updateUsedVideoCardCount, applied to the popular video cards.
     */
    public static void updateUsedPopularVideoCardCount(int videoCardUseCount) {
        if ((AppConfig2.getProfile() != null) && (AppConfig2.getProfile().getUser() != null)) {
            User user = AppConfig2.getProfile().getUser();
            if (user != null) {
                User.VideoCard videoCard = user.getVideoCards();
                Logger2.debug("VideoCardActivity", "更新已使用视频卡数量 updateVideoCardUseCount  原来的：popularVideoCards  ：" +
                        videoCard);
                if (videoCard != null) {
                    videoCard.setUsedAmount(videoCardUseCount);
                    AppConfig2.setProfile(AppConfig2.getProfile());
                    if (Logger2.isDebug()){
                        Logger2.debug("VideoCardActivity", "更新已使用视频卡数量 updateVideoCardUseCount  更新后  新的：popularVideoCards1  ：" +
                                AppConfig2.getProfile().getUser().getVideoCards());
                    }
                }
            }
        }
    }

    /**
     * Never returns null. Missing or unparseable data yields LuckyBottleBean.create().
     */
    public static LuckyBottleBean getLuckyBottleProcess() {
        LuckyBottleBean result = null;
        try {
            String json = PreferenceStore.getString2(AppContext.get(), "key_lucky_bottle_process");
            if (!TextUtils.isEmpty(json)) {
                result = new Gson().fromJson(json, LuckyBottleBean.class);
            }
        } catch (Exception e) {
            Logger2.debug("MarketingActivityUtils", "LuckyBottleBean 转换出错");
        }
        return result == null ? LuckyBottleBean.create() : result;
    }

    /**
     * Users with gender "female" are refused first. Everyone else needs both their own video card
     * switch and the card feature switch of their tier to be on. cardUsing already includes the
     * user's switch.
     */
    public static boolean canUseVideoCard() {
        LoginSession profile = AppConfig2.getProfile();
        if (profile != null && AppConfig2.getProfile().getUser() != null) {
            User user = AppConfig2.getProfile().getUser();
            if ("female".equals(user.getGender())) {
                return false;
            }
            boolean isVideoCardSwitch = user.isVideoCardSwitch();
            Logger2.debug("VideoCardActivity", "user.isVideoCardSwitch() " + isVideoCardSwitch);
            boolean cardUsing = (CoinManager.getInstance().isVip() ?
                    FeatureSwitchUtils.isVipCardFuncOn() :
                    FeatureSwitchUtils.isNormalCardFuncOn()) && isVideoCardSwitch;
            Logger2.debug("VideoCardActivity", "isCardsFuncUsing: " + cardUsing);
            if (isVideoCardSwitch && cardUsing) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds 21 topics from string resources in a fixed order. The text is resolved in the app's
     * current locale at the time of the call.
     */
    public static List<ChatTopic> createDefaultSuperLikeTopics() {
        List<Integer> contentList = new ArrayList<>();
        contentList.add(R.string.super_like_msg_1);
        contentList.add(R.string.super_like_msg_2);
        contentList.add(R.string.super_like_msg_3);
        contentList.add(R.string.super_like_msg_4);
        contentList.add(R.string.super_like_msg_5);
        contentList.add(R.string.super_like_msg_6);
        contentList.add(R.string.super_like_msg_7);
        contentList.add(R.string.super_like_msg_8);
        contentList.add(R.string.super_like_msg_9);
        contentList.add(R.string.super_like_msg_10);
        contentList.add(R.string.super_like_msg_11);
        contentList.add(R.string.super_like_msg_12);
        contentList.add(R.string.super_like_msg_13);
        contentList.add(R.string.super_like_msg_14);
        contentList.add(R.string.super_like_msg_15);
        contentList.add(R.string.super_like_msg_16);
        contentList.add(R.string.super_like_msg_17);
        contentList.add(R.string.super_like_msg_18);
        contentList.add(R.string.super_like_msg_19);
        contentList.add(R.string.super_like_msg_20);
        contentList.add(R.string.super_like_msg_21);
        List<ChatTopic> result = new ArrayList<>();
        for (int index = 0; index < contentList.size(); index++) {
            ChatTopic topic = new ChatTopic();
            topic.setContent(AppContext.get().getString(contentList.get(index)));
            result.add(topic);
        }
        return result;
    }

    /**
     * True while CountDownManager holds a timer under "video_type_random", as onUserLoaded starts
     * one when a random block lies in the future.
     */
    public static boolean hasRandomVideoType() {
        CountDownManager m = CountDownManager.getInstance();
        Map<String, Long> map = m.getTimers();
        Long l = map.get("video_type_random");
        return l != null;
    }

    public static boolean hasFeatureVideoCache() {
        CountDownManager m = CountDownManager.getInstance();
        Map<String, Long> map = m.getTimers();
        Long l = map.get("video_type_feature");
        return l != null;
    }

    public static boolean hasPartyVideoCache() {
        CountDownManager m = CountDownManager.getInstance();
        Map<String, Long> map = m.getTimers();
        Long l = map.get("video_type_party");
        return l != null;
    }

    /**
     * Compares the user's authentication value with EditAccountParamBean.CONST_AUTHENTICATION_1.
     */
    public static boolean isAuthenticated() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() !=
                null && EditAccountParamBean.CONST_AUTHENTICATION_1 == AppConfig2.getProfile().getUser()
                .getAuthentication();
    }

    /**
     * Without a setting the version name is "0.1".
     */
    public static String getVersionName() {
        AppSetting setting = getAppSetting();
        return setting != null ? setting.getVersionName() : "0.1";
    }

    public static int getCachedLevel() {
        return cachedLevel;
    }

    public static void setCachedLevel(int lvl) {
        cachedLevel = lvl;
    }

    /**
     * Types 1, 2 and 3 read the instant, friend and super like totals. Any other type leaves count
     * at 0, which is returned at once. The overall total is used only when the chosen count is
     * negative. For example, type 2 with a friend total of -1 and an overall total of 50 gives 50.
     * When both are negative the result is 0.
     */
    public static int getMsgTotalCount(int type) {
        RootUserSettingBean set = loadUserSetting();
        if (set != null) {
            RootUserSettingBean.UserSettingRoot root = set.getUserSettingRoot();
            if (root != null) {
                RootUserSettingBean.MessageTotalCountRootBean countRootBean = (CoinManager.getInstance().isVip()
                        ? root.getUserSetting_vip() : root.getUserSetting_normal())
                        .getMsgSettingBean().getTotalSendMsgCount();
                int count = 0;
                if (type == 1) {
                    count = countRootBean.getInstanCount().getTotalCount();
                }
                if (type == 2) {
                    count = countRootBean.getFrienddCount().getTotalCount();
                }
                if (type == 3) {
                    count = countRootBean.getSuperLikeCount().getTotalCount();
                }
                if (count >= 0) {
                    return count;
                }

                count = countRootBean.getTotalCount().getTotalCount();
                if (count >= 0) {
                    return count;
                }
            }
        }
        return 0;
    }

    /**
     * With the popup switch on, the home page opens directly. Otherwise a user with no about text
     * goes to the simple-profile guide. A user with no answers yet, whose first question is not
     * hidden and whose question switch is 1, opens ProfileGate when the configured question id is
     * in their list, and home otherwise. Every other case opens home. The else branch needs a
     * profile, a user and a non-empty question list, because none of them is checked.
     */
    public static void openRandomVideoPage(Context context, Bundle bundle, Bundle
            cultivateExtras) {
        if (UserUtils.isPopupSwitchOn()) {
            HomeActivity.startWithExtras(context, bundle, cultivateExtras);
        } else {
            ObjectDiffer profileMode = AppConfig2.getProfile().getUser().getQuestions();
            if (TextUtils.isEmpty(AppConfig2.getProfile().getUser().getAbout())) {
                ThirdGuideActivity.launch(context);//跳转简单资料
            } else {
                if (profileMode.getAnswers() == null || profileMode.getAnswers().size() == 0) {
                    //逐条回答问题
                    List<QuestionAnswer> questionAnswerList = profileMode.getQuestions();
                    boolean hasAnswer = false;
                    if (questionAnswerList.get(0).getAnswerContent().isHidden != QuestionParamBean.HIDDEN_HIDE &&
                            getAppSetting() != null && getAppSetting().getQuestionSwitch() == 1) {
                        int question_id = UserUtils.getAppSetting().getShowQuestionId();
                        for (QuestionAnswer answer : AppConfig2.getProfile().getUser()
                                .getQuestions().getQuestions()) {
                            if (answer.getQuestionId() == question_id) {
                                hasAnswer = true;
                                break;
                            }
                        }
                        if (hasAnswer) {
                            //去编辑sharemydate
                            ProfileGate.open(context);
                            return;
                        }
                        HomeActivity.startWithExtras(context, bundle, cultivateExtras);
                        return;
                    }
                }
                HomeActivity.startWithExtras(context, bundle, cultivateExtras);
            }
        }
    }

    /**
     * Opens the same flow as openRandomVideoPage, with both bundles null.
     */
    public static void openDefaultPage(Context context) {
        UserUtils.openRandomVideoPage(context, null, null);
    }

    /**
     * The string values allowed in saveNeedSetPwd.
     */
    public @interface PwdRequirement {
        String NEED = "need";
        String EMPTY = "";
        String NO_NEED = "no_need";
    }
}

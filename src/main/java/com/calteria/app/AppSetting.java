/*
 * Holds the app-wide settings that Gson fills from a JSON object. Each field is bound to its wire
 * key by @SerializedName, so a Java field can be renamed without changing the JSON, and the
 * @Expose marks take effect only when the Gson instance is built to exclude fields without them.
 * The class has an implicit no-argument constructor, so Gson creates instances through it: field
 * initializers survive when the JSON omits a key, other primitives fall back to 0 or false, and
 * object fields to null. The getters and setters only read and write the public fields, with no
 * range checks or locking, and callers may also use the fields directly.
 */
package com.calteria.app;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.ArrayList;

public class AppSetting implements Serializable {

    public static final long SERIAL_VERSION = 1L;

    /** 功能更新时间戳 */
    @Expose
    @SerializedName("feature_update_times")
    public String featureUpdateTimes;

    /**
     * 功能是否显示红点
     */
    @Expose
    @SerializedName("feature_red_dot")
    public boolean featureRedDot;

    /**
     * 上传图片数量
     */
    @Expose
    @SerializedName("picture_upload_num")
    public int pictureUploadNum;


    /**
     * 问题开关
     */
    @Expose
    @SerializedName("question_switch")
    public int questionSwitch;

    /**显示的问题id*/
    @Expose
    @SerializedName("show_question_id")
    public int showQuestionId;

    @Expose
    @SerializedName("interest_switch")
    public int interestSwitch;

    /**
     * 默认用户头像
     */
    @Expose
    @SerializedName("default_avatar")
    public String defaultAvatar;

    @Expose
    @SerializedName("backstage_fb_listen_time")
    public int backstageFbListenTime;


    /**
     * Integer rather than int, so a missing coinsLimitedTime key leaves null instead of 0, and any
     * caller that unboxes it must check for null first.
     */
    @Expose
    @SerializedName("coinsLimitedTime")
    public Integer coinsLimitedTime;

    /**
     * Also boxed; both the int and the Integer setter overloads store into it, and a null argument
     * can only go to the Integer one.
     */
    @Expose
    @SerializedName("coinsLimitedTimeSwitch")
    public Integer coinsLimitedTimeSwitch;

    /**
     * An explicit 0 from the server replaces this 1; only a missing key keeps it.
     */
    @Expose
    @SerializedName("instantNewsLockSwitch")
    public int instantNewsLockSwitch = 1;

    /**
     * Stays 3 when the key is absent, by the same no-argument-constructor rule as the field above.
     */
    @Expose
    @SerializedName("automaticConnectCountDown")
    public int automaticConnectCountDown = 3;

    /**
     * No initializer, so it reads 0 when faceTimeout is missing, unlike the countdown field just
     * above.
     */
    @Expose
    @SerializedName("faceTimeout")
    public int faceTimeout;

    /** 视频卡时长 */
    @Expose
    @SerializedName("video_card_duration")
    public int videoCardDuration;

    /** 视频卡最短结算时长 */
    @Expose
    @SerializedName("video_card_min_settle_account_duration")
    public int videoCardMinSettleAccountDuration;

    /** 视频卡费用 */
    @Expose
    @SerializedName("video_card_cost")
    public String videoCardCost;

    /** 视频卡倒计时时长 */
    @Expose
    @SerializedName("video_card_countdown_time")
    public int videoCardCountdownTime;

    /** 视频卡每日使用次数 */
    @Expose
    @SerializedName("video_card_daily_amount")
    public int videoCardDailyAmount;

    /** 视频卡vip每日使用次数 */
    @Expose
    @SerializedName("video_card_vip_daily_amount")
    public int videoCardVipDailyAmount;

    /** 活动开关 */
    @Expose
    @SerializedName("activitySwitch")
    public int activitySwitch;

    /** 主播心跳周期 */
    @Expose
    @SerializedName("anchor_heart_beat_period")
    public int anchorHeartBeatPeriod = 60;

    /** 人气审核示例照片 */
    @Expose
    @SerializedName("popular_audit_example_photos")
    public ArrayList<String> popularAuditExamplePhotos;

    /**
     * Starts at 20; any value the JSON sends, including 0, overwrites it.
     */
    @Expose
    @SerializedName("channelUserInterval")
    public int channelUserInterval = 20;

    /**
     * Starts at 300 when the key is absent, as anchorHeartBeatPeriod above starts at 60.
     */
    @Expose
    @SerializedName("default_heart_beat_period")
    public int defaultHeartBeatPeriod = 300;

    /** 一键注册开关 */
    @Expose
    @SerializedName("oneKeyRegisterSwitch")
    public int oneKeyRegisterSwitch;

    /**
     * Keeps 20 when live_connection_timeout is not in the JSON.
     */
    @Expose
    @SerializedName("live_connection_timeout")
    public int liveConnectionTimeout = 20;

    @Expose
    @SerializedName("app_theme")
    public int appTheme;

    /** The switches, counts and times the user settings getters read. */
    @Expose
    @SerializedName("chat_switch")
    public int chatSwitch;

    @Expose
    @SerializedName("match_limit_count")
    public int matchLimitCount;

    @Expose
    @SerializedName("popup_switch")
    public int popupSwitch;

    @Expose
    @SerializedName("feature_switch")
    public int featureSwitch;

    /**
     * Boxed like the coins fields, so it is null when extra_feature_switch is missing.
     */
    @Expose
    @SerializedName("extra_feature_switch")
    public Integer extraFeatureSwitch;

    @Expose
    @SerializedName("max_random_card_count")
    public int maxRandomCardCount;

    @Expose
    @SerializedName("supply_max_count")
    public int supplyMaxCount;

    /**
     * Has a setter but no getter here, so reads go through the public field; resetTime,
     * giftSwitch, shareSwitch, rateSwitch, taskSwitch, voiceSwitch, videoSwitch, adSwitch and
     * luckyCount are the same.
     */
    @Expose
    @SerializedName("sound_enabled")
    public boolean soundEnabled;

    /**
     * Kept as the raw String from the JSON; nothing in this class parses or checks its format.
     */
    @Expose
    @SerializedName("reset_time")
    public String resetTime;

    @Expose
    @SerializedName("gift_switch")
    public int giftSwitch;

    @Expose
    @SerializedName("share_switch")
    public int shareSwitch;

    @Expose
    @SerializedName("rate_switch")
    public int rateSwitch;

    @Expose
    @SerializedName("task_switch")
    public int taskSwitch;

    @Expose
    @SerializedName("voice_switch")
    public int voiceSwitch;

    @Expose
    @SerializedName("video_switch")
    public int videoSwitch;

    @Expose
    @SerializedName("ad_switch")
    public int adSwitch;

    @Expose
    @SerializedName("min_retry_seconds")
    public int minRetrySeconds;

    @Expose
    @SerializedName("video_card_limit")
    public int videoCardLimit;

    @Expose
    @SerializedName("free_video_seconds")
    public int freeVideoSeconds;

    @Expose
    @SerializedName("card_countdown_start")
    public int cardCountdownStart;

    @Expose
    @SerializedName("supply_interval")
    public int supplyInterval;

    @Expose
    @SerializedName("lucky_count")
    public int luckyCount;

    @Expose
    @SerializedName("upgrade_min_card_count")
    public int upgradeMinCardCount;

    @Expose
    @SerializedName("supply_duration")
    public int supplyDuration;

    /**
     * A String, so it is null when version_name is absent.
     */
    @Expose
    @SerializedName("version_name")
    public String versionName;

    /**
     * Getter only; chatSwitch has no setter, so writes go straight to the field.
     */
    public int getChatSwitch() {
        return chatSwitch;
    }

    public int getMatchLimitCount() {
        return matchLimitCount;
    }

    public void setMatchLimitCount(int matchLimitCount) {
        this.matchLimitCount = matchLimitCount;
    }

    public int getPopupSwitch() {
        return popupSwitch;
    }

    public int getFeatureSwitch() {
        return featureSwitch;
    }

    /**
     * Can return null because the field is boxed and Gson leaves it unset when the key is missing.
     */
    public Integer getExtraFeatureSwitch() {
        return extraFeatureSwitch;
    }

    public int getMaxRandomCardCount() {
        return maxRandomCardCount;
    }

    public int getSupplyMaxCount() {
        return supplyMaxCount;
    }

    public void setSupplyMaxCount(int supplyMaxCount) {
        this.supplyMaxCount = supplyMaxCount;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setResetTime(String resetTime) {
        this.resetTime = resetTime;
    }

    public void setGiftSwitch(int giftSwitch) {
        this.giftSwitch = giftSwitch;
    }

    public void setShareSwitch(int shareSwitch) {
        this.shareSwitch = shareSwitch;
    }

    public void setRateSwitch(int rateSwitch) {
        this.rateSwitch = rateSwitch;
    }

    public void setTaskSwitch(int taskSwitch) {
        this.taskSwitch = taskSwitch;
    }

    public void setVoiceSwitch(int voiceSwitch) {
        this.voiceSwitch = voiceSwitch;
    }

    public void setVideoSwitch(int videoSwitch) {
        this.videoSwitch = videoSwitch;
    }

    public void setAdSwitch(int adSwitch) {
        this.adSwitch = adSwitch;
    }

    public int getMinRetrySeconds() {
        return minRetrySeconds;
    }

    public int getVideoCardLimit() {
        return videoCardLimit;
    }

    public int getFreeVideoSeconds() {
        return freeVideoSeconds;
    }

    public int getCardCountdownStart() {
        return cardCountdownStart;
    }

    public int getSupplyInterval() {
        return supplyInterval;
    }

    public void setLuckyCount(int luckyCount) {
        this.luckyCount = luckyCount;
    }

    public int getUpgradeMinCardCount() {
        return upgradeMinCardCount;
    }

    public int getSupplyDuration() {
        return supplyDuration;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Returns the cost as the unparsed String the JSON sent, or null if the key was absent.
     */
    public String getVideoCardCost() {
        return videoCardCost;
    }

    public void setQuestionSwitch(int questionSwitch) {
        this.questionSwitch = questionSwitch;
    }

    public int getFaceTimeout() {
        return faceTimeout;
    }

    public int getInterestSwitch() {
        return interestSwitch;
    }

    /**
     * Returns 60 until the JSON or setAnchorHeartBeatPeriod changes it; the setter stores any int,
     * 0 or negative included, unchecked.
     */
    public int getAnchorHeartBeatPeriod() {
        return anchorHeartBeatPeriod;
    }

    public int getShowQuestionId() {
        return showQuestionId;
    }

    public void setVideoCardDuration(int videoCardDuration) {
        this.videoCardDuration = videoCardDuration;
    }

    public void setAnchorHeartBeatPeriod(int anchorHeartBeatPeriod) {
        this.anchorHeartBeatPeriod = anchorHeartBeatPeriod;
    }



    public void setChannelUserInterval(int channelUserInterval) {
        this.channelUserInterval = channelUserInterval;
    }

    /**
     * Boxes the int into the Integer field; a plain int argument picks this overload over the
     * Integer one.
     */
    public void setCoinsLimitedTimeSwitch(int coinsLimitedTimeSwitch) {
        this.coinsLimitedTimeSwitch = coinsLimitedTimeSwitch;
    }

    public int getAppTheme() {
        return appTheme;
    }

    public void setDefaultAvatar(String defaultAvatar) {
        this.defaultAvatar = defaultAvatar;
    }

    public String getFeatureUpdateTimes() {
        return featureUpdateTimes;
    }

    public void setVideoCardCost(String videoCardCost) {
        this.videoCardCost = videoCardCost;
    }

    public int getVideoCardVipDailyAmount() {
        return videoCardVipDailyAmount;
    }

    public int getActivitySwitch() {
        return activitySwitch;
    }

    /**
     * Returns the boxed field, so null is possible; unboxing that null in an int context throws
     * NullPointerException.
     */
    public Integer getCoinsLimitedTimeSwitch() {
        return coinsLimitedTimeSwitch;
    }

    public void setCoinsLimitedTimeSwitch(Integer coinsLimitedTimeSwitch) {
        this.coinsLimitedTimeSwitch = coinsLimitedTimeSwitch;
    }

    public int getVideoCardCountdownTime() {
        return videoCardCountdownTime;
    }

    public void setShowQuestionId(int showQuestionId) {
        this.showQuestionId = showQuestionId;
    }

    public void setOneKeyRegisterSwitch(int oneKeyRegisterSwitch) {
        this.oneKeyRegisterSwitch = oneKeyRegisterSwitch;
    }

    public int getChannelUserInterval() {
        return channelUserInterval;
    }

    public void setFeatureRedDot(boolean featureRedDot) {
        this.featureRedDot = featureRedDot;
    }

    /**
     * Same int/Integer overload pair as setCoinsLimitedTimeSwitch; both write the one boxed field.
     */
    public void setCoinsLimitedTime(int coinsLimitedTime) {
        this.coinsLimitedTime = coinsLimitedTime;
    }

    public int getPictureUploadNum() {
        return pictureUploadNum;
    }

    public void setVideoCardVipDailyAmount(int videoCardVipDailyAmount) {
        this.videoCardVipDailyAmount = videoCardVipDailyAmount;
    }

    public int getOneKeyRegisterSwitch() {
        return oneKeyRegisterSwitch;
    }

    /**
     * Returns 1 unless the JSON or the setter has changed it.
     */
    public int getInstantNewsLockSwitch() {
        return instantNewsLockSwitch;
    }

    public Integer getCoinsLimitedTime() {
        return coinsLimitedTime;
    }

    public String getDefaultAvatar() {
        return defaultAvatar;
    }

    public int getVideoCardDailyAmount() {
        return videoCardDailyAmount;
    }

    public void setAutomaticConnectCountDown(int automaticConnectCountDown) {
        this.automaticConnectCountDown = automaticConnectCountDown;
    }

    public void setDefaultHeartBeatPeriod(int defaultHeartBeatPeriod) {
        this.defaultHeartBeatPeriod = defaultHeartBeatPeriod;
    }

    public void setVideoCardCountdownTime(int videoCardCountdownTime) {
        this.videoCardCountdownTime = videoCardCountdownTime;
    }

    public void setBackstageFbListenTime(int backstageFbListenTime) {
        this.backstageFbListenTime = backstageFbListenTime;
    }

    public void setInstantNewsLockSwitch(int instantNewsLockSwitch) {
        this.instantNewsLockSwitch = instantNewsLockSwitch;
    }

    public void setPictureUploadNum(int pictureUploadNum) {
        this.pictureUploadNum = pictureUploadNum;
    }

    public int getVideoCardDuration() {
        return videoCardDuration;
    }

    public int getBackstageFbListenTime() {
        return backstageFbListenTime;
    }

    public void setLiveConnectionTimeout(int liveConnectionTimeout) {
        this.liveConnectionTimeout = liveConnectionTimeout;
    }

    public void setFaceTimeout(int faceTimeout) {
        this.faceTimeout = faceTimeout;
    }

    public void setCoinsLimitedTime(Integer coinsLimitedTime) {
        this.coinsLimitedTime = coinsLimitedTime;
    }

    public void setVideoCardMinSettleAccountDuration(int videoCardMinSettleAccountDuration) {
        this.videoCardMinSettleAccountDuration = videoCardMinSettleAccountDuration;
    }


    /**
     * Returns 300 unless overwritten.
     */
    public int getDefaultHeartBeatPeriod() {
        return defaultHeartBeatPeriod;
    }

    public void setActivitySwitch(int activitySwitch) {
        this.activitySwitch = activitySwitch;
    }

    public void setVideoCardDailyAmount(int videoCardDailyAmount) {
        this.videoCardDailyAmount = videoCardDailyAmount;
    }

    public boolean isFeatureRedDot() {
        return featureRedDot;
    }

    /**
     * Returns the field's own list, not a copy, so changes made by the caller show in this object;
     * null when the key is absent.
     */
    public ArrayList<String> getPopularAuditExamplePhotos() {
        return popularAuditExamplePhotos;
    }

    public int getAutomaticConnectCountDown() {
        return automaticConnectCountDown;
    }

    public int getVideoCardMinSettleAccountDuration() {
        return videoCardMinSettleAccountDuration;
    }

    /**
     * Returns 20 unless the JSON or setLiveConnectionTimeout changed it.
     */
    public int getLiveConnectionTimeout() {
        return liveConnectionTimeout;
    }

    public void setInterestSwitch(int interestSwitch) {
        this.interestSwitch = interestSwitch;
    }

    public int getQuestionSwitch() {
        return questionSwitch;
    }

    public void setFeatureUpdateTimes(String featureUpdateTimes) {
        this.featureUpdateTimes = featureUpdateTimes;
    }

    /**
     * Labels mix JSON keys and Java names, and the String fields print in single quotes, so a null
     * shows as 'null'. Only fields from featureUpdateTimes to oneKeyRegisterSwitch appear, minus
     * activitySwitch; liveConnectionTimeout, appTheme and every field from chatSwitch on are left
     * out.
     */
    @Override
    public String toString() {
        return "AppSettingBean{" +
                "feature_update_times='" + featureUpdateTimes + '\'' +
                ", feature_red_dot=" + featureRedDot +
                ", picture_upload_num=" + pictureUploadNum +
                ", question_switch=" + questionSwitch +
                ", show_question_id=" + showQuestionId +
                ", interest_switch=" + interestSwitch +
                ", default_avatar='" + defaultAvatar + '\'' +
                ", backstage_fb_listen_time=" + backstageFbListenTime +
                ", coinsLimitedTime=" + coinsLimitedTime +
                ", coinsLimitedTimeSwitch=" + coinsLimitedTimeSwitch +
                ", instantNewsLockSwitch=" + instantNewsLockSwitch +
                ", automaticConnectCountDown=" + automaticConnectCountDown +
                ", faceTimeout=" + faceTimeout +
                ", video_card_duration=" + videoCardDuration +
                ", video_card_min_settle_account_duration=" + videoCardMinSettleAccountDuration +
                ", video_card_cost='" + videoCardCost + '\'' +
                ", video_card_countdown_time=" + videoCardCountdownTime +
                ", video_card_daily_amount=" + videoCardDailyAmount +
                ", video_card_vip_daily_amount=" + videoCardVipDailyAmount +
                ", anchor_heart_beat_period=" + anchorHeartBeatPeriod +
                ", popularAuditExamplePhotos=" + popularAuditExamplePhotos +
                ", channelUserInterval=" + channelUserInterval +
                ", default_heart_beat_period=" + defaultHeartBeatPeriod +
                ", oneKeyRegisterSwitch=" + oneKeyRegisterSwitch +
                '}';
    }
}

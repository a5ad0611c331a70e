/*
 * Holds the user settings JSON that Gson maps onto fields through their @SerializedName keys, with
 * one nested static class for each JSON sub-object. The root links to per-tier settings:
 * userMatchSetting through UserSettingRoot, and both randomVideoSetting and voiceSetting through
 * RandomVideoSettingRoot, each split into "ordinary" and "vip" entries. Message limits run
 * UserSettingRoot → UserSettingBean → MsgSettingBean, which pairs per-category totals
 * (MessageTotalCountRootBean) with used and remaining counts (MessageCountBean) over the same five
 * keys. No method computes anything: every getter and setter only reads or writes a public field.
 * Missing keys leave ints at 0, booleans false and objects null, so each nested level can be null.
 */
package com.melvalia.common.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calteria.app.MessageStrategy;
import com.calteria.app.ProductPackage;

import java.io.Serializable;
import java.util.List;

@Keep
public class RootUserSettingBean implements Serializable {
    /**
     * The serialVersionUID sets the Java serialization version, and changing it makes earlier
     * serialized instances fail to deserialize with InvalidClassException; static fields like this
     * one are skipped by Gson by default.
     */
    public static final long serialVersionUID = 231893921L;

    @SerializedName("voiceSetting")
    @Expose
    public RandomVideoSettingRoot voiceSetting;


    /**
     * 单个产品配置 包
     */
    @SerializedName("product_packages")
    @Expose
    public List<ProductPackage> mProductPackages;


    /**
     * 添加流行视频相关
     **/
    @SerializedName("popular_video_setting")
    @Expose
    public PopularVideoSettingBean mPopularVideoSettingBean;

    @SerializedName("messageStrategy")
    @Expose
    public MessageStrategy messageStrategy;
    /**
     * 上次颜值测试价格
     */
    @SerializedName("video_beauty_cost")
    @Expose
    public int mVideoBeautyCost;
    @SerializedName("userMatchSetting")
    @Expose
    public UserSettingRoot userSettingRoot;
    /**
     * 上次视频通话时长
     */
    @SerializedName("random_video_time")
    @Expose
    public int mRandomVideoTime;
    /**
     * The keys mix snake_case (random_voice_time) and camelCase (randomVoiceCount), and each
     * string must match the server exactly, or the int silently stays 0.
     */
    @SerializedName("random_voice_time")
    @Expose
    public int mRandomVoiceTime;
    @SerializedName("randomVideoCount")
    @Expose
    public int mUsedRandomVideoCount;
    @SerializedName("randomVoiceCount")
    @Expose
    public int mUsedRandomVoiceCount;

    @SerializedName("randomVideoSetting")
    @Expose
    public RandomVideoSettingRoot mRandomVideoSettingRoot;
    public MessageStrategy getMessageStrategy() {
        return messageStrategy;
    }

    public PopularVideoSettingBean getPopularVideoSettingBean() {
        return mPopularVideoSettingBean;
    }

    public List<ProductPackage> getProductPackages() {
        return mProductPackages;
    }

    /**
     * This getter is declared above its field, which Java allows, and field order plays no part in
     * Gson's key mapping.
     */
    public int getRandomSuccessDuration() {
        return mRandomSuccessDuration;
    }

    /**
     * 上次匹配成功的时长
     */
    @SerializedName("random_success_duration")
    @Expose
    public int mRandomSuccessDuration;

    public RandomVideoSettingRoot getRandomVideoSettingRoot() {
        return mRandomVideoSettingRoot;
    }

    public int getRandomVideoTime() {
        return mRandomVideoTime;
    }

    public int getUsedRandomVideoCount() {
        return mUsedRandomVideoCount;
    }


    public UserSettingRoot getUserSettingRoot() {
        return userSettingRoot;
    }

    public int getVideoBeautyCost() {
        return mVideoBeautyCost;
    }

    public RandomVideoSettingRoot getVoiceSetting() {
        return voiceSetting;
    }

    /**
     * The voice accessors keep the m prefix in their names (getmRandomVoiceTime,
     * setmUsedRandomVoiceCount), unlike their video counterparts, and callers must use these exact
     * names.
     */
    public int getmRandomVoiceTime() {
        return mRandomVoiceTime;
    }

    public int getmUsedRandomVoiceCount() {
        return mUsedRandomVoiceCount;
    }

    public void setMessageStrategy(MessageStrategy messageStrategy) {
        this.messageStrategy = messageStrategy;
    }

    public void setPopularVideoSettingBean(PopularVideoSettingBean mPopularVideoSettingBean) {
        this.mPopularVideoSettingBean = mPopularVideoSettingBean;
    }

    public void setProductPackages(List<ProductPackage> mProductPackages) {
        this.mProductPackages = mProductPackages;
    }

    public void setRandomSuccessDuration(int mRandomSuccessDuration) {
        this.mRandomSuccessDuration = mRandomSuccessDuration;
    }


    public void setRandomVideoSettingRoot(RandomVideoSettingRoot mRandomVideoSettingRoot) {
        this.mRandomVideoSettingRoot = mRandomVideoSettingRoot;
    }

    public void setRandomVideoTime(int mRandomVideoTime) {
        this.mRandomVideoTime = mRandomVideoTime;
    }

    public void setUsedRandomVideoCount(int mUsedRandomVideoCount) {
        this.mUsedRandomVideoCount = mUsedRandomVideoCount;
    }

    public void setUserSettingRoot(UserSettingRoot userSettingRoot) {
        this.userSettingRoot = userSettingRoot;
    }

    public void setVideoBeautyCost(int mVideoBeautyCost) {
        this.mVideoBeautyCost = mVideoBeautyCost;
    }

    public void setVoiceSetting(RandomVideoSettingRoot voiceSetting) {
        this.voiceSetting = voiceSetting;
    }

    public void setmRandomVoiceTime(int mRandomVoiceTime) {
        this.mRandomVoiceTime = mRandomVoiceTime;
    }

    public void setmUsedRandomVoiceCount(int mUsedRandomVoiceCount) {
        this.mUsedRandomVoiceCount = mUsedRandomVoiceCount;
    }

    /**
     * Holds plain int counts per category under the keys friend, instant, total, super_like and
     * see_news. MsgSettingBean uses it both for used counts and for remaining counts.
     */
    @Keep
    public static final class MessageCountBean implements Serializable{
        /**
         * Each nested class has its own serialVersionUID, and a value in one class is independent
         * of the values in the others.
         */
        public static final long serialVersionUID = 1L;
        @SerializedName("friend")
        @Expose
        public int frienddCount;


        @SerializedName("instant")
        @Expose
        public int instanCount;

        @SerializedName("total")
        @Expose
        public int totalCount;

        @SerializedName("super_like")
        @Expose
        public int superLikeCount;
        @SerializedName("see_news")
        @Expose
        public int see_news;


        public int getFrienddCount() {
            return frienddCount;
        }

        public int getInstanCount() {
            return instanCount;
        }

        public int getSee_news() {
            return see_news;
        }

        public int getSuperLikeCount() {
            return superLikeCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setFrienddCount(int frienddCount) {
            this.frienddCount = frienddCount;
        }

        public void setInstanCount(int instanCount) {
            this.instanCount = instanCount;
        }

        public void setSee_news(int see_news) {
            this.see_news = see_news;
        }

        public void setSuperLikeCount(int superLikeCount) {
            this.superLikeCount = superLikeCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    /**
     * One limit entry, made of a count with its unit and an is_use value. All three are ints, so
     * Gson needs numeric JSON values to parse them.
     */
    @Keep
    public static final class MessageTotalCountBean implements Serializable{
        public static final long serialVersionUID = 1L;

        @SerializedName("count")
        @Expose
        public int totalCount;
        /**
         * 总数的单位
         */
        @SerializedName("unit")
        @Expose
        public int unit;
        /**
         * 是否使用
         */
        @SerializedName("is_use")
        @Expose
        public int is_use;

        /**
         * Returns the raw int unchanged, and nothing in this class interprets what its values
         * mean.
         */
        public int getIs_use() {
            return is_use;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getUnit() {
            return unit;
        }

        public void setIs_use(int is_use) {
            this.is_use = is_use;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }
    }

    /**
     * 总消息设置 Bean
     */
    @Keep
    public static final class MessageTotalCountRootBean implements Serializable{
        public static final long serialVersionUID = 1L;
        /**
         * Uses the same five keys as MessageCountBean, but each holds a MessageTotalCountBean, so
         * the limit for instant messages is read as totalSendMsgCount.instanCount.totalCount.
         */
        @SerializedName("friend")
        @Expose
        public MessageTotalCountBean frienddCount;
        @SerializedName("instant")
        @Expose
        public MessageTotalCountBean instanCount;
        @SerializedName("super_like")
        @Expose
        public MessageTotalCountBean superLikeCount;
        @SerializedName("see_news")
        @Expose
        public MessageTotalCountBean see_news;
        @SerializedName("total")
        @Expose
        public MessageTotalCountBean totalCount;

        public MessageTotalCountBean getFrienddCount() {
            return frienddCount;
        }

        public MessageTotalCountBean getInstanCount() {
            return instanCount;
        }

        public MessageTotalCountBean getSee_news() {
            return see_news;
        }

        public MessageTotalCountBean getSuperLikeCount() {
            return superLikeCount;
        }

        public MessageTotalCountBean getTotalCount() {
            return totalCount;
        }

        public void setFrienddCount(MessageTotalCountBean frienddCount) {
            this.frienddCount = frienddCount;
        }

        public void setInstanCount(MessageTotalCountBean instanCount) {
            this.instanCount = instanCount;
        }

        public void setSee_news(MessageTotalCountBean see_news) {
            this.see_news = see_news;
        }

        public void setSuperLikeCount(MessageTotalCountBean superLikeCount) {
            this.superLikeCount = superLikeCount;
        }

        public void setTotalCount(MessageTotalCountBean totalCount) {
            this.totalCount = totalCount;
        }
    }


    /**
     * Groups three views of message sending: the configured limits, the counts already used, and
     * the counts remaining. The key spelling "remaindMessageCount" must match the server as
     * written.
     */
    @Keep
    public static final class MsgSettingBean implements Serializable{
        public static final long serialVersionUID = 1L;
        @SerializedName("totalSendMsgCount")
        @Expose
        public MessageTotalCountRootBean totalSendMsgCount;

        /**
         * The key useSendMsgCount differs from the field name hasUseMessageCountBean, and only the
         * key matters for parsing.
         */
        @SerializedName("useSendMsgCount")
        @Expose
        public MessageCountBean hasUseMessageCountBean;

        @SerializedName("remaindMessageCount")
        @Expose
        public MessageCountBean remaindMessageCountBean;

        public MessageCountBean getHasUseMessageCountBean() {
            return hasUseMessageCountBean;
        }

        public MessageCountBean getRemaindMessageCountBean() {
            return remaindMessageCountBean;
        }

        public MessageTotalCountRootBean getTotalSendMsgCount() {
            return totalSendMsgCount;
        }

        public void setHasUseMessageCountBean(MessageCountBean hasUseMessageCountBean) {
            this.hasUseMessageCountBean = hasUseMessageCountBean;
        }

        public void setRemaindMessageCountBean(MessageCountBean remaindMessageCountBean) {
            this.remaindMessageCountBean = remaindMessageCountBean;
        }

        public void setTotalSendMsgCount(MessageTotalCountRootBean totalSendMsgCount) {
            this.totalSendMsgCount = totalSendMsgCount;
        }
    }

    /**
     * A single wrapper under sendMsgSetting. A full read path is
     * userSettingRoot.userSetting_vip.msgSettingBean.remaindMessageCountBean.superLikeCount, and
     * each step of it can be null.
     */
    @Keep
    public static final class UserSettingBean implements Serializable{
        public static final long serialVersionUID = 1L;
        @SerializedName("sendMsgSetting")
        @Expose
        public MsgSettingBean msgSettingBean;

        public MsgSettingBean getMsgSettingBean() {
            return msgSettingBean;
        }

        public void setMsgSettingBean(MsgSettingBean msgSettingBean) {
            this.msgSettingBean = msgSettingBean;
        }
    }

    /**
     * Splits match settings into "ordinary" and "vip". Nothing here chooses a tier, so the caller
     * picks one of the two getters. RootseeMessageBean also uses this type.
     */
    @Keep
    public static final class UserSettingRoot implements Serializable{
        public static final long serialVersionUID = 1L;
        @SerializedName("ordinary")
        @Expose
        public UserSettingBean userSetting_normal;

        @SerializedName("vip")
        @Expose
        public UserSettingBean userSetting_vip;

        public UserSettingBean getUserSetting_normal() {
            return userSetting_normal;
        }

        public UserSettingBean getUserSetting_vip() {
            return userSetting_vip;
        }

        public void setUserSetting_normal(UserSettingBean userSetting_normal) {
            this.userSetting_normal = userSetting_normal;
        }

        public void setUserSetting_vip(UserSettingBean userSetting_vip) {
            this.userSetting_vip = userSetting_vip;
        }
    }

    /**
     * Shared by randomVideoSetting and voiceSetting, so a change to its keys affects both.
     */
    @Keep
    public static final class RandomVideoSettingRoot implements Serializable{
        public static final long serialVersionUID = 13198L;
        @SerializedName("ordinary")
        @Expose
        public RandomVideoSettingBean mNormalRandomVideoSettingBean;

        @SerializedName("vip")
        @Expose
        public RandomVideoSettingBean mVipRandomVideoSettingBean;

        public RandomVideoSettingBean getNormalRandomVideoSettingBean() {
            return mNormalRandomVideoSettingBean;
        }

        public RandomVideoSettingBean getVipRandomVideoSettingBean() {
            return mVipRandomVideoSettingBean;
        }

        public void setNormalRandomVideoSettingBean(RandomVideoSettingBean mNormalRandomVideoSettingBean) {
            this.mNormalRandomVideoSettingBean = mNormalRandomVideoSettingBean;
        }

        public void setVipRandomVideoSettingBean(RandomVideoSettingBean mVipRandomVideoSettingBean) {
            this.mVipRandomVideoSettingBean = mVipRandomVideoSettingBean;
        }
    }

    /**
     * Holds the two ints for one tier. If match_amount or match_cost is missing from the JSON, the
     * value stays 0.
     */
    @Keep
    public static final class RandomVideoSettingBean implements Serializable{
        public static final long serialVersionUID = 21329L;
        /***
         * 匹配的时长
         */
        @SerializedName("match_amount")
        @Expose
        public int match_amount;
        /**
         * 匹配消耗的钻石
         */
        @SerializedName("match_cost")
        @Expose
        public int match_cost;
        public int getMatch_amount() {
            return match_amount;
        }

        public int getMatch_cost() {
            return match_cost;
        }

        public void setMatch_amount(int match_amount) {
            this.match_amount = match_amount;
        }

        public void setMatch_cost(int match_cost) {
            this.match_cost = match_cost;
        }
    }


    /**
     * Holds the popular-video switches and diamond costs. Missing keys leave the booleans false
     * and the costs 0.
     */
    @Keep
    public static final class PopularVideoSettingBean implements Serializable {

        public static final long serialVersionUID = 1L;

        //已经弃用此字段
        @Deprecated
        @Expose
        @SerializedName("can_be_popular")
        public boolean canBePopular;//是否可以成为 微信 和 视频

        @Expose
        @SerializedName("supply_popular_switch")
        public boolean supplyPopularSwitch;//是否供给成为流行视频的开关打开 默认 为 false

        @Expose
        @SerializedName("ordinary_cost")
        public int ordinary_cost;//普通用户 成为 流行视频的 钻石

        @Expose
        @SerializedName("vip_cost")
        public int vip_cost;//会员 成为 流行视频的 钻石

        @Expose
        @SerializedName("supply_cost")
        public int supply_cost;//流行视频的供给 价格

        @Expose
        @SerializedName("answer_switch")
        public boolean answer_switch;//是否有问答效果

        @Deprecated
        public boolean isCanBePopular() {
            return canBePopular;
        }

        public boolean isAnswer_switch() {
            return answer_switch;
        }

        public int getOrdinary_cost() {
            return ordinary_cost;
        }

        public int getSupply_cost() {
            return supply_cost;
        }

        public int getVip_cost() {
            return vip_cost;
        }

        @Deprecated
        public void setCanBePopular(boolean canBePopular) {
            this.canBePopular = canBePopular;
        }

        public boolean isSupplyPopularSwitch() {
            return supplyPopularSwitch;
        }

        public void setAnswer_switch(boolean answer_switch) {
            this.answer_switch = answer_switch;
        }

        public void setSupplyPopularSwitch(boolean supplyPopularSwitch) {
            this.supplyPopularSwitch = supplyPopularSwitch;
        }

        public void setOrdinary_cost(int ordinary_cost) {
            this.ordinary_cost = ordinary_cost;
        }

        public void setSupply_cost(int supply_cost) {
            this.supply_cost = supply_cost;
        }

        public void setVip_cost(int vip_cost) {
            this.vip_cost = vip_cost;
        }
    }
}

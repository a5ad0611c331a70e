/*
 * Maps a JSON object of costs, amounts, display levels and card and random quotas onto public int
 * fields through Gson's @SerializedName keys. @Expose is on every field, so all of them are kept
 * when Gson skips unannotated fields. The first eighteen fields each have a getter and a setter,
 * while the thirteen card and random fields have getters only. Every accessor reads or writes its
 * field directly with no checks, and a field whose key is absent stays 0.
 */
package com.calteria.app;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class MatchCostConfig implements Serializable {

    /**
     * Fixed at 1, so a serialized instance written before a field was added still reads back, with
     * the new field left at its default.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Costs and amounts are plain ints taken as sent. Nothing here checks ranges, so zero or
     * negative values reach callers unchanged.
     */
    @Expose
    @SerializedName("recommend_to_feature_cost")
    public int recommendToFeatureCost;

    @Expose
    @SerializedName("rewind_amount")
    public int rewindAmount;

    @Expose
    @SerializedName("ordinary_match_amount")
    public int ordinaryMatchAmount;

    @Expose
    @SerializedName("ordinary_match_super_like_amount")
    public int ordinaryMatchSuperLikeAmount;

    @Expose
    @SerializedName("upgrade_display_level_duration")
    public int upgradeDisplayLevelDuration;

    @Expose
    @SerializedName("upgrade_display_level_cost")
    public int upgradeDisplayLevelCost;

    @Expose
    @SerializedName("type")
    public int type;

    @Expose
    @SerializedName("instant_match_cost")
    public int instantMatchCost;

    @Expose
    @SerializedName("rewind_cost")
    public int rewindCost;

    @Expose
    @SerializedName("instant_match_amount")
    public int instantMatchAmount;

    @Expose
    @SerializedName("upgrade_display_level_amount")
    public int upgradeDisplayLevelAmount;

    /**
     * The JSON key is id while the field is named identifier. Renaming the field keeps parsing
     * intact only as long as this key stays id.
     */
    @Expose
    @SerializedName("id")
    public int identifier;

    @Expose
    @SerializedName("instant_match_send_msg_cost")
    public int instantMatchSendMsgCost;

    @Expose
    @SerializedName("perfect_data_cost")
    public int perfectDataCost;

    /**
     * Gson matches keys exactly, so this spelling must stay as the JSON sends it. A differing key
     * leaves the field 0.
     */
    @Expose
    @SerializedName("supper_like_cost")
    public int supperLikeCost;

    @Expose
    @SerializedName("display_level")
    public int displayLevel;

    @Expose
    @SerializedName("upgrade_display_level")
    public int upgradeDisplayLevel;

    @Expose
    @SerializedName("instant_match_send_msg_amount")
    public int instantMatchSendMsgAmount;

    /** The tier's card and random video quotas; -1 in a quota or limit means unlimited. */
    @Expose
    @SerializedName("card_base")
    public int cardBase;

    @Expose
    @SerializedName("card_quota")
    public int cardQuota;

    @Expose
    @SerializedName("card_total")
    public int cardTotal;

    @Expose
    @SerializedName("success_count")
    public int successCount;

    @Expose
    @SerializedName("extra_count")
    public int extraCount;

    @Expose
    @SerializedName("limit_hours")
    public int limitHours;

    /**
     * With the -1 convention above, a plain comparison such as used < limit is false for every
     * non-negative used when the limit is -1. The -1 case has to be tested separately.
     */
    @Expose
    @SerializedName("remain_limit")
    public int remainLimit;

    @Expose
    @SerializedName("random_limit_count")
    public int randomLimitCount;

    @Expose
    @SerializedName("random_max_count")
    public int randomMaxCount;

    @Expose
    @SerializedName("random_total_count")
    public int randomTotalCount;

    @Expose
    @SerializedName("random_used_count")
    public int randomUsedCount;

    @Expose
    @SerializedName("random_used_value")
    public int randomUsedValue;

    @Expose
    @SerializedName("random_free_count")
    public int randomFreeCount;

    /**
     * Getters for the card and random group. They have no matching setters, so any change goes
     * through the public fields.
     */
    public int getCardBase() {
        return cardBase;
    }

    public int getCardQuota() {
        return cardQuota;
    }

    public int getCardTotal() {
        return cardTotal;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getExtraCount() {
        return extraCount;
    }

    public int getLimitHours() {
        return limitHours;
    }

    public int getRemainLimit() {
        return remainLimit;
    }

    public int getRandomLimitCount() {
        return randomLimitCount;
    }

    public int getRandomMaxCount() {
        return randomMaxCount;
    }

    public int getRandomTotalCount() {
        return randomTotalCount;
    }

    public int getRandomUsedCount() {
        return randomUsedCount;
    }

    public int getRandomUsedValue() {
        return randomUsedValue;
    }

    public int getRandomFreeCount() {
        return randomFreeCount;
    }

    /**
     * Setters store the value as given, with no validation, and replace whatever Gson parsed.
     */
    public void setInstantMatchAmount(int instantMatchAmount) {
        this.instantMatchAmount = instantMatchAmount;
    }

    public int getRewindAmount() {
        return rewindAmount;
    }

    public int getType() {
        return type;
    }

    public int getIdentifier() {
        return identifier;
    }

    /**
     * When the object is serialized back through Gson, this value is written under the key id.
     */
    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }

    public void setRewindAmount(int rewindAmount) {
        this.rewindAmount = rewindAmount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpgradeDisplayLevelCost(int upgradeDisplayLevelCost) {
        this.upgradeDisplayLevelCost = upgradeDisplayLevelCost;
    }

    public int getInstantMatchAmount() {
        return instantMatchAmount;
    }

    public int getRewindCost() {
        return rewindCost;
    }

    public void setOrdinaryMatchSuperLikeAmount(int ordinaryMatchSuperLikeAmount) {
        this.ordinaryMatchSuperLikeAmount = ordinaryMatchSuperLikeAmount;
    }

    public int getDisplayLevel() {
        return displayLevel;
    }

    public int getOrdinaryMatchSuperLikeAmount() {
        return ordinaryMatchSuperLikeAmount;
    }

    public void setUpgradeDisplayLevelDuration(int upgradeDisplayLevelDuration) {
        this.upgradeDisplayLevelDuration = upgradeDisplayLevelDuration;
    }

    public void setInstantMatchCost(int instantMatchCost) {
        this.instantMatchCost = instantMatchCost;
    }

    public int getInstantMatchSendMsgCost() {
        return instantMatchSendMsgCost;
    }

    public void setUpgradeDisplayLevelAmount(int upgradeDisplayLevelAmount) {
        this.upgradeDisplayLevelAmount = upgradeDisplayLevelAmount;
    }

    public int getUpgradeDisplayLevelCost() {
        return upgradeDisplayLevelCost;
    }

    public int getUpgradeDisplayLevel() {
        return upgradeDisplayLevel;
    }

    public int getSupperLikeCost() {
        return supperLikeCost;
    }

    public int getOrdinaryMatchAmount() {
        return ordinaryMatchAmount;
    }

    public int getPerfectDataCost() {
        return perfectDataCost;
    }

    public void setInstantMatchSendMsgAmount(int instantMatchSendMsgAmount) {
        this.instantMatchSendMsgAmount = instantMatchSendMsgAmount;
    }

    public void setRewindCost(int rewindCost) {
        this.rewindCost = rewindCost;
    }

    public void setSupperLikeCost(int supperLikeCost) {
        this.supperLikeCost = supperLikeCost;
    }

    public void setInstantMatchSendMsgCost(int instantMatchSendMsgCost) {
        this.instantMatchSendMsgCost = instantMatchSendMsgCost;
    }

    public int getInstantMatchSendMsgAmount() {
        return instantMatchSendMsgAmount;
    }

    public void setUpgradeDisplayLevel(int upgradeDisplayLevel) {
        this.upgradeDisplayLevel = upgradeDisplayLevel;
    }

    public int getRecommendToFeatureCost() {
        return recommendToFeatureCost;
    }

    public void setRecommendToFeatureCost(int recommendToFeatureCost) {
        this.recommendToFeatureCost = recommendToFeatureCost;
    }

    public void setPerfectDataCost(int perfectDataCost) {
        this.perfectDataCost = perfectDataCost;
    }

    public int getUpgradeDisplayLevelDuration() {
        return upgradeDisplayLevelDuration;
    }

    public int getInstantMatchCost() {
        return instantMatchCost;
    }

    public void setOrdinaryMatchAmount(int ordinaryMatchAmount) {
        this.ordinaryMatchAmount = ordinaryMatchAmount;
    }

    public int getUpgradeDisplayLevelAmount() {
        return upgradeDisplayLevelAmount;
    }

    public void setDisplayLevel(int displayLevel) {
        this.displayLevel = displayLevel;
    }
}

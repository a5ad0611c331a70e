/*
 * Serializable record of one report and its outcome, filled by Gson from JSON whose keys are given
 * by each field's SerializedName. Fields are public and also reached through getters and setters;
 * some, such as the message and the three video card flags, have getters only, so they get values
 * from parsing or direct field access. Keys missing from the JSON leave Java defaults: 0, 0.0,
 * false or null.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ReportRecord implements Serializable {

    public static final long SERIAL_VERSION = 1;
    /**
     * JSON keys here are mostly snake_case; renaming a field in Java is safe, but changing the
     * annotation value breaks parsing of existing payloads.
     */
    @SerializedName("returns_user_id")
    public int returnsUserId;
    /**
     * Detained coin amounts are doubles, while returned coin amounts are ints, so fractional
     * values survive only in the two detain fields.
     */
    @SerializedName("user_detain_coins")
    public double userDetainCoins;
    /**
     * Null when the payload has no report message.
     */
    @SerializedName("report_message")
    @Nullable
    public String reportMessage;
    @SerializedName("unblock_day")
    public int unblockDay;
    /**
     * The only camelCase key in this record; it must match the JSON exactly, including the "is"
     * prefix.
     */
    @SerializedName("isFreezeVideoCard")
    public boolean freezeVideoCard;
    @SerializedName("returns_coins")
    public int returnsCoins;
    @SerializedName("returns_frequency")
    public int returnsFrequency;
    @SerializedName("created_at")
    public long createdAt;
    @SerializedName("audit_status")
    public int auditStatus;
    @SerializedName("block_type")
    public int blockType;
    @SerializedName("user_id")
    public int userId;
    /**
     * Parsed as a nested User object; stays null when the key is absent.
     */
    @SerializedName("like_user")
    public User likeUser;
    @SerializedName("report_user_id")
    public int reportUserId;
    @SerializedName("returns_video_card")
    public boolean returnsVideoCard;
    @SerializedName("returns_user_coins")
    public int returnsUserCoins;
    /**
     * Unblock time and creation time are longs, unlike the int day count in unblock_day, so they
     * can hold large values such as timestamps.
     */
    @SerializedName("unblock_time")
    public long unblockTime;
    @SerializedName("report_user_detain_coins")
    public double reportUserDetainCoins;
    @SerializedName("returns_anchor_video_card")
    public boolean returnsAnchorVideoCard;
    @SerializedName("report_type")
    public int reportType;
    @SerializedName("video_type")
    public int videoType;

    public void setAuditStatus(int i) {
        this.auditStatus = i;
    }

    public int getReturnsUserCoins() {
        return this.returnsUserCoins;
    }

    public long getUnblockTime() {
        return this.unblockTime;
    }

    public int getBlockType() {
        return this.blockType;
    }

    public boolean isReturnsVideoCard() {
        return this.returnsVideoCard;
    }

    /**
     * The frequency and returned coins accessors are deprecated, yet their fields are still
     * parsed.
     */
    @Deprecated
    public void setReturnsFrequency(int i) {
        this.returnsFrequency = i;
    }

    public void setUnblockDay(int i) {
        this.unblockDay = i;
    }

    public void setUserId(int i) {
        this.userId = i;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public int getReturnsUserId() {
        return this.returnsUserId;
    }

    public void setReportUserDetainCoins(double d) {
        this.reportUserDetainCoins = d;
    }

    public int getAuditStatus() {
        return this.auditStatus;
    }

    public int getReportUserId() {
        return this.reportUserId;
    }

    public void setVideoType(int i) {
        this.videoType = i;
    }

    public void setBlockType(int i) {
        this.blockType = i;
    }

    public int getReportType() {
        return this.reportType;
    }

    public void setUnblockTime(long j) {
        this.unblockTime = j;
    }

    public int getVideoType() {
        return this.videoType;
    }

    public int getUserId() {
        return this.userId;
    }

    public int getUnblockDay() {
        return this.unblockDay;
    }

    public double getReportUserDetainCoins() {
        return this.reportUserDetainCoins;
    }

    @Deprecated
    public int getReturnsCoins() {
        return this.returnsCoins;
    }

    public void setCreatedAt(long j) {
        this.createdAt = j;
    }

    public void setReturnsUserCoins(int i) {
        this.returnsUserCoins = i;
    }

    public void setReturnsUserId(int i) {
        this.returnsUserId = i;
    }

    public void setLikeUser(User chatUserInfo) {
        this.likeUser = chatUserInfo;
    }

    @Nullable
    public String getReportMessage() {
        return this.reportMessage;
    }

    public void setUserDetainCoins(double d) {
        this.userDetainCoins = d;
    }

    @Deprecated
    public int getReturnsFrequency() {
        return this.returnsFrequency;
    }

    @Deprecated
    public void setReturnsCoins(int i) {
        this.returnsCoins = i;
    }

    public void setReportUserId(int i) {
        this.reportUserId = i;
    }

    /**
     * Getter only: the value is set by parsing or direct field access.
     */
    public boolean isFreezeVideoCard() {
        return this.freezeVideoCard;
    }

    public User getLikeUser() {
        return this.likeUser;
    }

    public void setReportType(int i) {
        this.reportType = i;
    }

    public double getUserDetainCoins() {
        return this.userDetainCoins;
    }

    /**
     * Getter only, like the other video card flags.
     */
    public boolean isReturnsAnchorVideoCard() {
        return this.returnsAnchorVideoCard;
    }
}

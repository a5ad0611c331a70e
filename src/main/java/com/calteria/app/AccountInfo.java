package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user's own preferences as the profile carries them: whom to match (gender, age,
 * height, distance, purpose, constellation, region), the random-call filters and the account's
 * tag, type, level, role, group and status. Field names are snake_case, as the profile's own.
 */
public class AccountInfo implements Serializable {
    /**
     * Fields without SerializedName are read by their own name, so renaming one changes the key it
     * is parsed from.
     */
    public String gender;
    /**
     * The Java name differs from the key here, so the field can be renamed, but the annotation
     * must keep the profile's key.
     */
    @SerializedName("age_limit")
    public String ageLimit;
    @SerializedName("height_limit")
    public String heightLimit;
    /**
     * Number fields read 0 when the profile leaves them out; the text fields read null.
     */
    public int distance;
    @SerializedName("purpose_match")
    public String purpose;
    @SerializedName("match_constellation")
    public String constellation;
    public String region;
    @SerializedName("video_gender")
    public String videoGender;
    @SerializedName("video_country")
    public String videoCountry;
    @SerializedName("video_lang")
    public String videoLang;
    public String tag;
    public String type;
    public int level;
    public String role;
    public String group;
    public String status;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAgeLimit() {
        return ageLimit;
    }

    public void setAgeLimit(String ageLimit) {
        this.ageLimit = ageLimit;
    }

    /**
     * heightLimit, constellation and the video filters have no setters; only parsing or a direct
     * field write sets them.
     */
    public String getHeightLimit() {
        return heightLimit;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /** The saved random-call filters, under the names the filter request sends them by. */
    public String getGenderKey() {
        return videoGender;
    }

    public String getCountryKey() {
        return videoCountry;
    }

    public String getLanguageKey() {
        return videoLang;
    }

    /**
     * These read the same fields as getGenderKey, getCountryKey and getLanguageKey.
     */
    public String getVideoGender() {
        return videoGender;
    }

    public String getVideoCountry() {
        return videoCountry;
    }

    public String getVideoLang() {
        return videoLang;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

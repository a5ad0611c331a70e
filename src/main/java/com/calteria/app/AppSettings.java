package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The settings the server gives the signed-in user, cached by AppConfigManager: the default match
 * preferences, the account's tag, type, level, role, group and status, and the popular state.
 * Field names are the snake_case ones the app sends back (age_limit, custom_region).
 */
public class AppSettings implements Serializable {
    @SerializedName("age_limit")
    public String ageLimit;
    public String gender;
    /**
     * An int, so a missing distance reads as 0.
     */
    public int distance;
    public String purpose;
    public String region;
    @SerializedName("custom_region")
    public String customRegion;
    public String tag;
    public String type;
    /**
     * Reads as 0 when the server leaves it out.
     */
    public int level;
    public String role;
    public String group;
    public String status;
    /**
     * Null when the server sends no popular status; callers check before use.
     */
    @SerializedName("popular_status")
    public PopularStatus popularStatus;
    /**
     * The user object, null when the answer has none.
     */
    public User user;

    public User getUser() {
        return user;
    }

    public String getAgeLimit() {
        return ageLimit;
    }

    public void setAgeLimit(String ageLimit) {
        this.ageLimit = ageLimit;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getRegion() {
        return region;
    }

    public String getCustomRegion() {
        return customRegion;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public String getRole() {
        return role;
    }

    public String getGroup() {
        return group;
    }

    public String getStatus() {
        return status;
    }

    public PopularStatus getPopularStatus() {
        return popularStatus;
    }
}

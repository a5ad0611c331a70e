/*
 * Holds one party entry decoded from JSON, with each field bound to its wire key by
 * @SerializedName, and a nested Audience type for the listed audience members. @Keep keeps the
 * class and its members through code shrinking, so reflection-based decoding still finds them.
 * Serializable lets a whole entry, audiences included, be passed as a serialized object. Two
 * entries count as equal when their id and channel match, whatever the other fields hold.
 */
package com.melvalia.common.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

@Keep
public class PartyListBean implements Serializable {

    /**
     * Fixed serial version; changing the fields without keeping this in mind can break reading
     * entries that were serialized earlier.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Left null when the JSON lacks the key, so check it before iterating.
     */
    @SerializedName("audiences")
    public List<Audience> audiences;

    @SerializedName("channel")
    public String channel;

    @SerializedName("channel_name")
    public String channelName;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("country_name")
    public String countryName;

    @SerializedName("age")
    public int age;

    /**
     * Like every int field here, this reads as 0 when the key is absent, so a real 0 can't be told
     * apart from a missing value.
     */
    @SerializedName("audience_amount")
    public int audienceAmount;

    @SerializedName("gender")
    public String gender;

    @SerializedName("vip")
    public int vip;

    @SerializedName("id")
    public int id;

    @SerializedName("lang")
    public String lang;

    @SerializedName("national_flag")
    public String nationalFlag;

    @SerializedName("picture")
    public String picture;

    @SerializedName("username")
    public String username;

    @SerializedName("version_code")
    public int versionCode;

    /**
     * One audience member, with the JSON "id" mapped into audienceId; it is Serializable because
     * the outer entry serializes its audiences list along with itself.
     */
    public static class Audience implements Serializable {

        public static final long serialVersionUID = 1L;

        @SerializedName("picture")
        public String picture;

        @SerializedName("id")
        public int audienceId;

        public Audience(int audienceId, String picture) {
            this.audienceId = audienceId;
            this.picture = picture;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getAudienceId() {
            return audienceId;
        }
    }

    /**
     * Identity rests only on id and channel: two entries with id 5 and channel "a" are equal even
     * if username, picture or audiences differ. Objects.equals compares channel null-safely, so
     * two null channels match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Needs an exact class match rather than instanceof, so an instance of a subclass is never
        // equal to a plain PartyListBean.
        if (null == obj || PartyListBean.class != obj.getClass()) {
            return false;
        }

        PartyListBean that = (PartyListBean) obj;
        return id == that.id && Objects.equals(channel, that.channel);
    }

    public int getAge() {
        return age;
    }

    public int getAudienceAmount() {
        return audienceAmount;
    }

    public List<Audience> getAudiences() {
        return audiences;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public String getPicture() {
        return picture;
    }

    public String getUsername() {
        return username;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getVip() {
        return vip;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAudienceAmount(int audienceAmount) {
        this.audienceAmount = audienceAmount;
    }

    public void setAudiences(List<Audience> audiences) {
        this.audiences = audiences;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setNationalFlag(String nationalFlag) {
        this.nationalFlag = nationalFlag;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Prints only id, username and channel; picture, audiences and the other fields are left out.
     */
    @Override
    public String toString() {
        return "PartyListBean{" +
                "id=" + id +
                ", username='" + username + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }

}

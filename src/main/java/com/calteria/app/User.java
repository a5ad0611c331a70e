/*
 * Holds one user's profile as it is exchanged in JSON through Gson. Each field marked @Expose is
 * read from, and written to, the key named in its @SerializedName, and the getters, setters and
 * chainable with-methods only read or write those same public fields. Nested static classes hold
 * the sub-objects for the video card effect and level, the card counts, an extension record,
 * uploaded videos and live-host switches, and each of them implements Serializable like the outer
 * class. Equality and hashing depend on id alone. Only two accessors compute anything: one formats
 * the discrete distance and one converts the online time from seconds to milliseconds.
 */
package com.calteria.app;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * Every field is public, so code that skips the accessors still works on the same storage. The
 * class declares no constructor, so Java supplies a no-argument one. Gson uses that constructor,
 * which means the field initializers (height and the four empty lists) run first, and JSON values
 * then overwrite only the keys that are present.
 */
public class User implements Serializable {

    public static final long SERIAL_VERSION = 1L;

    /**
     * This is the only input to equals and hashCode. Because it is a primitive int, a JSON object
     * without "id" leaves it at 0.
     */
    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("stripe_cust_id")
    public String stripeCustId;
    @Expose
    @SerializedName("first_name")
    public String firstName;
    @Expose
    @SerializedName("last_name")
    public String lastName;
    @Expose
    @SerializedName("mobile")
    public String mobile;
    @Expose
    @SerializedName("email")
    public String email;
    /**
     * This field is kept apart from picture below. setDisplayPicture is the only method here that
     * writes it, while withPicture and setPicture change picture only.
     */
    @Expose
    @SerializedName("display_picture")
    public String displayPicture;
    @Expose
    @SerializedName("picture")
    public String picture;
    @Expose
    @SerializedName("picture_audit_state")
    public int pictureAuditState;
    @Expose
    @SerializedName("login_by")
    public String loginBy;
    @Expose
    @SerializedName("username")
    public String username;
    /**
     * dob, birthdate and age are three independent values, and no method here derives one from
     * another. setAge, setDob and setBirthdate each change only their own field, so a caller that
     * updates one must update the others itself.
     */
    @Expose
    @SerializedName("dob")
    public String dob;
    @Expose
    @SerializedName("birthdate")
    public long birthdate;
    @Expose
    @SerializedName("gender")
    public String gender;
    @Expose
    @SerializedName("work")
    public String work;
    @Expose
    @SerializedName("company")
    public String company;
    @Expose
    @SerializedName("school")
    public String school;
    @Expose
    @SerializedName("device_type")
    public String deviceType;
    @Expose
    @SerializedName("device_id")
    public String deviceId;
    @Expose
    @SerializedName("device_token")
    public String deviceToken;
    @Expose
    @SerializedName("about")
    public String about;
    @Expose
    @SerializedName("social_unique_id")
    public String socialUniqueId;
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;
    @Expose
    @SerializedName("country_name")
    public String countryName;
    @Expose
    @SerializedName("national_flag")
    @Nullable
    public String nationalFlag;
    @Expose
    @SerializedName("bio_video")
    public String bioVideo;
    @Expose
    @SerializedName("bio_video_length")
    public int bioVideoLength;
    @Expose
    @SerializedName("robot")
    public int robot;
    @Expose
    @SerializedName("constellation")
    public int constellation;
    /**
     * getLang and getLanguage both read this one field, so either name gives the same value.
     */
    @Expose
    @SerializedName("lang")
    public String lang;
    @Expose
    @SerializedName("gift")
    public ReceiveResponse gift;
    /**
     * The explicit 0.0 equals the primitive default, and a JSON without "height" keeps it.
     */
    @Expose
    @SerializedName("height")
    public double height = 0.0;
    @Expose
    @SerializedName("age")
    public int age;
    /**
     * This JSON key is camelCase, unlike most keys here. It must match the incoming spelling
     * exactly, or Gson leaves the field false.
     */
    @Expose
    @SerializedName("isAccordUserVideo")
    public boolean isAccordUserVideo;
    /**
     * The type is boxed so that null can mean the key was absent or sent as null. withDistance and
     * setDistance take a primitive double, so any value they store is non-null.
     */
    @Expose
    @SerializedName("distance")
    public Double distance;
    /**
     * This is boxed for the same reason, and getDiscreteDistanceText returns null while it is
     * null.
     */
    @Expose
    @SerializedName("discrete_distance")
    public Float discreteDistance;
    @Expose
    @SerializedName("dataPercentage")
    public CompletenessScoreConfig dataPercentageDetail;
    @Expose
    @SerializedName("data_percentage")
    public int dataPercentage;
    /**
     * latitude and longitude both default to 0.0, so a position absent from the JSON reads the
     * same as the point 0,0.
     */
    @Expose
    @SerializedName("latitude")
    public double latitude;
    @Expose
    @SerializedName("longitude")
    public double longitude;
    @Expose
    @SerializedName("vip")
    public int vip;
    /**
     * The value is stored as received; nothing in this class compares it with the clock or with
     * vip.
     */
    @Expose
    @SerializedName("vip_expired_at")
    public long vipExpiredAt;
    @Expose
    @SerializedName("position_code")
    public String positionCode;
    @Expose
    @SerializedName("position")
    public String position;
    @Expose
    @SerializedName("interest")
    public String interest;
    @Expose
    @SerializedName("purpose")
    public String purpose;
    @Expose
    @SerializedName("label")
    public String label;
    @Expose
    @SerializedName("anchor")
    public int anchor;
    @Expose
    @SerializedName("commissions")
    public GiftConfig commissions;
    @Expose
    @SerializedName("authentication")
    public int authentication;
    @Expose
    @SerializedName("charm_authentication")
    public int charmAuthentication;
    @Expose
    @SerializedName("fb_random_pool_path")
    public String fbRandomPoolPath;
    @Expose
    @SerializedName("fb_random_country_pool_path")
    public String fbRandomCountryPoolPath;
    @Expose
    @SerializedName("fb_random_lang_pool_path")
    public String fbRandomLangPoolPath;
    /**
     * Unlike its three neighbours, this key puts camelCase ("countryLang") inside a snake_case
     * name, and it must stay spelled exactly this way.
     */
    @Expose
    @SerializedName("fb_random_countryLang_pool_path")
    public String fbRandomCountryLangPoolPath;
    @Expose
    @SerializedName("province")
    public String province;
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("region")
    public String region;
    @Expose
    @SerializedName("country")
    public String country;
    @Expose
    @SerializedName("questions")
    public ObjectDiffer questions;
    /**
     * This key is camelCase, like "matchUseCount" and "userMatchSetting" further down.
     */
    @Expose
    @SerializedName("waitReplySuperLikeCount")
    public int waitReplySuperLikeCount;
    @Expose
    @SerializedName("im_id")
    public String imId;
    /**
     * The code keys are spelled inconsistently. "countrycode", "provincecode" and "citycode" have
     * no underscore, while "region_code" has one, and each must match the JSON as written.
     */
    @Expose
    @SerializedName("countrycode")
    public String countryCode;
    @Expose
    @SerializedName("provincecode")
    public String provinceCode;
    @Expose
    @SerializedName("citycode")
    public String cityCode;
    @Expose
    @SerializedName("region_code")
    public String regionCode;
    @Expose
    @SerializedName("industry_id")
    public int industryId;
    /**
     * industryId and industry are filled from separate keys and are never kept in step here.
     * setIndustryId leaves the industry object unchanged, and setIndustry leaves the id unchanged.
     */
    @Expose
    @SerializedName("industry")
    public IndustryBean industry;
    @Expose
    @SerializedName("invite_code")
    public String inviteCode;
    @Expose
    @SerializedName("video_card_type")
    public int videoCardType;
    /**
     * This boolean, the top-level cardSwitch int and EffectInfo's switch are three separate fields
     * from three keys. isVideoCardSwitch reads only this one.
     */
    @Expose
    @SerializedName("video_card_switch")
    public boolean videoCardSwitch;
    @Expose
    @SerializedName("video_popular_info")
    public PopularStatus videoPopularInfo;
    @Expose
    @SerializedName("user_ext")
    public UserExt userExt;
    @Expose
    @SerializedName("version_code")
    public int versionCode;
    @Expose
    @SerializedName("show_age")
    public int showAge;
    @Expose
    @SerializedName("show_distance")
    public int showDistance;
    @Expose
    @SerializedName("user_preferences")
    public AccountInfo userPreferences;
    @Expose
    @SerializedName("face_score")
    public double faceScore;
    public int resourceId;
    @Expose
    @SerializedName("online_state")
    public int onlineState;
    /**
     * The value is held in seconds; getUpdateOnlineTimeMillis scales it for APIs that expect
     * milliseconds.
     */
    @Expose
    @SerializedName("update_online_time")
    public long updateOnlineTime;
    @Expose
    @SerializedName("receive_charm_reward")
    public int receiveCharmReward;
    /**
     * Unlike the lists further down, this one has no initializer. It is null until JSON or
     * setUserVideos supplies a list.
     */
    @Expose
    @SerializedName("user_videos")
    public ArrayList<UserVideo> userVideos;
    @Expose
    @SerializedName("wallet_balance")
    public int walletBalance;
    /**
     * These are two separate VideoCard instances, one per key, and each is null when its key is
     * missing.
     */
    @Expose
    @SerializedName("random_video_cards")
    public VideoCard randomVideoCards;
    @Expose
    @SerializedName("video_cards")
    public VideoCard videoCards;
    /**
     * The three block times are boxed Long, so null (key absent) stays distinct from 0. Unboxing a
     * null one into a long throws NullPointerException.
     */
    @Expose
    @SerializedName("popular_video_block_time")
    public Long popularVideoBlockTime;
    @Expose
    @SerializedName("random_video_block_time")
    public Long randomVideoBlockTime;
    @Expose
    @SerializedName("user_live_block_time")
    public Long userLiveBlockTime;
    @Expose
    @SerializedName("is_update_age")
    public boolean isUpdateAge;
    @Expose
    @SerializedName("is_update_gender")
    public boolean isUpdateGender;
    @Expose
    @SerializedName("matchUseCount")
    public MatchUseCount matchUseCount;
    @Expose
    @SerializedName("instant_match_switch")
    public int instantMatchSwitch;
    @Expose
    @SerializedName("userMatchSetting")
    public UserMatchSetting userMatchSetting;
    /**
     * This field has no annotations, so it is outside the JSON mapping in the same way as
     * resourceId. It has a getter but no setter, so it is filled only by assigning the public
     * field directly.
     */
    public LiveSettings liveSettings;
    @Expose
    @SerializedName("tips_code")
    public int tipsCode;
    /**
     * The list starts empty, so a fresh object or a JSON without the key gives a non-null list. A
     * JSON null, or a setter given null, still leaves the field null.
     */
    @Expose
    @SerializedName("user_images")
    public ArrayList<PictureItem> userImages = new ArrayList<>();
    /**
     * No setter exists for this field; it is filled from "user_follow" or by assigning the public
     * field.
     */
    @Expose
    @SerializedName("user_follow")
    public UserFollow userFollow;
    /**
     * The field names differ from the keys and from the accessors. Key "myDaily" fills dailyPicks,
     * which getMyDaily and setMyDaily use; key "myDesire" fills desires, which getMyDesire and
     * setMyDesire use.
     */
    @Expose
    @SerializedName("myDaily")
    public ArrayList<AnswerRecord> dailyPicks = new ArrayList<>();
    @Expose
    @SerializedName("myDesire")
    public ArrayList<AnswerRecord> desires = new ArrayList<>();
    /**
     * This list of items is separate from the interest string above; setInterest and
     * setUserInterest each touch only one of the two fields.
     */
    @Expose
    @SerializedName("user_interest")
    public ArrayList<InterestItem> userInterest = new ArrayList<>();

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Returns the list this object holds, not a copy. Adding or removing items through the result
     * changes this user.
     */
    public ArrayList<PictureItem> getUserImages() {
        return userImages;
    }

    public int getWaitReplySuperLikeCount() {
        return waitReplySuperLikeCount;
    }

    public int getWalletBalance() {
        return walletBalance;
    }

    public UserFollow getUserFollow() {
        return userFollow;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getLoginBy() {
        return loginBy;
    }

    public GiftConfig getCommissions() {
        return commissions;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCountry() {
        return country;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * SOURCE retention means the compiler discards this annotation, so it is absent from the class
     * file and at run time. Its int members are implicitly public, static and final.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DebugOnly {
        int DEBUG_ZERO = 0;
        int DEBUG_ONE = 1;
    }

    public void setPictureAuditState(int pictureAuditState) {
        this.pictureAuditState = pictureAuditState;
    }

    public void setVideoPopularInfo(PopularStatus videoPopularInfo) {
        this.videoPopularInfo = videoPopularInfo;
    }

    /**
     * Each with-method sets the field on this same object and returns it, so calls can be chained,
     * for example new User().withId(7).withEmail(e). No copy is made, and every reference to the
     * object sees the change.
     */
    public User withCountry(String country) {
        this.country = country;
        return this;
    }

    public void setUpdateAge(boolean updateAge) {
        isUpdateAge = updateAge;
    }

    public void setStripeCustId(String stripeCustId) {
        this.stripeCustId = stripeCustId;
    }

    /**
     * Stores the given reference as is, replacing the current list. Passing null makes
     * getUserImages return null.
     */
    public void setUserImages(ArrayList<PictureItem> userImages) {
        this.userImages = userImages;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Reads the same lang field as getLang.
     */
    public String getLanguage() {
        return lang;
    }

    public int getAge() {
        return age;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setConstellation(int constellation) {
        this.constellation = constellation;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public int getVideoCardType() {
        return videoCardType;
    }

    public void setDataPercentage(int dataPercentage) {
        this.dataPercentage = dataPercentage;
    }

    // Users with the same id are treated as equal
    @Override
    public boolean equals(@Nullable Object obj) {
        // A null argument fails the instanceof test and falls through to false. For another User,
        // equal ids decide the result; with different ids the check falls to Object.equals, which
        // compares references.
        if (obj instanceof User) {
            // For example, two distinct objects that both hold id 42 compare equal. Two objects
            // whose id was never set both hold 0 and also compare equal.
            if (((User) obj).getId() == getId()) {
                return true;
            } else {
                return super.equals(obj);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // This matches equals, because objects that are equal by id share the same hash. id can
        // change through setId and withId, so changing it while the object is a HashMap key or a
        // HashSet member leaves it filed under the old hash, where lookups no longer find it.
        return getId();
    }


    /**
     * Interface fields are implicitly public static final, and these literal ints are compile-time
     * constants. The compiler copies them into any code that reads them, so changing a value means
     * recompiling those readers.
     */
    public interface LevelCodes {
        int VALUE_ZERO = 0;
        int VALUE_ONE = 1;
    }

    public interface TypeCodes {
        int VALUE_ZERO = 0;
        int VALUE_ONE = 1;
    }

    public interface StatusCodes {
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
        int VALUE_THREE = 3;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Returns the desires list itself, filled from the "myDesire" key, not a copy.
     */
    public ArrayList<AnswerRecord> getMyDesire() {
        return desires;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getPosition() {
        return position;
    }

    public User withDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getFbRandomCountryPoolPath() {
        return fbRandomCountryPoolPath;
    }

    public String getFirstName() {
        return firstName;
    }

    public User withUserImages(ArrayList<PictureItem> userImages) {
        this.userImages = userImages;
        return this;
    }

    public double getHeight() {
        return height;
    }

    public void setMatchUseCount(MatchUseCount matchUseCount) {
        this.matchUseCount = matchUseCount;
    }

    public void setFaceScore(double faceScore) {
        this.faceScore = faceScore;
    }

    public void setShowAge(int showAge) {
        this.showAge = showAge;
    }

    public int getAnchor() {
        return anchor;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public String getImId() {
        return imId;
    }

    public void setPopularVideoBlockTime(Long popularVideoBlockTime) {
        this.popularVideoBlockTime = popularVideoBlockTime;
    }

    public String getSocialUniqueId() {
        return socialUniqueId;
    }

    public String getCompany() {
        return company;
    }


    public MatchUseCount getMatchUseCount() {
        return matchUseCount;
    }

    public String getEmail() {
        return email;
    }

    public Long getUserLiveBlockTime() {
        return userLiveBlockTime;
    }

    public String getAbout() {
        return about;
    }

    public int getCharmAuthentication() {
        return charmAuthentication;
    }

    public void setDataPercentageDetail(CompletenessScoreConfig dataPercentageDetail) {
        this.dataPercentageDetail = dataPercentageDetail;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getId() {
        return id;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    /**
     * The primitive argument is autoboxed into the Double field, so this method never stores null.
     */
    public User withDistance(double distance) {
        this.distance = distance;
        return this;
    }

    public ObjectDiffer getQuestions() {
        return questions;
    }

    /**
     * Returns null when no discrete distance is held. Otherwise it passes the float's text and the
     * number 2 to DecimalUtils.format and returns that call's result unchanged.
     */
    public String getDiscreteDistanceText() {
        // The field is read once into a local, so the null check and the use below see the same
        // value even if the field is reassigned in between.
        Float discreteDistance = this.discreteDistance;
        if (discreteDistance == null) {
            return null;
        }
        // String.valueOf on a Float gives its decimal text, and that text is what the formatter
        // receives. For example, 3.5f becomes "3.5" and 12.0f becomes "12.0".
        return DecimalUtils.format(String.valueOf(discreteDistance), 2);
    }

    public double getLongitude() {
        return longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUpdateOnlineTime(long updateOnlineTime) {
        this.updateOnlineTime = updateOnlineTime;
    }


    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public User withBioVideo(String bioVideo) {
        this.bioVideo = bioVideo;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public int getBioVideoLength() {
        return bioVideoLength;
    }

    public String getPurpose() {
        return purpose;
    }

    public int getInstantMatchSwitch() {
        return instantMatchSwitch;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public User withLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getGender() {
        return gender;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSchool() {
        return school;
    }

    public User withLoginBy(String loginBy) {
        this.loginBy = loginBy;
        return this;
    }

    public CompletenessScoreConfig getDataPercentageDetail() {
        return dataPercentageDetail;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public int getShowDistance() {
        return showDistance;
    }

    /**
     * Changes the value that equals and hashCode rely on; see hashCode before calling this on an
     * object stored in a hash-based collection.
     */
    public void setId(int id) {
        this.id = id;
    }

    public User withLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public User withFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public User withMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public void setUserInterest(ArrayList<InterestItem> userInterest) {
        this.userInterest = userInterest;
    }

    public User withShowAge(int showAge) {
        this.showAge = showAge;
        return this;
    }

    public void setWalletBalance(int walletBalance) {
        this.walletBalance = walletBalance;
    }

    public void setFbRandomCountryPoolPath(String fbRandomCountryPoolPath) {
        this.fbRandomCountryPoolPath = fbRandomCountryPoolPath;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isAccordUserVideo() {
        return isAccordUserVideo;
    }

    public User withEmail(String email) {
        this.email = email;
        return this;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getStripeCustId() {
        return stripeCustId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Stores the given reference as is. A null argument makes getMyDaily return null instead of an
     * empty list.
     */
    public void setMyDaily(ArrayList<AnswerRecord> dailyPicks) {
        this.dailyPicks = dailyPicks;
    }

    public void setUserPreferences(AccountInfo userPreferences) {
        this.userPreferences = userPreferences;
    }

    public boolean isUpdateAge() {
        return isUpdateAge;
    }

    public int getConstellation() {
        return constellation;
    }

    public User withUsername(String username) {
        this.username = username;
        return this;
    }

    public long getVipExpiredAt() {
        return vipExpiredAt;
    }

    public void setSocialUniqueId(String socialUniqueId) {
        this.socialUniqueId = socialUniqueId;
    }

    public long getBirthdate() {
        return birthdate;
    }

    public void setAuthentication(int authentication) {
        this.authentication = authentication;
    }

    public void setBioVideo(String bioVideo) {
        this.bioVideo = bioVideo;
    }

    public void setHeight(double height) {
        this.height = height;
    }


    public User withAbout(String about) {
        this.about = about;
        return this;
    }

    public void setUpdateGender(boolean updateGender) {
        isUpdateGender = updateGender;
    }

    public void setResourceId(@DrawableRes int resourceId) {
        this.resourceId = resourceId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getCity() {
        return city;
    }

    public int getShowAge() {
        return showAge;
    }

    public String getDisplayPicture() {
        return displayPicture;
    }

    public User withPicture(String picture) {
        this.picture = picture;
        return this;
    }

    public void setFbRandomPoolPath(String fbRandomPoolPath) {
        this.fbRandomPoolPath = fbRandomPoolPath;
    }

    public void setReceiveCharmReward(int receiveCharmReward) {
        this.receiveCharmReward = receiveCharmReward;
    }

    public int getVip() {
        return vip;
    }


    public String getFbRandomLangPoolPath() {
        return fbRandomLangPoolPath;
    }

    public String getFbRandomCountryLangPoolPath() {
        return fbRandomCountryLangPoolPath;
    }

    public String getUsername() {
        return username;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public IndustryBean getIndustry() {
        return industry;
    }

    public void setGift(ReceiveResponse gift) {
        this.gift = gift;
    }

    public AccountInfo getUserPreferences() {
        return userPreferences;
    }

    public VideoCard getRandomVideoCards() {
        return randomVideoCards;
    }

    public int getReceiveCharmReward() {
        return receiveCharmReward;
    }

    public String getMobile() {
        return mobile;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getFbRandomPoolPath() {
        return fbRandomPoolPath;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getPictureAuditState() {
        return pictureAuditState;
    }

    public ArrayList<InterestItem> getUserInterest() {
        return userInterest;
    }

    public void setAccordUserVideo(boolean accordUserVideo) {
        isAccordUserVideo = accordUserVideo;
    }

    public Long getPopularVideoBlockTime() {
        return popularVideoBlockTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public boolean isVideoCardSwitch() {
        return videoCardSwitch;
    }


    public Double getDistance() {
        return distance;
    }


    public void setRandomVideoBlockTime(Long randomVideoBlockTime) {
        this.randomVideoBlockTime = randomVideoBlockTime;
    }

    public String getBioVideo() {
        return bioVideo;
    }

    public Long getRandomVideoBlockTime() {
        return randomVideoBlockTime;
    }

    public String getLang() {
        return lang;
    }

    public User withWork(String work) {
        this.work = work;
        return this;
    }

    public int getIndustryId() {
        return industryId;
    }

    public String getPicture() {
        return picture;
    }

    public ReceiveResponse getGift() {
        return gift;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Nullable
    public String getNationalFlag() {
        return nationalFlag;
    }

    public ArrayList<UserVideo> getUserVideos() {
        return userVideos;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setMyDesire(ArrayList<AnswerRecord> desires) {
        this.desires = desires;
    }

    public User withLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public UserMatchSetting getUserMatchSetting() {
        return userMatchSetting;
    }

    /**
     * Returns null until code assigns the public liveSettings field, since neither a setter nor a
     * JSON key fills it.
     */
    public LiveSettings getLiveSettings() {
        return liveSettings;
    }


    public User withWalletBalance(int walletBalance) {
        this.walletBalance = walletBalance;
        return this;
    }

    public void setInstantMatchSwitch(int instantMatchSwitch) {
        this.instantMatchSwitch = instantMatchSwitch;
    }

    public void setCharmAuthentication(int charmAuthentication) {
        this.charmAuthentication = charmAuthentication;
    }

    public String getProvince() {
        return province;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * The string is stored as given, with no parsing or checking of its format.
     */
    public User withUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        // Prints a chosen subset of the fields; for example, the video cards and block times are
        // left out. Labels mix field names, JSON keys and other spellings (imID, resourceID,
        // mRootUserMatchSetting). A null String prints as 'null' in quotes, which looks the same
        // as the text "null", and nested objects print through their own toString.
        return "User{" +
                "id=" + id +
                ", imID='" + imId + '\'' +
                ", username='" + username + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", gender='" + gender + '\'' +
                ", school='" + school + '\'' +
                ", dob='" + dob + '\'' +
                ", birthdate=" + birthdate +
                ", age=" + age +
                ", height=" + height +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", deviceToken='" + deviceToken + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", deviceType='" + deviceType + '\'' +
                ", loginBy='" + loginBy + '\'' +
                ", socialUniqueId='" + socialUniqueId + '\'' +
                ", walletBalance=" + walletBalance +
                ", interest='" + interest + '\'' +
                ", picture='" + picture + '\'' +
                ", display_picture='" + displayPicture + '\'' +
                ", bioVideo='" + bioVideo + '\'' +
                ", bio_video_length=" + bioVideoLength +
                ", about='" + about + '\'' +
                ", work='" + work + '\'' +
                ", company='" + company + '\'' +
                ", lang='" + lang + '\'' +
                ", robot=" + robot +
                ", industryId=" + industryId +
                ", industry=" + industry +
                ", showAge=" + showAge +
                ", showDistance=" + showDistance +
                ", updatedAt='" + updatedAt + '\'' +
                ", distance=" + distance +
                ", instantMatchSwitch=" + instantMatchSwitch +
                ", country='" + country + '\'' +
                ", countrycode='" + countryCode + '\'' +
                ", province='" + province + '\'' +
                ", provincecode='" + provinceCode + '\'' +
                ", city='" + city + '\'' +
                ", citycode='" + cityCode + '\'' +
                ", region='" + region + '\'' +
                ", region_code='" + regionCode + '\'' +
                ", country_name='" + countryName + '\'' +
                ", constellation=" + constellation +
                ", picture_audit_state=" + pictureAuditState +
                ", face_score=" + faceScore +
                ", vip=" + vip +
                ", anchor=" + anchor +
                ", vip_expired_at=" + vipExpiredAt +
                ", data_percentage=" + dataPercentage +
                ", dataPercentage=" + dataPercentageDetail +
                ", charm_authentication=" + charmAuthentication +
                ", receive_charm_reward=" + receiveCharmReward +
                ", myDaily=" + dailyPicks +
                ", myDesire=" + desires +
                ", questions=" + questions +
                ", purpose='" + purpose + '\'' +
                ", position='" + position + '\'' +
                ", position_code='" + positionCode + '\'' +
                ", authentication=" + authentication +
                ", tips_code=" + tipsCode +
                ", update_online_time=" + updateOnlineTime +
                ", user_ext=" + userExt +
                ", user_preferences=" + userPreferences +
                ", gift=" + gift +
                ", label='" + label + '\'' +
                ", stripeCustId='" + stripeCustId + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", userImages=" + userImages +
                ", userInterest=" + userInterest +
                ", waitReplySuperLikeCount=" + waitReplySuperLikeCount +
                ", mRootUserMatchSetting=" + userMatchSetting +
                ", matchUseCount=" + matchUseCount +
                ", resourceID=" + resourceId +
                '}';
    }

    public ArrayList<AnswerRecord> getMyDaily() {
        return dailyPicks;
    }

    public void setCommissions(GiftConfig commissions) {
        this.commissions = commissions;
    }

    public double getFaceScore() {
        return faceScore;
    }

    public int getDataPercentage() {
        return dataPercentage;
    }

    public User withShowDistance(int showDistance) {
        this.showDistance = showDistance;
        return this;
    }

    public void setVipExpiredAt(long vipExpiredAt) {
        this.vipExpiredAt = vipExpiredAt;
    }

    public void setLoginBy(String loginBy) {
        this.loginBy = loginBy;
    }

    /**
     * Does the same as withDistance but returns nothing; the argument is autoboxed, so the stored
     * value is never null.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getTipsCode() {
        return tipsCode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public int getAuthentication() {
        return authentication;
    }

    /**
     * Changes only age; dob and birthdate are left as they are.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setVideoCards(VideoCard videoCards) {
        this.videoCards = videoCards;
    }

    public void setUserLiveBlockTime(Long userLiveBlockTime) {
        this.userLiveBlockTime = userLiveBlockTime;
    }

    public String getDob() {
        return dob;
    }

    public void setRobot(int robot) {
        this.robot = robot;
    }

    public User withGender(String gender) {
        this.gender = gender;
        return this;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isUpdateGender() {
        return isUpdateGender;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public User withDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public void setFbRandomCountryLangPoolPath(String fbRandomCountryLangPoolPath) {
        this.fbRandomCountryLangPoolPath = fbRandomCountryLangPoolPath;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setUserExt(UserExt userExt) {
        this.userExt = userExt;
    }

    public String getCountryName() {
        return countryName;
    }

    public VideoCard getVideoCards() {
        return videoCards;
    }

    public void setUserMatchSetting(UserMatchSetting userMatchSetting) {
        this.userMatchSetting = userMatchSetting;
    }

    public String getLabel() {
        return label;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public void setQuestions(ObjectDiffer questions) {
        this.questions = questions;
    }

    public void setShowDistance(int showDistance) {
        this.showDistance = showDistance;
    }

    public PopularStatus getVideoPopularInfo() {
        return videoPopularInfo;
    }

    /**
     * This is the only getter for deviceId, and it has a different name from the field.
     */
    public String getDeviceIdValue() {
        return deviceId;
    }

    public void setDisplayPicture(String displayPicture) {
        this.displayPicture = displayPicture;
    }

    public void setWaitReplySuperLikeCount(int waitReplySuperLikeCount) {
        this.waitReplySuperLikeCount = waitReplySuperLikeCount;
    }

    public void setBioVideoLength(int bioVideoLength) {
        this.bioVideoLength = bioVideoLength;
    }

    public String getWork() {
        return work;
    }

    public void setUserVideos(ArrayList<UserVideo> userVideos) {
        this.userVideos = userVideos;
    }

    // update_online_time is in seconds
    public long getUpdateOnlineTimeMillis() {
        // The 1000L literal keeps the product in long arithmetic; for example, a stored 90 gives
        // 90000. A stored value above about 9.2e15 seconds would overflow the long.
        return updateOnlineTime * 1000L;
    }

    public void setTipsCode(int tipsCode) {
        this.tipsCode = tipsCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Changes the value that equals and hashCode rely on, in the same way as setId, and returns
     * this same object.
     */
    public User withId(int id) {
        this.id = id;
        return this;
    }

    public int getRobot() {
        return robot;
    }

    public User withDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    public void setFbRandomLangPoolPath(String fbRandomLangPoolPath) {
        this.fbRandomLangPoolPath = fbRandomLangPoolPath;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getRegion() {
        return region;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setBirthdate(long birthdate) {
        this.birthdate = birthdate;
    }

    public String getInterest() {
        return interest;
    }

    public void setRandomVideoCards(VideoCard randomVideoCards) {
        this.randomVideoCards = randomVideoCards;
    }

    public UserExt getUserExt() {
        return userExt;
    }

    public void setIndustry(IndustryBean industry) {
        this.industry = industry;
    }

    /** The video card state: its switch, status, level and expiry. */
    @Expose
    @SerializedName("effect_info")
    public EffectInfo effectInfo;
    /**
     * Holds the LevelInfo object from "level_info", or null when that key is absent.
     */
    @Expose
    @SerializedName("level_info")
    public LevelInfo levelInfo;
    /**
     * This is a top-level int filled from "card_switch" and is distinct from EffectInfo's switch
     * field; nothing here keeps the two in step.
     */
    @Expose
    @SerializedName("card_switch")
    public int cardSwitch;
    @Expose
    @SerializedName("guide_state")
    public int guideState;
    @Expose
    @SerializedName("random_video_count")
    public int randomVideoCount;
    @Expose
    @SerializedName("settings")
    public UserSettings settings;
    /** Until when the user is barred from calls, as the party report answer gives it. */
    @Expose
    @SerializedName("rtc_ban_time")
    public long rtcBanTime;

    /**
     * Returns null when the JSON had no "effect_info" object.
     */
    public EffectInfo getEffectInfo() {
        return effectInfo;
    }

    public LevelInfo getLevelInfo() {
        return levelInfo;
    }

    public int getCardSwitch() {
        return cardSwitch;
    }

    public int getGuideState() {
        return guideState;
    }

    public int getRandomVideoCount() {
        return randomVideoCount;
    }

    public UserSettings getSettings() {
        return settings;
    }

    /**
     * This is the only accessor for rtcBanTime, so reads go through the public field.
     */
    public void setRtcBanTime(long rtcBanTime) {
        this.rtcBanTime = rtcBanTime;
    }

    /** The video card's switch (1 on), level (the chat time left, in seconds) and expiry in seconds. */
    public static final class EffectInfo implements Serializable {
        @Expose
        @SerializedName("switch")
        public int switchState;
        @Expose
        @SerializedName("level")
        public int level;
        @Expose
        @SerializedName("expired_at")
        public long expiredAt;

        public int getSwitch() {
            return switchState;
        }

        public void setSwitch(int switchState) {
            this.switchState = switchState;
        }

        /** The chat time left, which getLevel reads. */
        public void setStatus(int status) {
            // There is no separate status field. This writes level, the same field Gson fills from
            // the "level" key.
            this.level = status;
        }

        public int getLevel() {
            return level;
        }

        /**
         * The value is stored as received; no method here compares it with the current time.
         */
        public long getExpiredAt() {
            return expiredAt;
        }
    }

    /**
     * Wraps a single level from "level". It is separate from EffectInfo's level, even though both
     * read a key of that name inside their own JSON objects.
     */
    public static final class LevelInfo implements Serializable {
        @Expose
        @SerializedName("level")
        public int level;

        public int getLevel() {
            return level;
        }
    }

    /**
     * The four counts are stored independently, and no method derives remainAmount from
     * myCardAmount and usedAmount. Changing one through its setter leaves the other three as they
     * were.
     */
    public static final class VideoCard implements Serializable {

        public static final long SERIAL_VERSION = 1L;
        @Expose
        @SerializedName("my_card_amount")
        public int myCardAmount;
        @Expose
        @SerializedName("used_amount")
        public int usedAmount;
        @Expose
        @SerializedName("remain_amount")
        public int remainAmount;
        @Expose
        @SerializedName("can_gain_amount")
        public int canGainAmount;

        public int getMyCardAmount() {
            return myCardAmount;
        }

        public int getRemainAmount() {
            return remainAmount;
        }

        public int getCanGainAmount() {
            return canGainAmount;
        }

        public void setUsedAmount(int usedAmount) {
            this.usedAmount = usedAmount;
        }

        public void setMyCardAmount(int myCardAmount) {
            this.myCardAmount = myCardAmount;
        }

        public void setRemainAmount(int remainAmount) {
            this.remainAmount = remainAmount;
        }

        public void setCanGainAmount(int canGainAmount) {
            this.canGainAmount = canGainAmount;
        }

        @Override
        public String toString() {
            // The labels use the JSON keys, in a different order from the field declarations,
            // starting with can_gain_amount.
            return "VideoCard{" +
                    "can_gain_amount=" + canGainAmount +
                    ", my_card_amount=" + myCardAmount +
                    ", used_amount=" + usedAmount +
                    ", remain_amount=" + remainAmount +
                    '}';
        }

        public int getUsedAmount() {
            return usedAmount;
        }
    }


    /**
     * This is the record nested under "user_ext". Its id comes from that object's own "id" key and
     * is separate from User.id, so setting one leaves the other unchanged.
     */
    public static final class UserExt implements Serializable {

        public static final long SERIAL_VERSION = 1L;

        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("video_beauty")
        public int videoBeauty;
        @Expose
        @SerializedName("entry_effect_id")
        public int entryEffectId;
        @Expose
        @SerializedName("chat_duration")
        public int chatDuration;
        @Expose
        @SerializedName("entry_effect_expired_at")
        public long entryEffectExpiredAt;
        /**
         * These static final ints are set from literals, so they are compile-time constants that
         * the compiler copies into any code that reads them.
         */
        public static final int ENTRY_NONE = 0;
        public static final int ENTRY_DEFAULT = 1;

        /**
         * This explicit no-argument constructor only calls Object's. Gson can build the object
         * through it, so fields start at their Java defaults before JSON fills them.
         */
        public UserExt() {
            super();
        }

        public long getEntryEffectExpiredAt() {
            return entryEffectExpiredAt;
        }

        public int getEntryEffectId() {
            return entryEffectId;
        }

        public int getChatDuration() {
            return chatDuration;
        }

        public void setEntryEffectId(int entryEffectId) {
            this.entryEffectId = entryEffectId;
        }

        public void setChatDuration(int chatDuration) {
            this.chatDuration = chatDuration;
        }

        public void setEntryEffectExpiredAt(long entryEffectExpiredAt) {
            this.entryEffectExpiredAt = entryEffectExpiredAt;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVideoBeauty() {
            return videoBeauty;
        }

        /** The chat time left after a purchase, as the purchase check reads it. */
        public int getVideoCardStatus() {
            // Reads the same chatDuration field that getChatDuration returns and setChatDuration
            // writes.
            return chatDuration;
        }

        public void setVideoBeauty(int videoBeauty) {
            this.videoBeauty = videoBeauty;
        }

        /**
         * Returns this record's id, the value of its "id" key, which is the same field setId
         * writes.
         */
        public int getUserId() {
            return id;
        }
    }

    /**
     * Represents one uploaded video, as held in User.userVideos. Every field is a primitive or a
     * String mapped from its own key.
     */
    public static final class UserVideo implements Serializable {

        public static final long SERIAL_VERSION = 1L;

        @Expose
        @SerializedName("id")
        public int id;

        @Expose
        @SerializedName("user_id")
        public int userId;

        @Expose
        @SerializedName("video")
        public String video;

        @Expose
        @SerializedName("first_frame")
        public String firstFrame;

        @Expose
        @SerializedName("audit_status")
        public int auditStatus;

        /**
         * The value is stored as received; this class does not sort anything by it.
         */
        @Expose
        @SerializedName("order_by")
        public int orderBy;

        public UserVideo() {
            super();
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getFirstFrame() {
            return firstFrame;
        }

        public int getId() {
            return id;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setFirstFrame(String firstFrame) {
            this.firstFrame = firstFrame;
        }

        public String getVideo() {
            return video;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setOrderBy(int orderBy) {
            this.orderBy = orderBy;
        }


        @Override
        public String toString() {
            // The label reads "UserVideosBean", not the class name, and user_id is printed before
            // id.
            return "UserVideosBean{" +
                    "user_id=" + userId +
                    ", id=" + id +
                    ", video='" + video + '\'' +
                    ", first_frame='" + firstFrame + '\'' +
                    ", audit_status=" + auditStatus +
                    ", order_by=" + orderBy +
                    '}';
        }

        public int getOrderBy() {
            return orderBy;
        }
    }

    /**
     * A live host's switches: the live status (1 when live), whether the host switch and video are
     * on, and whether the host is muted.
     */
    public static final class LiveSettings implements Serializable {
        /**
         * No field here carries Gson annotations, and all of them keep their Java defaults until
         * assigned.
         */
        public int liveStatus;
        public boolean hostSwitchOn;
        public boolean videoEnabled;
        /**
         * A boxed Boolean has three states: null, true and false. isMuted returns it unchanged, so
         * using the result directly in an if statement throws NullPointerException when it is
         * null.
         */
        public Boolean muted;

        public int getLiveStatus() {
            return liveStatus;
        }

        public boolean isHostSwitchOn() {
            return hostSwitchOn;
        }

        public boolean isVideoEnabled() {
            return videoEnabled;
        }

        public Boolean isMuted() {
            return muted;
        }
    }
}

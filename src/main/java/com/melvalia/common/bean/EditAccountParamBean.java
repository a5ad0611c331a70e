/*
 * Collects edits to a user's profile: text fields, five image slots plus an avatar, location names
 * and codes, and a list of videos. getMap flattens them into one string map. Location names,
 * codes, images and descriptive fields go through MapUtil.putOrEmpty. Username, avatar,
 * coordinates, the three my* texts, gender and birthdate go through putIfNotEmpty.
 * addVideoDatasParams then adds ten fixed video keys. setImagesByIndex routes a picked image by
 * slot number and changes the avatar only when it differs from the avatar in AppConfig2's profile.
 * The bean crosses screens as a Parcelable, and the video list travels inside the parcel as a Gson
 * JSON string.
 */
package com.melvalia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calteria.app.AppConfig2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calteria.app.LanguageUtils;
import com.calteria.app.Logger2;
import com.calteria.app.MapUtil;
import com.calteria.app.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EditAccountParamBean implements Parcelable {

    public static int       CONST_TIPS_CODE_0                 = 0;

    public static int       CONST_TIPS_CODE_1                 = 1;

    public static int       CONST_TIPS_CODE_2                 = 2;

    public static int       CONST_AUTHENTICATION_0            = 0;

    public static int       CONST_AUTHENTICATION_1            = 1;

    public static String    CONST_CLEAR_INTEREST              = "-1";

    /**
     * Same text as the key getMap uses for the avatar field.
     */
    public static String    TAG_PICTURE                       = "picture";

    /**
     * Every value here, including height and the coordinates, is held and sent as text, so getMap
     * passes them through without any number formatting.
     */
    public String           username, height, interest, company, school, work, picture, image1,
                    image2, image3, image4, image5, purpose, latitude, longitude, country,
                    province, city, region, countrycode, provincecode, citycode, region_code,
                    myAnswer, myDaily, myDesire;

    /**
     * Entries 0 to 4 of this list become the request slots video_1 to video_5. Entries after the
     * fifth are never sent.
     */
    public ArrayList<User.UserVideo> mUserVideoDatas;

    /**
     * Kept as a string, unlike the long birthday in ApplyPopularParamBean, and passed to the map
     * unchanged.
     */
    public String birthdate;

    public String gender;

    public EditAccountParamBean() {}

    /**
     * Builds four placeholder answers that use no field of this bean. For each questionNo from 0
     * to 3, every property is set to that number. For example, the second entry has answer_type_id
     * 1, contents "1", is_hidden 1 and order_by 1. The result is the Gson JSON array of the four
     * entries.
     */
    public String getAnswerListString() {

        List<QuestionParamBean> paramList = new ArrayList<>();

        for (int questionNo = 0; questionNo < 4; questionNo++) {
            QuestionParamBean paramBean = new QuestionParamBean();
            paramBean.setAnswer_type_id(questionNo);
            paramBean.setContents(questionNo + "");
            paramBean.setIs_hidden(questionNo);
            paramBean.setOrder_by(questionNo);
            paramList.add(paramBean);

        }

        // The list is serialized once for the debug log and again for the return value, so both
        // calls produce the same text.
        Logger2.debug("paramList = " + new Gson().toJson(paramList));
        return new Gson().toJson(paramList);
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getCity() {
        return city;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getCompany() {
        return company;
    }

    public String getCountry() {
        return country;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public String getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage4() {
        return image4;
    }

    public String getImage5() {
        return image5;
    }

    public String getInterest() {
        return interest;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Which of the two MapUtil helpers handles a key decides how an empty or null field reaches
     * the request. Keep each key's helper unchanged when you edit this list.
     */
    public Map<String, String> getMap() {

        Map<String, String> dataMap = new HashMap<>();
        MapUtil.putOrEmpty(dataMap, "image1", image1);
        MapUtil.putOrEmpty(dataMap, "image2", image2);
        MapUtil.putOrEmpty(dataMap, "image3", image3);
        MapUtil.putOrEmpty(dataMap, "image4", image4);
        MapUtil.putOrEmpty(dataMap, "image5", image5);

        MapUtil.putOrEmpty(dataMap, "height", height);
        MapUtil.putOrEmpty(dataMap, "interest", interest);
        MapUtil.putOrEmpty(dataMap, "company", company);
        MapUtil.putOrEmpty(dataMap, "school", school);
        MapUtil.putOrEmpty(dataMap, "work", work);
        MapUtil.putOrEmpty(dataMap, "purpose", purpose);

        MapUtil.putIfNotEmpty(dataMap, "username", username);
        MapUtil.putIfNotEmpty(dataMap, "picture", picture);
        MapUtil.putIfNotEmpty(dataMap, "latitude", latitude);
        MapUtil.putIfNotEmpty(dataMap, "longitude", longitude);
        MapUtil.putIfNotEmpty(dataMap, "myAnswer", myAnswer);
        MapUtil.putIfNotEmpty(dataMap, "myDaily", myDaily);
        MapUtil.putIfNotEmpty(dataMap, "myDesire", myDesire);

        MapUtil.putOrEmpty(dataMap, "country", country);
        MapUtil.putOrEmpty(dataMap, "province", province);
        MapUtil.putOrEmpty(dataMap, "city", city);
        MapUtil.putOrEmpty(dataMap, "region", region);

        // A missing country code falls back to LanguageUtils.getCountryCode().
        String code = countrycode;
        if (TextUtils.isEmpty(code)) {
            code = LanguageUtils.getCountryCode();
        }

        // The fallback may be empty too, so the upper-casing runs only on a non-empty value, which
        // also keeps toUpperCase away from null. Locale.US makes "us" become "US" whatever the
        // device language, where some locales would map 'i' to a different capital.
        if (!TextUtils.isEmpty(code)) {
            code = code.toUpperCase(Locale.US);
        }

        MapUtil.putOrEmpty(dataMap, "countrycode", code);
        // Only the country code gets the fallback and upper-casing. The province, city and region
        // codes are passed as stored.
        MapUtil.putOrEmpty(dataMap, "provincecode", provincecode);
        MapUtil.putOrEmpty(dataMap, "citycode", citycode);
        MapUtil.putOrEmpty(dataMap, "region_code", region_code);

        MapUtil.putIfNotEmpty(dataMap, "gender", gender);
        MapUtil.putIfNotEmpty(dataMap, "birthdate", birthdate);
        // Added last, after every profile field.
        addVideoDatasParams(dataMap);

        return dataMap;

    }

    /**
     * Always writes ten keys, first_frame_1 to first_frame_5 and video_1 to video_5. Each pos from
     * 1 to 5 reads list entry pos - 1. A null list, a list that is too short or a null entry
     * leaves both values as "". For example, a two-entry list fills slots 1 and 2, and slots 3 to
     * 5 get "". The first_frame key takes getFirstFrame and the video key takes getVideo.
     */
    private void addVideoDatasParams(Map<String, String> parmaMap) {

        for (int pos = 1; pos < 6; pos++) {
            String videoId = "", videoPath = "";
            if (this.mUserVideoDatas != null && (pos - 1) < this.mUserVideoDatas.size()) {
                User.UserVideo userVideo = this.mUserVideoDatas.get(pos - 1);
                if (userVideo != null) {
                    videoId = userVideo.getVideo();
                    videoPath = userVideo.getFirstFrame();
                }
            }

            MapUtil.putOrEmpty(parmaMap, "first_frame_" + pos, videoPath);

            MapUtil.putOrEmpty(parmaMap, "video_" + pos, videoId);
        }

    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public String getMyDaily() {
        return myDaily;
    }

    public String getMyDesire() {
        return myDesire;
    }

    public String getPicture() {
        return picture;
    }

    public String getProvince() {
        return province;
    }

    public String getProvincecode() {
        return provincecode;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRegion() {
        return region;
    }

    public String getRegion_code() {
        return region_code;
    }

    public String getSchool() {
        return school;
    }

    public String getUsername() {
        return username;
    }

    public String getWork() {
        return work;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public void setImage5(String image5) {
        this.image5 = image5;
    }

    /**
     * Counts null and "" as the same value. For example, (null, "") gives true, ("a", null) gives
     * false and ("a", "a") gives true. Only two non-empty strings are compared with equals.
     */
    public static boolean isStringEqual(String text1, String text2) {
        boolean empty1 = TextUtils.isEmpty(text1);
        boolean empty2 = TextUtils.isEmpty(text2);
        if (empty1 != empty2) {
            return false;
        }
        if (!empty1) {
            return text1.equals(text2);
        }
        return true;
    }

    public void setImagesByIndex(int index, String imgUri) {
        // A null or empty URI is stored as "", so the image fields hold "" rather than null.
        if (TextUtils.isEmpty(imgUri)) {
            imgUri = "";
        }
        switch (index) {
            case 0:
                // 头像只有真正有修改的情况下才赋值
                if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null
                                && !isStringEqual(AppConfig2.getProfile().getUser().getPicture(), imgUri)) {
                    this.picture = imgUri;
                }
                break;
            case 1:
                // Slots 1 to 5 are assigned with no comparison against the profile. Any index
                // outside 0 to 5 falls to default and changes nothing.
                this.image1 = imgUri;
                break;
            case 2:
                this.image2 = imgUri;
                break;
            case 3:
                this.image3 = imgUri;
                break;
            case 4:
                this.image4 = imgUri;
                break;
            case 5:
                this.image5 = imgUri;
                break;

            default:
                break;
        }
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public void setMyDaily(String myDaily) {
        this.myDaily = myDaily;
    }

    public void setMyDesire(String myDesire) {
        this.myDesire = myDesire;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvincecode(String provincecode) {
        this.provincecode = provincecode;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideos(ArrayList<User.UserVideo> list) {
        // Keeps the list passed in rather than a copy, so later changes to that list show up in
        // getMap and in the parcel.
        this.mUserVideoDatas = list;
    }

    public void setWork(String work) {
        this.work = work;
    }

    @Override
    public String toString() {
        // Lists every field. The video list is printed through its own toString.
        StringBuilder sb = new StringBuilder();

        sb.append("EditAccountParamBean{").append("username='").append(username).append('\'')
                        .append(", height='").append(height).append('\'').append(", interest='")
                        .append(interest).append('\'').append(", company='").append(company)
                        .append('\'').append(", school='").append(school).append('\'')
                        .append(", work='").append(work).append('\'').append(", picture='")
                        .append(picture).append('\'').append(", image1='").append(image1)
                        .append('\'').append(", image2='").append(image2).append('\'')
                        .append(", image3='").append(image3).append('\'').append(", image4='")
                        .append(image4).append('\'').append(", image5='").append(image5)
                        .append('\'').append(", purpose='").append(purpose).append('\'')
                        .append(", latitude='").append(latitude).append('\'')
                        .append(", longitude='").append(longitude).append('\'')
                        .append(", country='").append(country).append('\'').append(", province='")
                        .append(province).append('\'').append(", city='").append(city).append('\'')
                        .append(", region='").append(region).append('\'')
                        .append(", countrycode='").append(countrycode).append('\'')
                        .append(", provincecode='").append(provincecode).append('\'')
                        .append(", citycode='").append(citycode).append('\'')
                        .append(", region_code='").append(region_code).append('\'')
                        .append(", myAnswer='").append(myAnswer).append('\'')
                        .append(", myDaily='").append(myDaily).append('\'')
                        .append(", myDesire='").append(myDesire).append('\'')
                        .append(", mUserVideoDatas=").append(mUserVideoDatas)
                        .append(", birthdate='").append(birthdate).append('\'').append(", gender='")
                        .append(gender).append('\'').append('}');

        return sb.toString();
    }

    public static final Creator<EditAccountParamBean> CREATOR   = new Creator<EditAccountParamBean>() {
                                                                    public EditAccountParamBean createFromParcel(
                                                                                    Parcel in) {
                                                                        // Delegates to the Parcel constructor, which must
                                                                        // read fields in writeToParcel's order.
                                                                        return new EditAccountParamBean(in);
                                                                    }

                                                                    public EditAccountParamBean[] newArray(
                                                                                    int size) {
                                                                        return new EditAccountParamBean[size];
                                                                    }
                                                                };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are read back by position in the Parcel constructor, so any field added or moved
        // here must change there at the same point.
        dest.writeString(this.username);
        dest.writeString(this.height);
        dest.writeString(this.interest);
        dest.writeString(this.company);
        dest.writeString(this.school);
        dest.writeString(this.work);
        dest.writeString(this.picture);
        dest.writeString(this.image1);
        dest.writeString(this.image2);
        dest.writeString(this.image3);
        dest.writeString(this.image4);
        dest.writeString(this.image5);
        dest.writeString(this.purpose);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.region);
        dest.writeString(this.countrycode);
        dest.writeString(this.provincecode);
        dest.writeString(this.citycode);
        dest.writeString(this.region_code);
        dest.writeString(this.myAnswer);
        dest.writeString(this.myDaily);
        dest.writeString(this.myDesire);

        // The video list is written as one JSON string instead of parcelable items. A null list is
        // written by Gson as the text "null".
        dest.writeString(new Gson().toJson(this.mUserVideoDatas));

        dest.writeString(this.birthdate);
        dest.writeString(this.gender);
    }

    public EditAccountParamBean(Parcel in) {
        this.username = in.readString();
        this.height = in.readString();
        this.interest = in.readString();
        this.company = in.readString();
        this.school = in.readString();
        this.work = in.readString();
        this.picture = in.readString();
        this.image1 = in.readString();
        this.image2 = in.readString();
        this.image3 = in.readString();
        this.image4 = in.readString();
        this.image5 = in.readString();
        this.purpose = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.region = in.readString();
        this.countrycode = in.readString();
        this.provincecode = in.readString();
        this.citycode = in.readString();
        this.region_code = in.readString();
        this.myAnswer = in.readString();
        this.myDaily = in.readString();
        this.myDesire = in.readString();
        // The TypeToken keeps the generic element type, so entries come back as User.UserVideo
        // objects rather than Gson's generic maps. A "null" string gives back a null list.
        this.mUserVideoDatas = new Gson().fromJson(in.readString(),
                        new TypeToken<ArrayList<User.UserVideo>>() {}.getType());
        this.birthdate = in.readString();
        this.gender = in.readString();
    }

}

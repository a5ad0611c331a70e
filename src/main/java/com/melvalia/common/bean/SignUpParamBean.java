package com.melvalia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.calteria.app.MapUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A sign-in or sign-up request: how the user signs in (login_by "facebook", "google" or
 * "manual"), the provider's id and token or the email and password, and the device fields. getMap
 * turns it into form fields; it is parcelable so it can pass between the sign-up screens.
 */
public class SignUpParamBean implements Parcelable {

    /**
     * The oauth answer's type for an account that does not exist yet.
     */
    public static final String NEW_USER = "new_user";
    public static final String ACTIVE_TAG_LOGIN = "login";
    public static final String ACTIVE_TAG_REGISTER = "register";

    /**
     * Dating purposes: the key sent to the server and the label shown.
     */
    public static final Pair<String, String> PURPOSE_ALL = new Pair<>("0", "All");
    public static final Pair<String, String> PURPOSE_IN_A_RELATIONSHIP = new Pair<>("1", "In a relationship");
    public static final Pair<String, String> PURPOSE_MAKE_FRIENDS = new Pair<>("2", "Make friends");
    public static final Pair<String, String> PURPOSE_NETWORKING = new Pair<>("3", "Networking");

    /**
     * The label of a purpose key, or "" for a key none of them has.
     */
    public static String getPurposeString(String key) {
        // Keys are compared with equals on the constant side, so a null key also yields "".
        // Example: "2" gives "Make friends".
        for (Pair<String, String> purpose : new Pair[]{PURPOSE_ALL, PURPOSE_IN_A_RELATIONSHIP, PURPOSE_MAKE_FRIENDS, PURPOSE_NETWORKING}) {
            if (purpose.first.equals(key)) {
                return purpose.second;
            }
        }
        return "";
    }

    /**
     * Each field is sent under its own name by getMap and has a fixed slot in the parcel order.
     */
    public String login_by, social_unique_id, access_token, email, password, code, gender, lang,
            device_type, device_id, device_token, app_version, match_constellation, interest;

    public SignUpParamBean() {
    }

    /**
     * Form field names equal the field names, so renaming a field changes what the server
     * receives. A new map is built on every call.
     */
    public Map<String, String> getMap() {
        Map<String, String> dataMap = new HashMap<>();
        MapUtil.putIfNotEmpty(dataMap, "login_by", login_by);
        MapUtil.putIfNotEmpty(dataMap, "social_unique_id", social_unique_id);
        MapUtil.putIfNotEmpty(dataMap, "access_token", access_token);
        MapUtil.putIfNotEmpty(dataMap, "email", email);
        MapUtil.putIfNotEmpty(dataMap, "password", password);
        MapUtil.putIfNotEmpty(dataMap, "code", code);
        MapUtil.putIfNotEmpty(dataMap, "gender", gender);
        MapUtil.putIfNotEmpty(dataMap, "lang", lang);
        MapUtil.putIfNotEmpty(dataMap, "device_type", device_type);
        MapUtil.putIfNotEmpty(dataMap, "device_id", device_id);
        MapUtil.putIfNotEmpty(dataMap, "device_token", device_token);
        MapUtil.putIfNotEmpty(dataMap, "app_version", app_version);
        MapUtil.putIfNotEmpty(dataMap, "match_constellation", match_constellation);
        MapUtil.putIfNotEmpty(dataMap, "interest", interest);
        return dataMap;
    }

    public String getLogin_by() {
        return login_by;
    }

    public void setLogin_by(String login_by) {
        this.login_by = login_by;
    }

    public void setSocial_unique_id(String social_unique_id) {
        this.social_unique_id = social_unique_id;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGender() {
        return gender;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setMatch_constellation(String match_constellation) {
        this.match_constellation = match_constellation;
    }

    /**
     * The chosen interests' ids, comma separated.
     */
    public void setInterest(String interest) {
        this.interest = interest;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added to both at the
     * same position, or every later field shifts.
     */
    public SignUpParamBean(Parcel in) {
        login_by = in.readString();
        social_unique_id = in.readString();
        access_token = in.readString();
        email = in.readString();
        password = in.readString();
        code = in.readString();
        gender = in.readString();
        lang = in.readString();
        device_type = in.readString();
        device_id = in.readString();
        device_token = in.readString();
        app_version = in.readString();
        match_constellation = in.readString();
        interest = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor. A null field is written as null and reads
        // back as null.
        dest.writeString(login_by);
        dest.writeString(social_unique_id);
        dest.writeString(access_token);
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(code);
        dest.writeString(gender);
        dest.writeString(lang);
        dest.writeString(device_type);
        dest.writeString(device_id);
        dest.writeString(device_token);
        dest.writeString(app_version);
        dest.writeString(match_constellation);
        dest.writeString(interest);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held.
        return 0;
    }

    /**
     * Parcelable needs this to rebuild the bean from an Intent or Bundle between the sign-up
     * screens.
     */
    public static final Creator<SignUpParamBean> CREATOR = new Creator<SignUpParamBean>() {
        @Override
        public SignUpParamBean createFromParcel(Parcel in) {
            return new SignUpParamBean(in);
        }

        @Override
        public SignUpParamBean[] newArray(int size) {
            return new SignUpParamBean[size];
        }
    };
}

/*
 * Holds the chosen random-match filters for gender, country and language, each as a key for the
 * request and a value used only in logging. getMap turns the keys into request parameters and
 * checks each one against the saved account filters, so that a "both" choice can clear a stored
 * filter. As a side effect, getMap also logs the selection and fires three analytics events. The
 * Parcel methods carry all six strings between components in a fixed order.
 */
package com.melvalia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calteria.app.AccountInfo;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.AppConfigManager;
import com.calteria.app.AppContext;
import com.calteria.app.Logger2;
import com.calteria.app.CoinManager;
import java.util.HashMap;
import java.util.Map;

public class RandomFilterParamBean implements Parcelable {

    /**
     * The key is what goes into the request, lower-cased; the value is only logged.
     */
    public String genderKey;
    public String genderValue;

    public String countryKey;
    public String countryValue;

    public String languageKey;
    public String languageValue;

    public RandomFilterParamBean(String genderKey, String genderValue, String countryKey, String countryValue, String languageKey, String languageValue) {
        this.genderKey = genderKey;
        this.genderValue = genderValue;
        this.countryKey = countryKey;
        this.countryValue = countryValue;
        this.languageKey = languageKey;
        this.languageValue = languageValue;
    }

    public String getCountryKey() {
        return countryKey;
    }

    public String getCountryValue() {
        return countryValue;
    }

    public String getGenderKey() {
        return genderKey;
    }

    public String getGenderValue() {
        return genderValue;
    }

    public String getLanguageKey() {
        return languageKey;
    }

    public String getLanguageValue() {
        return languageValue;
    }

    public Map<String, Object> getMap() {
        // Read before the map is built, but it only decides which analytics events fire, not which
        // filters are sent.
        boolean vip = CoinManager.getInstance().isVip();
        Map<String, Object> map = new HashMap<>();
        AccountInfo accountInfo = AppConfigManager.getUserInfoEditor();
        // a profile without preferences yet has no filter saved
        if (accountInfo == null) accountInfo = new AccountInfo();

        // Gender is sent whenever it is not "both". "both" is also sent as-is when the account
        // already has a saved video gender; with no saved gender, "both" is left out.
        if (!TextUtils.isEmpty(genderKey) && (!TextUtils.isEmpty(accountInfo.getVideoGender()) || !EditAccountParamBean.isStringEqual(genderKey, "both"))) {
            map.put("video_gender", genderKey.toLowerCase());
        }
        // Country and language follow a different rule: a specific key is sent lower-cased, and
        // "both" becomes an empty string only when the account has a saved filter. For example,
        // countryKey "both" with a saved country sends video_country "", and with nothing saved
        // sends no key.
        if (!TextUtils.isEmpty(countryKey)) {
            if (!EditAccountParamBean.isStringEqual(countryKey, "both")) {
                map.put("video_country", countryKey.toLowerCase());
            } else if (!TextUtils.isEmpty(accountInfo.getVideoCountry())) {
                map.put("video_country", "");
            }
        }
        if (!TextUtils.isEmpty(languageKey)) {
            if (!EditAccountParamBean.isStringEqual(languageKey, "both")) {
                map.put("video_lang", languageKey.toLowerCase());
            } else if (!TextUtils.isEmpty(accountInfo.getVideoLang())) {
                map.put("video_lang", "");
            }
        }

        Logger2.d("选中了 Key：gender = " + genderKey + ", country = " + countryKey + ", lang = " + languageKey);
        Logger2.d("选中了：gender = " + genderValue + ", country = " + countryValue + ", lang = " + languageValue);

        // 随机筛选埋点
        if (vip) {
            AnalyticsHelper.onEvent(AppContext.getContext(), String.format("random_filter_gender_%s_final", genderKey));
            AnalyticsHelper.onEvent(AppContext.getContext(), String.format("random_filter_country_%s_final", countryKey));
            AnalyticsHelper.onEvent(AppContext.getContext(), String.format("random_filter_language_%s_final", languageKey));
        } else {
            AnalyticsHelper.onEvent(AppContext.getContext(), String.format("random_filter_gender_%s_final", "both"));
            AnalyticsHelper.onEvent(AppContext.getContext(), String.format("random_filter_country_%s_final", "both"));
            AnalyticsHelper.onEvent(AppContext.getContext(), String.format("random_filter_language_%s_final", "both"));
        }
        return map;
    }

    public void setCountryKey(String countryKey) {
        this.countryKey = countryKey;
    }

    public void setCountryValue(String countryValue) {
        this.countryValue = countryValue;
    }

    public void setGenderKey(String genderKey) {
        this.genderKey = genderKey;
    }

    public void setGenderValue(String genderValue) {
        this.genderValue = genderValue;
    }

    public void setLanguageKey(String languageKey) {
        this.languageKey = languageKey;
    }

    public void setLanguageValue(String languageValue) {
        this.languageValue = languageValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // The write order must match the Parcel constructor's read order exactly.
        parcel.writeString(genderKey);
        parcel.writeString(genderValue);
        parcel.writeString(countryKey);
        parcel.writeString(countryValue);
        parcel.writeString(languageKey);
        parcel.writeString(languageValue);
    }

    public RandomFilterParamBean(Parcel parcel) {
        genderKey = parcel.readString();
        genderValue = parcel.readString();
        countryKey = parcel.readString();
        countryValue = parcel.readString();
        languageKey = parcel.readString();
        languageValue = parcel.readString();
    }

    public static final Parcelable.Creator<RandomFilterParamBean> CREATOR = new Parcelable.Creator<RandomFilterParamBean>() {

        @Override
        public RandomFilterParamBean createFromParcel(Parcel source) {
            return new RandomFilterParamBean(source);
        }

        @Override
        public RandomFilterParamBean[] newArray(int size) {
            return new RandomFilterParamBean[size];
        }
    };
}

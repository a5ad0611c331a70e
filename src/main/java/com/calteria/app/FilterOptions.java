package com.calteria.app;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The countries and languages that the match filters offer, as the server sends them.
 */
@Keep
public class FilterOptions {
    @Expose
    @SerializedName("countryCodes")
    public List<Country> countryCodes;
    @Expose
    @SerializedName("languages")
    public List<Language> languages;

    public List<Country> getCountryCodes() {
        return countryCodes;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    /**
     * A country filter option; the code "both" stands for all countries.
     */
    @Keep
    public static class Country {
        /**
         * Language reuses these fields. For both classes the code "both" selects all, and any
         * other code selects one entry.
         */
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("name")
        public String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A language filter option; the code "both" stands for all languages.
     */
    @Keep
    public static class Language extends Country {
    }
}

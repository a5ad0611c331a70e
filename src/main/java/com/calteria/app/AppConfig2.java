/*
 * Keeps app-wide state in static fields: the signed-in LoginSession, the last sign-in answers, and
 * lists of gifts, effects, countries and languages. Each list and the profile is read lazily from
 * PreferenceStore under a "const_..." key, passed through TextCodec.decode and parsed with Gson.
 * The setters store the value in memory and write it back as Gson JSON through TextCodec.encode.
 * updateProfile also tells CoinManager when VIP status appears or changes. resetSession and
 * clearCache null the in-memory copies, so the getters reload from preferences on their next call.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AppConfig2 {
    public static UserApi configService = ApiClient.getInstance().create(UserApi.class);
    public static Gson gson = new Gson();

    @Nullable
    public static LoginSession profile;
    public static String same_gift_id = "";
    /**
     * The last Facebook or Google sign-in answer; the social login reads its user.
     */
    public static LoginResponse loginResponse;
    /**
     * The last password sign-in answer; a social sign-up falls back to its profile's social id.
     */
    public static TokenInfo cachedUser;
    /**
     * A null in these cached fields means not loaded yet, and the matching getter reads
     * preferences.
     */
    public static ServerConfig defConfiguration = null;
    public static List<GiftBean> gifts = null;
    public static List<EffectBean> effects = null;
    public static List<FilterOptions.Country> countryCodes = null;
    public static List<FilterOptions.Language> regions = null;
    public static List<Pair<String, String>> gender = null;

    static {
        // Runs at class load. Any failure while reading or parsing the saved profile is printed
        // and the stored key is removed, so the same value is not parsed again on the next start.
        try {
            String value_profile = PreferenceStore.getStringOr(AppContext.getContext(), "const_profile",
                    "");
            if (!TextUtils.isEmpty(value_profile)) {
                profile = gson.fromJson(TextCodec.decode(value_profile), LoginSession.class);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            PreferenceStore.remove2("const_profile");
        }
    }

    public static List<EffectBean> getEffects() {
        // With nothing stored, a fresh empty list is returned and not cached. A later call reads
        // preferences again, and additions to that list are not kept.
        if(effects == null){
            String value_effects = PreferenceStore.getStringOr(AppContext.getContext(), "const_effect_list",
                    "");
            if (TextUtils.isEmpty(value_effects)) {
                return new ArrayList<EffectBean>();
            } else {
                effects = gson.fromJson(TextCodec.decode(value_effects),
                        new TypeToken<List<EffectBean>>() {
                        }.getType());
            }
        }
        return effects;
    }

    public static List<Pair<String, String>> getGenderOptions() {
        // The list is built once, in the order "both", "male", "female", and the same instance is
        // returned from then on.
        if(gender == null){
            gender = new ArrayList<>();
            gender.add(new Pair("both","All"));
            gender.add(new Pair("male","Boys"));
            gender.add(new Pair("female","Girls"));
        }
        return gender;
    }

    public static List<FilterOptions.Country> getCountryCodes() {
        if(countryCodes == null){
            String value_country_codes = PreferenceStore.getStringOr(AppContext.getContext(), "const_country_code_beans",
                    "");
            if (TextUtils.isEmpty(value_country_codes)) {
                return new ArrayList<FilterOptions.Country>();
            } else {
                countryCodes = gson.fromJson(TextCodec.decode(value_country_codes),
                        new TypeToken<List<FilterOptions.Country>>() {
                        }.getType());
            }
        }

        return countryCodes;
    }

    public static void setProfile(LoginSession plv) {
        // Passing replace as false means CoinManager hears only of a first VIP user or a changed
        // VIP value.
        updateProfile(plv, false);
    }

    public static void setCountryCodes(List<FilterOptions.Country> countries) {
        // A null argument keeps the current list, or an empty new one, and only writes it back.
        // Otherwise the list is rebuilt with a "both"/"All" entry first, so passing 2 countries
        // stores 3 entries.
        if (countryCodes == null) countryCodes = new ArrayList<FilterOptions.Country>();
        if (countries != null) {
            countryCodes.clear();
            FilterOptions.Country data1 = new FilterOptions.Country();
            data1.setCode("both");
            data1.setName("All");
            countryCodes.add(data1);
            countryCodes.addAll(countries);
        }
        String json = gson.toJson(countryCodes);
        PreferenceStore.setString(AppContext.getContext(), "const_country_code_beans",
                TextCodec.encode(json));
    }

    public static void setLanguages(List<FilterOptions.Language> list) {
        // Works the same as setCountryCodes, with a leading "both"/"All" language, stored under
        // "const_language_beans".
        if (regions == null) regions = new ArrayList<FilterOptions.Language>();
        if (list != null) {
            regions.clear();
            FilterOptions.Language data2 = new FilterOptions.Language();
            data2.setCode("both");
            data2.setName("All");
            regions.add(data2);
            regions.addAll(list);
        }
        String json = gson.toJson(regions);
        PreferenceStore.setString(AppContext.getContext(), "const_language_beans",
                TextCodec.encode(json));
    }

    public static void updateProfile(LoginSession plv, boolean replace) {
        // A null session is ignored: nothing is notified, cached or stored.
        if (plv != null) {
            SessionPrefs.setProfileUpdateTime(System.currentTimeMillis());
            // Notify only when the status is first set or differs from the stored profile
            if (profile == null || profile.getUser() == null) {
                // With no stored user, notify when replace is set or the new user has vip 1. A
                // first non-VIP sign-in with replace false sends nothing. plv.getUser() is read
                // here without a check, so plv must carry a user.
                if (replace || plv.getUser().getVip() == 1) {
                    CoinManager.getInstance().notifyVipChanged(plv.getUser().getVip() == 1, replace);
                }
            } else if (replace || profile.getUser().getVip() != plv.getUser().getVip()) {
                CoinManager.getInstance().notifyVipChanged(plv.getUser().getVip() == 1, replace);
            }
            // Memory is updated before the encoded JSON is written to preferences.
            profile = plv;
            String json = gson.toJson(plv);
            PreferenceStore.setString(AppContext.getContext(), "const_profile",
                    TextCodec.encode(json));
            PreferenceStore.setLong(AppContext.getContext(), "pref_key_request_profile_time",
                    SystemClock.elapsedRealtime());
        }
    }

    @Nullable
    public static LoginSession getProfile() {
        // Reloads a profile dropped by resetSession. It returns null when nothing is stored, and
        // unlike the static block it catches no parse errors.
        if (profile == null) {
            String value_profile = PreferenceStore.getStringOr(AppContext.getContext(), "const_profile",
                    "");
            if (!TextUtils.isEmpty(value_profile)) {
                profile = gson.fromJson(TextCodec.decode(value_profile), LoginSession.class);
            }
        }
        return profile;
    }

    public static List<GiftBean> getGifts() {
        // Loads like getEffects: an empty list is returned uncached when nothing is stored under
        // "const_gift_list".
        if(gifts == null){
            String value_gift_list = PreferenceStore.getStringOr(AppContext.getContext(), "const_gift_list",
                    "");
            if (TextUtils.isEmpty(value_gift_list)) {
                return new ArrayList<GiftBean>();
            } else {
                gifts = gson.fromJson(TextCodec.decode(value_gift_list),
                        new TypeToken<List<GiftBean>>() {
                        }.getType());
            }
        }
        return gifts;
    }

    public static List<FilterOptions.Language> getLanguages() {
        // Reads the list written by setLanguages, so a loaded list starts with the "All" entry.
        if(regions == null){
            String value_language_list = PreferenceStore.getStringOr(AppContext.getContext(), "const_language_beans",
                    "");
            if (TextUtils.isEmpty(value_language_list)) {
                return new ArrayList<FilterOptions.Language>();
            } else {
                regions = gson.fromJson(TextCodec.decode(value_language_list),
                        new TypeToken<List<FilterOptions.Language>>() {
                        }.getType());
            }
        }
        return regions;
    }

    /**
     * Forgets the signed-in session held in memory, once logout has removed its stored copy.
     */
    public static void resetSession() {
        // Only memory is cleared, and the stored profile key is left to the logout code.
        profile = null;
        loginResponse = null;
        cachedUser = null;
    }

    /**
     * Drops the in-memory gift and effect lists whose stored copies logout removed, so they load
     * again.
     */
    public static void clearCache() {
        // The country and language lists stay cached.
        gifts = null;
        effects = null;
    }
}

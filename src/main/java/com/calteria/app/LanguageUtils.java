package com.calteria.app;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The device's language and country, as sent to the server and used for push topics.
 */
public class LanguageUtils {

    public static String getLanguage() {
        // This is the locale's language code, for example "en".
        return Locale.getDefault().getLanguage();
    }

    public static String getCurrentLanguage() {
        return getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * The SIM or network country, else the locale's country.
     */
    public static String getCountryCode() {
        String code = null;
        try {
            TelephonyManager tm = (TelephonyManager) AppContext.get().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // The SIM country comes first, then the network country, then the locale's
                // country.
                code = tm.getSimCountryIso();
                if (TextUtils.isEmpty(code)) {
                    code = tm.getNetworkCountryIso();
                }
            }
        } catch (RuntimeException e) {
            Logger2.e("LanguageUtils", e);
        }
        // Uppercasing with Locale.US keeps 'i' from becoming a dotted capital under a Turkish
        // locale: "tr" becomes "TR".
        return TextUtils.isEmpty(code) ? getCountry() : code.toUpperCase(Locale.US);
    }

    /**
     * The push topic of the device language, e.g. "lang_en".
     */
    public static String getLanguageTopic() {
        return "lang_" + getLanguage();
    }

    /**
     * The push topic of the device locale, e.g. "locale_en_US".
     */
    public static String getLocaleTopic() {
        // An empty country gives a topic such as "locale_en_".
        return "locale_" + getLanguage() + "_" + getCountry();
    }
}

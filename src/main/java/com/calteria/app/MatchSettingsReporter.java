/*
 * Turns match-setting choices into analytics events through AnalyticsHelper with the application
 * context. Each reporter maps a raw value to fixed event names or labels. The age and distance
 * reporters send the raw value first, then a second event with a bucket label when the value falls
 * into one.
 */
package com.calteria.app;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class MatchSettingsReporter {

    public static void reportHoroscope(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Ids are matched as exact comma-separated tokens, so "1,12" fires the first and twelfth
        // events but not the tenth, and " 2" with a space matches nothing. A repeated id still
        // fires its event once.
        List<String> zodiacList = Arrays.asList(id.split(","));
        if (zodiacList.contains("1")) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "me_customize_horoscope_ram");
        }
        if (zodiacList.contains("2")) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "me_customize_horoscope_bull");
        }
        if (zodiacList.contains("3")) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "me_customize_horoscope_twins");
        }
        if (zodiacList.contains("4")) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "me_customize_horoscope_crab");
        }
        if (zodiacList.contains("5")) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "me_customize_horoscope_lion");
        }
        if (zodiacList.contains("6")) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "me_customize_horoscope_virgin");
        }
        if (zodiacList.contains("7")) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "me_customize_horoscope_scales");
        }
        if (zodiacList.contains("8")) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "me_customize_horoscope_scorpion");
        }
        if (zodiacList.contains("9")) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "me_customize_horoscope_archer");
        }
        if (zodiacList.contains("10")) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "me_customize_horoscope_goat");
        }
        if (zodiacList.contains("11")) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "me_customize_horoscope_water Carrier");
        }
        if (zodiacList.contains("12")) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "me_customize_horoscope_fish");
        }
    }

    public static void reportGender(String gender) {
        String event;
        // gender must be non-null; any value other than male or female, in any letter case,
        // reports unlimited.
        if (gender.equalsIgnoreCase("male")) {
            event = "me_matchsettings_man";
        } else if (gender.equalsIgnoreCase("female")) {
            event = "me_matchsettings_woman";
        } else {
            event = "me_matchsettings_unlimited";
        }
        AnalyticsHelper.onEvent(AppContext.getContext(), event);
    }

    public static void reportAgeRange(int minAge, int maxAge) {
        AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "me_matchsettings_age", minAge + "_" + maxAge);
        String event = "";
        // A bucket is sent only when the whole range fits inside it. E.g. 22 to 24 adds "20_25",
        // while 18 to 30 or 18 to 20 send only their raw labels "18_30" or "18_20".
        if (minAge >= 18 && maxAge < 20) {
            event = "18_20";
        } else if (minAge >= 20 && maxAge < 25) {
            event = "20_25";
        } else if (minAge >= 25 && maxAge <= 30) {
            event = "25_30";
        }
        if (TextUtils.isEmpty(event)) {
            return;
        }
        AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "me_matchsettings_age", event);
    }

    public static void reportDistance(int distance) {
        AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "matchsettings_distance", distance + "");
        String event = null;
        // Upper bounds are exclusive except 100. E.g. 45 sends "45" and then "40_60"; negative
        // values or values above 100 send only the raw label.
        if (distance >= 0 && distance < 20) {
            event = "0_20";
        } else if (distance >= 20 && distance < 40) {
            event = "20_40";
        } else if (distance >= 40 && distance < 60) {
            event = "40_60";
        } else if (distance >= 60 && distance < 80) {
            event = "60_80";
        } else if (distance >= 80 && distance <= 100) {
            event = "80_100";
        }
        if (!TextUtils.isEmpty(event)) {
            AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "matchsettings_distance", event);
        }
    }
}

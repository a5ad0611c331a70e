package com.calteria.app;

import android.util.Pair;

import com.melvalia.common.bean.SignUpParamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pick lists of the match settings page: constellations, dating purposes and genders, each
 * option the key sent to the server and the label shown.
 */
public class ListOptions {

    public static List<Option> constellationOptions() {
        List<Option> options = new ArrayList<>();
        // The "all" entry is listed ahead of the twelve signs.
        options.add(new Option(ConstellationOptions.Constellations.ALL));
        for (int zodiacId = 1; zodiacId <= 12; zodiacId++) {
            // Keys are the sign numbers 1 to 12 as text, e.g. "3" for the third, with
            // ZodiacResources giving the label.
            options.add(new Option(String.valueOf(zodiacId), ZodiacResources.getStarName(zodiacId)));
        }
        return options;
    }

    public static List<Option> purposeOptions() {
        List<Option> options = new ArrayList<>();
        // Each purpose constant is a key and label pair, read through Option(Pair).
        options.add(new Option(SignUpParamBean.PURPOSE_ALL));
        options.add(new Option(SignUpParamBean.PURPOSE_IN_A_RELATIONSHIP));
        options.add(new Option(SignUpParamBean.PURPOSE_MAKE_FRIENDS));
        options.add(new Option(SignUpParamBean.PURPOSE_NETWORKING));
        return options;
    }

    public static List<Option> genderOptions() {
        List<Option> options = new ArrayList<>();
        // Read on each call, so the list follows AppConfig2's current gender options.
        for (Pair<String, String> gender : AppConfig2.getGenderOptions()) {
            options.add(new Option(gender));
        }
        return options;
    }

    public static class Option implements PickAdapter.PickItem {
        public final String key;
        public final String value;

        public Option(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public Option(Pair<String, String> pair) {
            // first becomes the key sent, second the label shown.
            this(pair.first, pair.second);
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}

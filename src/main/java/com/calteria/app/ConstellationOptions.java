package com.calteria.app;

import android.util.Pair;

/**
 * Match constellation choices: the key sent to the server as match_constellation and the label.
 * Keys 1 to 12 are the zodiac ids of ZodiacResources; ALL stands for no constellation filter.
 */
public class ConstellationOptions {

    public static class Constellations {
        /**
         * Key "0" asks the server for matches of any constellation.
         */
        public static final Pair<String, String> ALL = new Pair<>("0", "All");
    }
}

package com.calteria.app;

/**
 * Display switches for optional parts of the user page. The subtitle under the name is on unless
 * turned off.
 */
public class FeatureConfig {

    /**
     * One instance, created when the class loads and shared by every caller.
     */
    public static final FeatureConfig instance = new FeatureConfig();

    /**
     * On by default; only setting this to false hides the subtitle.
     */
    public boolean subtitleEnabled = true;

    public static FeatureConfig getInstance() {
        return instance;
    }

    public boolean isSubtitleEnabled() {
        return subtitleEnabled;
    }
}

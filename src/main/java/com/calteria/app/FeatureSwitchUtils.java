package com.calteria.app;

/**
 * The video card feature as the user left it for each tier: off once the user chose not to be
 * reminded of video cards again in that tier.
 */
public class FeatureSwitchUtils {

    public static boolean isVipCardFuncOn() {
        // Both keys default to false, so each tier's feature is on until the user chooses not to
        // be reminded.
        return !PreferenceStore.getBooleanOr(AppContext.get(), PreferenceStore.KEY_VIDEO_CARD_NO_LONGER_REMIND_VIP, false);
    }

    public static boolean isNormalCardFuncOn() {
        return !PreferenceStore.getBooleanOr(AppContext.get(), PreferenceStore.KEY_VIDEO_CARD_NO_LONGER_REMIND, false);
    }
}

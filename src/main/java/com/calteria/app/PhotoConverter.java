package com.calteria.app;

/**
 * What a DialogController is attached to.
 */
public class PhotoConverter {

    /**
     * The call length, in the units of the settlement's duration, that a popular video call must
     * reach to count as long enough: the app setting's minimum settlement duration, or 0 without
     * a setting.
     */
    public static int getPopularDurationThreshold() {
        AppSetting setting = UserUtils.getAppSetting();
        // A missing app setting gives a threshold of 0.
        return setting != null ? setting.getVideoCardMinSettleAccountDuration() : 0;
    }
}

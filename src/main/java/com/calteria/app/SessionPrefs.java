package com.calteria.app;

/**
 * Session times kept in preferences: when the signed-in user's profile was last stored, by the
 * wall clock.
 */
public class SessionPrefs {

    /**
     * Renaming this key loses the values already stored under it.
     */
    public static final String KEY_PROFILE_UPDATE_TIME = "session_profile_update_time";

    public static void setProfileUpdateTime(long time) {
        PreferenceStore.setLong(AppContext.getContext(), KEY_PROFILE_UPDATE_TIME, time);
    }
}

package com.calteria.app;

/**
 * Whether the current user's random calls are paid ones: users who are not popular pay for their
 * calls, popular users earn from them.
 */
public class ConfigManagerHolder {

    public static boolean isEnabled() {
        // Read on each call, so it follows changes to the popular status.
        return !AppConfigManager.isPopularUser();
    }
}

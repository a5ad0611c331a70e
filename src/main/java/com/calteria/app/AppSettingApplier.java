package com.calteria.app;

/**
 * Puts a newly stored app setting into effect where it is not read on demand: the daily
 * reminder alarm is armed again for the setting's feature update time and switch.
 */
public class AppSettingApplier {

    public static AppSettingApplier instance;

    /**
     * Synchronized lazy creation; one applier per process.
     */
    public static synchronized AppSettingApplier getInstance() {
        if (instance == null) {
            instance = new AppSettingApplier();
        }
        return instance;
    }

    public void apply() {
        // With no stored setting, no alarm is re-armed.
        if (UserUtils.getAppSetting() != null) {
            NotificationScheduler.getInstance().scheduleReminder();
        }
    }
}

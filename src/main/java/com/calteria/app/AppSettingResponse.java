package com.calteria.app;

import java.io.Serializable;

/**
 * The app settings answer.
 */
public class AppSettingResponse implements Serializable {
    public AppSetting setting;

    public AppSetting getSetting() {
        return setting;
    }
}

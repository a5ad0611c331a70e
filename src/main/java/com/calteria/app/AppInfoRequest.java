package com.calteria.app;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The app and device details reported to the server once a session starts.
 */
public class AppInfoRequest implements Serializable {
    /**
     * Every field is a String, the version code too, so callers convert numbers before setting
     * them.
     */
    public String versionCode;
    public String deviceId;
    public String channel;
    public String language;
    public String country;
    public String timeZone;

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Unset fields still go in, mapped to null (HashMap allows it). The keys are the camelCase
     * field names.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("versionCode", versionCode);
        map.put("deviceId", deviceId);
        map.put("channel", channel);
        map.put("language", language);
        map.put("country", country);
        map.put("timeZone", timeZone);
        return map;
    }
}

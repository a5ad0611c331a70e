/*
 * Process-wide holder for a token and an update listener, plus a gate that runs the topic update
 * and the initializer only after the frequency capper passes.
 */
package com.calteria.app;

import android.content.Context;

/**
 * Holds a shared token and update listener and runs rate-limited updates.
 */
public class FrequencyCapperManager {
    public static FrequencyCapperManager instance;
    public String token = null;
    public UpdateListener updateListener = null;

    public static final String STORE_NAME = "cmmgr_frqcapper";

    /**
     * Lazily creates the single instance, checking again under the class lock so two racing
     * callers do not both construct one.
     */
    public static FrequencyCapperManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized(FrequencyCapperManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = new FrequencyCapperManager();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public UpdateListener getUpdateListener() {
        return updateListener;
    }

    public void refreshUpdate(Context context) {
        // Both intervals are 5 * 60 * 1000 = 300000 ms, so a call within five minutes of the last
        // pass is skipped; commitSuccess is never called here, and the daily cap is 10000.
        FrequencyCapper frequencyCapper = new FrequencyCapper(context, STORE_NAME, "CMMGR_UPDATE", 5 * 60 * 1000L, 5 * 60 * 1000L, 10000);
        if (!frequencyCapper.tryPass()) {
            return;
        }

        TopicManager.updateTopics(context);
        CmmgrInitializer.initialize(context);
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

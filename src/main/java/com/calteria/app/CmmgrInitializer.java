package com.calteria.app;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Starts the cloud messaging manager: asks Firebase Messaging for this install's token and keeps
 * it in FrequencyCapperManager, whose refresh runs this at most once per five minutes.
 */
public class CmmgrInitializer {

    public static void initialize(Context context) {
        // The token arrives asynchronously; only success is listened for, so a failed request
        // never calls setToken.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token ->
                FrequencyCapperManager.getInstance().setToken(token));
    }
}

package com.calteria.app;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Fetches the device's push (Firebase Messaging) token and stores it under "device_token", where
 * the sign-in and sign-up requests read it. Without Firebase set up, the request fails.
 */
public class PushTokenHelper {

    public static void refreshToken() {
        requestToken(null, null);
    }

    /**
     * onSuccess runs on the main thread once the token is stored, onFailure when none came;
     * either may be null.
     */
    public static void requestToken(final Runnable onSuccess, final Runnable onFailure) {
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                // A failed task and an empty token both count as failure. The token is stored only
                // when it is non-empty, so an earlier stored token is kept.
                String token = task.isSuccessful() ? task.getResult() : null;
                if (!TextUtils.isEmpty(token)) {
                    PreferenceStore.setString(AppContext.getContext(), PreferenceStore.KEY_DEVICE_TOKEN, token);
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                } else if (onFailure != null) {
                    onFailure.run();
                }
            });
        } catch (Throwable t) {
            // getInstance throws when Firebase isn't set up. onFailure then goes through
            // AppContext.post instead of running inside this call.
            Logger2.e("PushTokenHelper", t);
            if (onFailure != null) {
                AppContext.post(onFailure);
            }
        }
    }
}

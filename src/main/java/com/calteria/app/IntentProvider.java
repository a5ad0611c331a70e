package com.calteria.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The intents that notifications open: the home screen carrying a party bundle and push extras,
 * or the app's own launch screen. The application hands its implementation to AppContext.
 */
public interface IntentProvider {

    Intent createIntent(Context context, Bundle partyBundle, Bundle pushBundle);

    /**
     * This is kept apart from createIntent so a notification can open either the launch screen or
     * the home screen.
     */
    Intent getLaunchIntent(Context context);
}

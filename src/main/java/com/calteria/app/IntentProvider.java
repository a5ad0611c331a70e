package com.calteria.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.home.HomeActivity;

/**
 * The intents that notifications open: the home screen carrying a party bundle and push extras,
 * or the app's own launch screen.
 */
public class IntentProvider {

    public Intent createIntent(Context context, Bundle partyBundle, Bundle pushBundle) {
        return HomeActivity.createIntent(context, partyBundle, pushBundle);
    }

    public Intent getLaunchIntent(Context context) {
        return PackageInfoHelper.getLaunchIntent(context, context.getPackageName());
    }
}

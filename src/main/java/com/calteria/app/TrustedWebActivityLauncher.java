/*
 * Launches a URL in a Custom Tab marked to open as a Trusted Web Activity, after checking that the
 * intent carries a session binder.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.BundleCompat;

public class TrustedWebActivityLauncher {
    /**
     * Intent extra key; a value of true asks for the tab to open as a Trusted Web Activity.
     */
    public static final String EXTRA_LAUNCH_AS_TRUSTED_WEB_ACTIVITY = "android.support.customtabs.extra.LAUNCH_AS_TRUSTED_WEB_ACTIVITY";

    public static void launch(@NonNull Context context, @NonNull CustomTabsIntent customTabsIntent, @NonNull Uri uri) {
        Bundle bundle = customTabsIntent.intent.getExtras();
        // An intent without a session binder is rejected with IllegalArgumentException before
        // anything is launched.
        if (BundleCompat.getBinder(bundle, "android.support.customtabs.extra.SESSION") == null)
            throw new IllegalArgumentException("Given CustomTabsIntent should be associated with a valid CustomTabsSession");

        // Marks the Custom Tab to be launched as a Trusted Web Activity.
        customTabsIntent.intent.putExtra(EXTRA_LAUNCH_AS_TRUSTED_WEB_ACTIVITY, true);

        // The launch comes after the extra is set, so the extra is already on the intent when it
        // is sent.
        customTabsIntent.launchUrl(context, uri);
    }
}

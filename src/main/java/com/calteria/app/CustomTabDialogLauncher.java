package com.calteria.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CustomTabDialogLauncher {

    public Uri uri;

    /**
     * A null args becomes an empty Bundle. The path is the version path, then "/dialog/", then
     * name.
     */
    public CustomTabDialogLauncher(String name, Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        uri = StringUtil.buildUri(AppConfigProvider.getAuthority(), ApiSettings.getVersionPath() + "/dialog/" + name, args);
    }

    public void launchInPackage(Activity activity, String packageName) {
        CustomTabsIntentWrapper intent = new CustomTabsIntentWrapper.Builder()
                .build();

        intent.intent.setPackage(packageName);
        // NO_HISTORY keeps the launched page off the back stack once the user leaves it.
        intent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.launchUrl(activity, uri);
    }
}

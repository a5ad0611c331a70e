/*
 * Builds a dialog URI on the Facebook dialog authority from a dialog name and a parameter bundle.
 * It then opens that URI in a Custom Tab bound to a chosen browser package.
 */
package com.calteria.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.browser.customtabs.CustomTabsIntent;
import com.facebook.FacebookSdk;
import com.facebook.internal.ServerProtocol;
import com.facebook.internal.Utility;

public class CustomTabDialogLauncher {

    public Uri uri;

    public CustomTabDialogLauncher(String name, Bundle args) {
        // A null bundle is replaced by an empty one so buildUri always receives a bundle.
        if (args == null) {
            args = new Bundle();
        }
        uri = Utility.buildUri(ServerProtocol.getDialogAuthority(), FacebookSdk.getGraphApiVersion() + "/dialog/" + name, args);
    }

    public void launchInPackage(Activity activity, String packageName) {
        CustomTabsIntent intent = new CustomTabsIntent.Builder()
                .build();

        // Setting the package makes the tab open in that app. NO_HISTORY keeps the tab activity
        // out of the back stack once the user leaves it.
        intent.intent.setPackage(packageName);
        intent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.launchUrl(activity, uri);
    }
}

package com.calteria.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a web page (terms, privacy policy) in the user's browser. An empty url or a device
 * without a browser does nothing.
 */
public class WebNavigator {

    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // A context that is not an activity needs NEW_TASK, or startActivity throws.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void openWebPage(Context context, String url) {
        openUrl(context, url);
    }
}

package com.calteria.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the given store app; without that store the page opens in whatever
 * handles market links, and failing that in the browser.
 */
public class AppStoreUtils {

    public static void openMarket(Context context, String packageName, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MarketUtil.MARKET_URL_PREFIX + packageName));
        // NEW_TASK lets a non-activity context, such as the application, start the store.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The store is pinned only when it is installed; otherwise any app that handles market
        // links may open it.
        if (marketPackage != null && MarketUtil.isPackageInstalled(context, marketPackage)) {
            intent.setPackage(marketPackage);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            MarketUtil.openInBrowserStore(context, packageName);
        }
    }
}

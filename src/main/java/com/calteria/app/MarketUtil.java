/*
 * Opens app-store listings, the Facebook page and URLs through Android intents, falling back step
 * by step when a target app or handler is missing. openStoreLink and openMarketUrl prefer the Play
 * Store app, then any handler for the URL, then openInBrowserStore, which pins the https listing
 * URL to the first resolved activity. isInChina is derived from SIM data, or from locale and time
 * zone. It switches the rating and Google Play paths to a plain intent that shows a toast on
 * failure. isPackageInstalled backs the Play Store check.
 */
package com.calteria.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Market Helper class.
 */
public class MarketUtil {
    public static final String TAG = "MarketUtil";
    public static final String PLAY_STORE_URL_PREFIX = "https://play.google.com/store/apps/details?id=";

    public static void openStoreLink(final Context context, final String url) {
        if (url.startsWith(PLAY_STORE_URL_PREFIX)) {
            String arg = url.substring(PLAY_STORE_URL_PREFIX.length());
            if (isPlayStoreInstalled(context)) {
                // An https link is rewritten to the market prefix plus the id, so that the Play
                // Store app opens it.
                openMarketUrl(context, MARKET_URL_PREFIX + arg, false);
            } else {
                openInBrowserStore(context, arg);
            }
        } else if (url.startsWith(MARKET_URL_PREFIX)) {
            String arg = url.substring(MARKET_URL_PREFIX.length());
            if (isPlayStoreInstalled(context)) {
                openMarketUrl(context, url, false);
            } else {
                openInBrowserStore(context, arg);
            }
        }
    }

    public static void openFacebookDefault(final Context context) {
        String facebookId = AppContext.getFacebookUrl();
        openFacebookPage(context, facebookId);
    }

    /**
     * Tries a Facebook app deep link. Any failure, including the app not being installed, falls
     * back to opening postId itself as a URI, and a second failure is ignored.
     */
    public static void openFacebookPage(Context context, String postId) {
        try {
            // The versionCode of the installed Facebook app selects the link form; a missing app
            // throws here and goes to the fallback below.
            int versionCode = context.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
            // higher versions support this format
            if (versionCode >= 3002850) {
                String facebookUrl = "fb://facewebmodal/f?href=" + postId;
                Uri uri = Uri.parse(facebookUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            } else {
                // Older versions open the page by AppContext.getFacebookPageId() and ignore
                // postId.
                String facebookUrl = "fb://page/" + AppContext.getFacebookPageId();
                Uri uri = Uri.parse(facebookUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            }
        } catch (Throwable ignore) {
            try {
                Uri uri = Uri.parse(postId);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            } catch (Throwable ignore2) {
            }
        }
    }

    /**
     * Resolves handlers for the https listing URL and pins the intent to the first one. With no
     * handler, nothing opens and nothing is reported; exceptions are only logged.
     */
    public static void openInBrowserStore(Context context, String packageId) {
        try {
            Uri storeUri = Uri.parse(PLAY_STORE_URL_PREFIX + packageId);
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, storeUri);

            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(storeIntent, 0);

            if (resInfo != null && !resInfo.isEmpty()) {
                ResolveInfo info = resInfo.get(0);
                storeIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                storeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(storeIntent);
            }

        } catch (Throwable e) {
            Logger2.error(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * A null name returns false at once. A NameNotFoundException leaves exist false but still
     * reaches the debug log; any other exception returns false before it.
     */
    public static final boolean isPackageInstalled(final Context context, final String packageName) {
        if(packageName==null) return false;
        boolean exist=false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            exist=true;
        } catch(PackageManager.NameNotFoundException e) {
        }catch(Exception e){
            return false;
        }

        if(Logger2.isDebug()){
            Logger2.verbose("isExistPackage", packageName+": real reached.");
        }
        return exist;
    }

    /**
     * Caches the SIM-based answer of isInChina; null means not yet decided. The locale fallback is
     * never stored here.
     */
    public static Boolean inChinaCache;

    public static final String MARKET_URL_PREFIX = "market://details?id=";

    /**
     * Checks in order: a SIM operator code starting with "460"; then a two-letter SIM country ISO
     * equal to "cn"; then a default locale country of "cn" together with an English time-zone name
     * containing "CHINA". Example: an empty operator and ISO "cn" give true, which is cached. Only
     * the first two steps cache, so the locale check repeats on each call.
     */
    public static boolean isInChina() {
        if (inChinaCache != null) return inChinaCache;

        Context context = AppContext.getContext();
        if (null != context) {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyMgr != null) {
                String simOperator = mTelephonyMgr.getSimOperator();

                if (!TextUtils.isEmpty(simOperator)) {
                    inChinaCache = simOperator.startsWith("460");
                    return inChinaCache;
                } else {
                    String simCounty = mTelephonyMgr.getSimCountryIso();
                    if (!TextUtils.isEmpty(simCounty) && simCounty.length() == 2) {
                        inChinaCache = "cn".equals(simCounty);
                        return inChinaCache;
                    }
                }
            }
        }

        // The locale country alone is not enough; the time zone must also match, otherwise the
        // result is false.
        String country = Locale.getDefault().getCountry().toLowerCase();
        if (!TextUtils.isEmpty(country) && "cn".equals(country)) {
            String displayName = TimeZone.getDefault().getDisplayName(Locale.ENGLISH);
            return displayName != null && displayName.toUpperCase().contains("CHINA");
        }

        return false;
    }

    public static boolean isPlayStoreInstalled(final Context context) {
        return isPackageInstalled(context, "com.android.vending");
    }

    /**
     * Strips either prefix to get the package id; any other URL is returned whole.
     */
    private static String storePackageId(String url) {
        if (url.startsWith(PLAY_STORE_URL_PREFIX)) return url.substring(PLAY_STORE_URL_PREFIX.length());
        if (url.startsWith(MARKET_URL_PREFIX)) return url.substring(MARKET_URL_PREFIX.length());
        return url;
    }

    /**
     * Passes isGuide true, so when isInChina holds, the market URL opens with any handler instead
     * of forcing the Play Store.
     */
    public static void rateApp(Context context) {
        openMarketUrl(context, MARKET_URL_PREFIX + context.getPackageName(), true);
    }

    public static void openMarketListing(Context context, String packageName) {
        openMarketUrl(context, MARKET_URL_PREFIX + packageName, false);
    }

    /**
     * Same steps as openMarketUrl with isGuide true, but applied to whatever URL is given.
     */
    public static void openInGooglePlay(Context context, String url) {
        if (isInChina()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context.getApplicationContext(), R.string.common_google_play_services_install_text, Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                intent.setPackage(null);
                try {
                    context.startActivity(intent);
                } catch (Throwable e2) {
                    openInBrowserStore(context, storePackageId(url));
                }
            }
        }
    }

    /**
     * With isGuide set and isInChina true, opens the URL with any handler and shows a toast if
     * none exists. Otherwise it tries the Play Store app, then the same intent without a package,
     * and finally the browser listing built from storePackageId(url).
     */
    public static void openMarketUrl(Context context, String url, boolean isGuide) {
        if (isGuide && MarketUtil.isInChina()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context.getApplicationContext(), R.string.common_google_play_services_install_text, Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                // Clearing the package lets any app that handles the URL take it.
                intent.setPackage(null);
                try {
                    context.startActivity(intent);
                } catch (Throwable e2) {
                    openInBrowserStore(context, storePackageId(url));
                }
            }
        }
    }
}

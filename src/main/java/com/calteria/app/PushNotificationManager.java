/*
 * Subscribes the device to a fixed set of push topics once, when the shared instance is built, and
 * turns push payload Bundles into navigation: a view intent for a URI, a store page, a social
 * page, or an explicit activity launch. dispatch reads an action and one parameter from the bundle
 * and routes them to a private handler. The activity handlers parse a
 * "className?key=value&key=value" string into an explicit Intent. Most handlers return false only
 * for empty input or input that yields no Intent; launch errors are logged, and openUri and
 * startActivity still return true.
 */
package com.calteria.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

public class PushNotificationManager {
    public final static String TAG = "PushNotificationManager";

    /**
     * Set lazily by getInstance; every construction repeats all the topic subscriptions below.
     */
    public static PushNotificationManager instance;

    /**
     * Synchronized so that concurrent first calls cannot build two instances and subscribe twice.
     */
    public static synchronized PushNotificationManager getInstance() {
        if (instance == null)
            instance = new PushNotificationManager();
        return instance;
    }

    public PushNotificationManager() {
        // Any throw is logged and swallowed, so construction always succeeds, but the
        // subscriptions after the failing one are skipped.
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(AppContext.getDefaultTopic());
            FirebaseMessaging.getInstance().subscribeToTopic(String.valueOf(
                    AppContext.getTopicNumber()));
            FirebaseMessaging.getInstance().subscribeToTopic(AppContext.getSecondaryTopic());
            FirebaseMessaging.getInstance().subscribeToTopic(LanguageUtils.getLanguageTopic());
            FirebaseMessaging.getInstance().subscribeToTopic(LanguageUtils.getLocaleTopic());
            // Combined topic: a language topic L and topic number 7 give "L_7".
            FirebaseMessaging.getInstance().subscribeToTopic(
                    LanguageUtils.getLanguageTopic() + "_" + AppContext.getTopicNumber());
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * resultCode is passed as the request code of startActivityForResult. Returns false only when
     * strUri yields no Intent.
     */
    public boolean launchForResult(Activity activity, String strUri, int resultCode) {
        return this.startActivityForResult(activity, strUri, resultCode);
    }

    public boolean dispatch(Context activity, Bundle bundle) {
        if (bundle == null) {
            return false;
        }

        // A null action, whether the key is missing or parse gives null for the value, ends
        // dispatch with false.
        PushAction action = PushAction.parse(bundle.getString(PushExtra.ACTION.getKey()));
        if (action == null) {
            return false;
        }

        String strParam = bundle.getString(PushExtra.PARAM.getKey());
        if (action == PushAction.URI) {
            return this.openUri(activity, strParam);
        } else if (action == PushAction.GP) {
            return this.openMarket(activity, strParam);
        } else if (action == PushAction.FB) {
            return this.openFacebookPage(activity, strParam);
        } else if (action == PushAction.ACTIVITY) {
            return this.startActivity(activity, strParam);
        } else if (action == PushAction.ACTIVITY_MULTI_PARAMS) {
            // Drops the routing keys so that only the remaining payload entries are copied as
            // extras in buildIntent.
            bundle.remove(PushExtra.ACTION.getKey());
            bundle.remove(PushExtra.PARAM.getKey());
            return this.startActivityWithExtras(activity, strParam, bundle);
        }

        // Actions with no branch above are reported as not handled.
        return false;

    }

    private boolean startActivityWithExtras(Context activity, String stUri, Bundle bundle) {
        try {
            Intent intent = this.buildIntent(activity, stUri, bundle);
            if (intent != null) {
                // NEW_TASK is needed because the Context need not be an Activity, and starting an
                // activity from a non-Activity context without it throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return true;
            }
        } catch (Throwable e) {
            Logger2.log(TAG, e.getLocalizedMessage());
        }
        return false;
    }

    private Intent buildIntentFromUri(Context activity, String stUri) {
        // Format: className?key=value&key=value
        if (TextUtils.isEmpty(stUri)) {
            return null;
        }

        // "com.x.Foo?a=1&b=2" gives ["com.x.Foo", "a=1&b=2"]; any text after a second '?' is
        // ignored.
        String[] array = stUri.split("\\?");
        String className = array[0];
        if (TextUtils.isEmpty(className)) {
            return null;
        }

        Intent intent = new Intent();
        // The class is resolved inside the package of the given Context.
        intent.setClassName(activity, className);

        if (array.length == 1) {
            return intent;
        }

        String arg = array[1];
        array = arg.split("&");
        for (String item : array) {
            // Only items with exactly one '=' and a non-empty value are used: "a=b=c" splits into
            // three parts, and "a=" splits into just ["a"], so both are dropped.
            String[] pair = item.split("=");
            if (pair.length == 2) {
                // The reserved key "_action" sets the Intent action instead of an extra.
                if ("_action".equals(pair[0]))
                    intent.setAction(pair[1]);
                else {
                    try {
                        PartyIntentFactory.putExtra(intent, pair[0], pair[1]);
                    } catch (Throwable e) {
                        Logger2.log(TAG, e.getLocalizedMessage());
                    }
                }
            }
        }

        return intent;
    }

    private Intent buildIntent(Context activity, String stUri, Bundle bundle) {
        // Format: className?_action=value&_flag=value
        if (TextUtils.isEmpty(stUri)) {
            return null;
        }

        String[] array = stUri.split("\\?");
        String className = array[0];
        if (TextUtils.isEmpty(className)) {
            return null;
        }

        Intent intent = new Intent();
        intent.setClassName(activity, className);

        // The extras come from the Bundle, so the query part here carries only "_action" and
        // "_flag"; other keys are ignored.
        PartyIntentFactory.copyExtras(intent, bundle);

        if (array.length == 1) {
            return intent;
        }

        String arg = array[1];
        array = arg.split("&");
        for (String item : array) {
            String[] pair = item.split("=");
            if (pair.length == 2) {
                if ("_action".equals(pair[0]))
                    intent.setAction(pair[1]);
                else if ("_flag".equals(pair[0])) {
                    // A non-numeric value throws NumberFormatException, which
                    // startActivityWithExtras catches, so the launch returns false.
                    intent.addFlags(Integer.parseInt(pair[1]));
                }
            }
        }

        return intent;
    }

    private boolean openMarket(Context activity, String strUri) {
        if (TextUtils.isEmpty(strUri)) {
            return false;
        }

        // Returns true without knowing whether the store page opened.
        MarketUtil.openMarketUrl(activity, strUri, false);

        return true;
    }

    private boolean openUri(Context activity, String strUri) {
        if (TextUtils.isEmpty(strUri)) {
            return false;
        }

        try {
            Uri uri = Uri.parse(strUri);
            // An ACTION_VIEW intent; the system picks a handler from the URI scheme.
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Throwable e) {
            Logger2.log(TAG, e.getLocalizedMessage());
        }


        // Reached even when startActivity threw, because the catch above only logs.
        return true;
    }

    private boolean openFacebookPage(Context activity, String strPageUrl) {
        if (TextUtils.isEmpty(strPageUrl)) {
            // An empty parameter falls back to the default page, so this action always reports
            // success.
            MarketUtil.openFacebookDefault(activity);
        } else {
            MarketUtil.openFacebookPage(activity, strPageUrl);
        }
        return true;
    }

    private boolean startActivity(Context activity, String strUri) {
        Intent intent = this.buildIntentFromUri(activity, strUri);
        if (intent != null) {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Throwable e) {
                Logger2.log(TAG, e.getLocalizedMessage());
            }
        } else {
            return false;
        }

        return true;
    }

    private boolean startActivityForResult(Activity activity, String strUri, int resultCode) {
        Intent intent = this.buildIntentFromUri(activity, strUri);
        if (intent != null) {
            try {
                // No NEW_TASK flag is added here: the launch comes from an Activity, and the
                // result returns to it through the request code.
                activity.startActivityForResult(intent, resultCode);
            } catch (Throwable e) {
                Logger2.log(TAG, e.getLocalizedMessage());
            }
        } else {
            return false;
        }

        return true;
    }
}

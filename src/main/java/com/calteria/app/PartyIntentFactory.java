package com.calteria.app;

import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

/**
 * Builds and fills the intents that notifications, pushes and float windows start.
 */
public class PartyIntentFactory {

    /**
     * Marks an intent for a start from outside an activity: a notification, a float window or a
     * service.
     */
    public static Intent wrapIntent(Intent intent) {
        // Starting an activity from a context that is not an activity needs a new task, or
        // startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void putExtra(Intent intent, String key, String value) {
        intent.putExtra(key, value);
    }

    /**
     * A null bundle adds nothing.
     */
    public static void copyExtras(Intent intent, Bundle bundle) {
        if (bundle != null) {
            intent.putExtras(bundle);
        }
    }

    /**
     * Returns the push param that names an activity, in the form className?key=value&key=value.
     * Without params it is the class name alone.
     */
    public static String buildParam(String className, Map<String, String> params) {
        // Keys and values go in as given, without URL encoding. E.g. ("A", {x=1, y=2}) gives
        // "A?x=1&y=2", in the map's iteration order.
        StringBuilder builder = new StringBuilder(className);
        if (params != null && !params.isEmpty()) {
            String separator = "?";
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
                separator = "&";
            }
        }
        return builder.toString();
    }
}

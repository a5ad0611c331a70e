/*
 * Static helpers that forward page start and end calls and custom events to TCAgent. Page calls
 * pass the given context through unchanged, while every event call passes its application context
 * instead. Most event variants build a HashMap of parameters under fixed keys such as "category",
 * "value", "extra", "eid", "key_1" and "key_2" before the call. onEvent and onEventWithLabel send
 * no parameter map, and onEventWithMap hands the caller's map over as it is.
 */
package com.calteria.app;

import android.content.Context;
import android.text.TextUtils;

import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {

    /**
     * Fixed category value that onDurationEvent puts under "category".
     */
    public static final String PAGE_DURATION = "pageduration";

    public static void onPageStart(Context context, String pageName) {
        TCAgent.onPageStart(context, pageName);
    }

    public static void onEventWithCategory(Context context, String category, String eventId, String label, Map map, String extra) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("category", category);
        if (map != null) {
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                if (key == null || value == null || TextUtils.isEmpty(key.toString()) || TextUtils.isEmpty(value.toString())) continue;
                hashMap.put(key.toString(), value.toString());
            }
            hashMap.putAll(map);
        }
        TCAgent.onEvent(context.getApplicationContext(), eventId, label, hashMap);
    }

    public static void onPageEnd(Context context, String pageName) {
        TCAgent.onPageEnd(context, pageName);
    }

    /**
     * The label is both the event label and the single map key, so label "share" with value "ok"
     * sends {share=ok}; a null or empty label sends a null map instead.
     */
    public static void onEventWithKeyValue(Context context, String eventId, String label, String value) {
        HashMap<String, Object> hashMap = null;
        if (!TextUtils.isEmpty(label)) {
            hashMap = new HashMap<>();
            hashMap.put(label, value);
        }
        TCAgent.onEvent(context.getApplicationContext(), eventId, label, hashMap);
    }

    public static void onEvent(Context context, String eventId) {
        TCAgent.onEvent(context.getApplicationContext(), eventId);
    }

    public static void onEventWithLabel(Context context, String eventId, String label) {
        TCAgent.onEvent(context.getApplicationContext(), eventId, label);
    }

    /**
     * With a non-empty label the two values go under "key_1" and "key_2"; with a null or empty
     * label no map is sent at all, whatever the values are.
     */
    public static void onEventWithKeys(Context context, String eventId, String label, String firstValue, String secondValue) {
        HashMap<String, Object> hashMap = null;
        if (!TextUtils.isEmpty(label)) {
            hashMap = new HashMap<>();
            hashMap.put("key_1", firstValue);
            hashMap.put("key_2", secondValue);
        }
        TCAgent.onEvent(context.getApplicationContext(), eventId, label, hashMap);
    }

    /**
     * All four keys are always put, so null arguments become null map values;
     * onEventWithCategoryAndExtra builds exactly the same map.
     */
    public static void onEventWithCategoryValue(Context context, String category, String eventId, String label, String value, String extra, String eid) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("category", category);
        hashMap.put("value", value);
        hashMap.put("extra", extra);
        hashMap.put("eid", eid);
        TCAgent.onEvent(context.getApplicationContext(), eventId, label, hashMap);
    }

    public static void onEventWithMap(Context context, String eventId, String label, Map<String, Object> map, String extra) {
        TCAgent.onEvent(context.getApplicationContext(), eventId, label, map);
    }

    /**
     * Category is fixed to PAGE_DURATION; the caller supplies only the value string.
     */
    public static void onDurationEvent(Context context, String eventId, String label, String value) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("category", PAGE_DURATION);
        hashMap.put("value", value);
        TCAgent.onEvent(context.getApplicationContext(), eventId, label, hashMap);
    }

    public static void onEventWithCategoryAndExtra(Context context, String category, String eventId, String label, String value, String extra, String eid) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("category", category);
        hashMap.put("value", value);
        hashMap.put("extra", extra);
        hashMap.put("eid", eid);
        TCAgent.onEvent(context.getApplicationContext(), eventId, label, hashMap);
    }
}

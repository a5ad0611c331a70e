package com.calteria.app;

import android.content.Context;

/**
 * Event reporting for the screens; each call goes to the matching AnalyticsTracker event.
 */
public class AnalyticsHelper {

    /**
     * Each overload forwards straight to AnalyticsTracker; the three-argument onEvent and
     * onEventWithLabel send the same event.
     */
    public static void onEvent(Context context, String eventId) {
        AnalyticsTracker.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        AnalyticsTracker.onEventWithLabel(context, eventId, label);
    }

    public static void onEvent(Context context, String eventId, String label, String value) {
        AnalyticsTracker.onEventWithKeyValue(context, eventId, label, value);
    }

    public static void onEventWithLabel(Context context, String eventId, String label) {
        AnalyticsTracker.onEventWithLabel(context, eventId, label);
    }

    public static void onEventWithKeyValue(Context context, String eventId, String label, String value) {
        AnalyticsTracker.onEventWithKeyValue(context, eventId, label, value);
    }

    /**
     * Two values reported under one label in a single event.
     */
    public static void onEventWithKeys(Context context, String eventId, String label, String firstValue, String secondValue) {
        AnalyticsTracker.onEventWithKeys(context, eventId, label, firstValue, secondValue);
    }

    /**
     * Unlike the other forms, this goes to the duration event rather than the key-value one.
     */
    public static void onValueEvent(Context context, String eventId, String label, String value) {
        AnalyticsTracker.onDurationEvent(context, eventId, label, value);
    }

    /**
     * The track and log forms are aliases: plain ones go to onEvent, label ones to
     * onEventWithLabel, and label-with-value ones to onEventWithKeyValue.
     */
    public static void track(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackWithValue(Context context, String eventId, String label) {
        onEventWithLabel(context, eventId, label);
    }

    public static void trackWithValues(Context context, String eventId, String label, String value) {
        onEventWithKeyValue(context, eventId, label, value);
    }

    public static void logEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void logEventValue(Context context, String eventId, String label) {
        onEventWithLabel(context, eventId, label);
    }

    public static void logEventWithValue(Context context, String eventId, String label) {
        onEventWithLabel(context, eventId, label);
    }

    public static void logEventValues(Context context, String eventId, String label, String value) {
        onEventWithKeyValue(context, eventId, label, value);
    }

    public static void logEventWithValues(Context context, String eventId, String label, String value) {
        onEventWithKeyValue(context, eventId, label, value);
    }
}

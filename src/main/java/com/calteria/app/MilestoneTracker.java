package com.calteria.app;

import android.content.Context;

/**
 * Reports that the user reached a usage milestone, such as the fifteenth card swipe.
 */
public class MilestoneTracker {

    public static void track(Context context, String milestone) {
        // Logged before the event goes out; the milestone text doubles as the event name.
        Logger2.log("打点", milestone);
        AnalyticsHelper.onEvent(context, milestone);
    }
}

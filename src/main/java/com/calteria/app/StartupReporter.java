package com.calteria.app;

/**
 * Reports that the app was opened at the splash screen.
 */
public class StartupReporter {

    public static void report() {
        Logger2.log("打点", "app_launch");
        AnalyticsHelper.onEvent(AppContext.getContext(), "app_launch");
    }
}

package com.calteria.app;

import android.content.Intent;

/**
 * Launch actions that ActivityLauncher runs once the app may start a screen.
 */
public class LaunchCommands {

    /**
     * Starts the given intent from the application context; the intent carries NEW_TASK.
     */
    public static class IntentCommand implements Runnable {
        public final Intent intent;

        public IntentCommand(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void run() {
            // A start from the application context needs FLAG_ACTIVITY_NEW_TASK; without it,
            // startActivity throws.
            AppContext.getContext().startActivity(intent);
        }
    }
}

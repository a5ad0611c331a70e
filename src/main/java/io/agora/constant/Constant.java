package io.agora.constant;

import com.calteria.app.AppContext;

/**
 * Settings of the RTM managers: the server they ask, and their log line.
 */
public class Constant {
    public static final String TAG = "AgoraRtm";

    /**
     * The app's own server setting, so the managers reach the same host as the rest of the app.
     */
    public static String getBaseUrl() {
        return AppContext.getBaseUrl();
    }

    public static void println(String msg) {
        // Goes to standard output tagged AgoraRtm, not through the app's logger.
        System.out.println(TAG + ": " + msg);
    }
}

package com.calteria.app;

import android.Manifest;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Holds the one screen launch that waits for the floating-window permission: the app may start a
 * screen from the background only with it. dispatch keeps the command and watches for the grant
 * while the user is in the settings; the grant runs the command once. markLaunched marks it done,
 * clearPending drops it.
 */
public class ActivityLauncher {

    /**
     * Microphone at index 0 and camera at index 1, as the permission results are read.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    /**
     * Polls every 500 ms for up to 60 s, about 120 checks.
     */
    public static final long WATCH_INTERVAL_MS = 500;
    public static final long WATCH_LIMIT_MS = 60 * 1000;

    /**
     * On the main looper, so the pending command always runs on the main thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Runnable pendingCommand;
    public static boolean launched;
    public static long watchStart;

    /** The screen's size, from the system display metrics (no context is needed). */
    public static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();
    /** The screen height in px: the call screens slide their sticker panel in from this far down. */
    public static final int SCREEN_HEIGHT = METRICS.heightPixels;
    /** The small video tile of a call: a quarter of the screen width, in a 3:4 portrait frame. */
    public static final int smallVideoWidth = METRICS.widthPixels / 4;
    /**
     * Example: a screen 1080 px wide gives a 270 × 360 px tile. Read once at class load, so a
     * later rotation does not change it.
     */
    public static final int smallVideoHeight = smallVideoWidth * 4 / 3;
    /** The small tile's end and bottom margins, the 16 dp and 79 dp the call screens keep it at. */
    public static final int smallVideoMarginEnd = Math.round(16 * METRICS.density);
    /**
     * At density 3, these are 48 px and 237 px.
     */
    public static final int smallVideoMarginBottom = Math.round(79 * METRICS.density);

    public static final Runnable watcher = new Runnable() {
        @Override
        public void run() {
            if (!hasPendingAction()) {
                return;
            }
            if (canLaunchFromBackground()) {
                // The command is kept and marked launched before it runs. A dispatch made inside
                // the command then keeps its own new watch, which markLaunched would otherwise
                // cancel.
                Runnable command = pendingCommand;
                markLaunched();
                command.run();
            } else if (System.currentTimeMillis() - watchStart < WATCH_LIMIT_MS) {
                handler.postDelayed(this, WATCH_INTERVAL_MS);
            }
        }
    };

    public static boolean hasPendingAction() {
        return pendingCommand != null && !launched;
    }

    /**
     * A new dispatch replaces any earlier command and restarts the 60 s window.
     */
    public static void dispatch(Runnable command) {
        pendingCommand = command;
        launched = false;
        watchStart = System.currentTimeMillis();
        // Removed first, so only one watcher chain runs.
        handler.removeCallbacks(watcher);
        handler.postDelayed(watcher, WATCH_INTERVAL_MS);
    }

    public static void markLaunched() {
        launched = true;
        handler.removeCallbacks(watcher);
    }

    public static void clearPending() {
        pendingCommand = null;
        launched = false;
        handler.removeCallbacks(watcher);
    }

    /**
     * True while a video call is running (its renderer is set until the call is reset).
     */
    public static boolean isInCall() {
        return VideoCallManager.getInstance().isActive();
    }

    /**
     * The intent that returns from a party float window to its room: the host's room screen, or
     * the audience room screen brought back to the front.
     */
    public static android.content.Intent partyRoomIntent(android.content.Context context, boolean isHost) {
        if (isHost) {
            return com.melvalia.common.activities.PartyGroupHostActivity.createReturnIntent(context);
        }
        android.content.Intent intent = new android.content.Intent(context, com.melvalia.common.activities.PartyGroupAudienceActivity.class);
        // Brings the existing audience screen to the front instead of stacking a new one.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static boolean canLaunchFromBackground() {
        // Below API 23 there is no runtime overlay grant, so launching is always allowed there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(AppContext.getContext());
    }

    /**
     * The intent that returns to the call screen of a floating-window type: 1 the video chat, 2
     * the random video chat, any other the random voice chat.
     */
    public static android.content.Intent createIntent(android.content.Context context, int type) {
        if (type == 1) {
            return com.android.xap.videochat.FeatureVideoChatActivity.newIntent(context);
        } else if (type == 2) {
            return com.android.randomchat.RandomVideoChatActivity.getReturnIntent(context);
        }
        return com.melvalia.common.activities.RandomVoiceActivity.createReturnBackIntent(context);
    }

    public static void start(android.content.Context context, int type) {
        context.startActivity(createIntent(context, type));
    }
}

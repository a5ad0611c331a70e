/*
 * Keeps one lazily created overlay window that shows the host's party preview. showFloatWindow
 * fetches the WindowManager, builds the float view, adds it at a saved or default position and
 * sets the flag. hideFloatWindow releases the local view, removes the view and clears the field,
 * so the next show builds a new one. Both addFloatView and showFloatWindow stop early while
 * UserUtils.hasPartyVideoCache() is true.
 */
package com.calteria.app;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melvalia.common.party.view.RtcPartyHostFloatView;

/**
 * 开播用户小窗口
 */
public class RtcPartyFloatWindowManager {

    public final static String TAG = "RtcPartyFloatWindowMannager";
    public WindowManager windowManager;
    public static RtcPartyFloatWindowManager instance;
    public RtcPartyHostFloatView floatView;
    public boolean floatShowing = false;

    public RtcPartyFloatWindowManager() {

    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized RtcPartyFloatWindowManager getInstance() {
        if (instance == null) {
            instance = new RtcPartyFloatWindowManager();
        }
        return instance;
    }

    private void addFloatView() {
        if (UserUtils.hasPartyVideoCache()) {
            Logger2.info(TAG, "party 被禁用，无法使用开播功能");
            return;
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // From Android O on, overlay windows use TYPE_APPLICATION_OVERLAY; older releases take the
        // system error type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch modal, so keys and touches outside the preview reach the app
        // beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP | Gravity.START;

        // The position comes from saved preferences, and x defaults to IntCompanion.screenWidth
        // minus dp2px of 150. With a width of 1080 and dp2px returning 450, x is 630.
        layoutParams.x = (int) PreferenceStore.getFloatOr(AppContext.get(), "rtc_party_preview_location_x", (IntCompanion.screenWidth - DensityUtil.dp2px(AppContext.get(), 150.0F)));
        layoutParams.y = (int) PreferenceStore.getFloatOr(AppContext.get(), "rtc_party_preview_location_y", (DensityUtil.dp2px(AppContext.get(), 216.0F)));
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        windowManager.addView(floatView, layoutParams);
        floatView.attachToWindow(windowManager, layoutParams);
    }

    public ViewGroup getLocalPreviewContainer() {
        if (floatView != null) {
            return floatView.getLocalPrevewContaner();
        }
        return null;
    }

    public void setFloatShowing(boolean floatShowing) {
        this.floatShowing = floatShowing;
    }

    public void showFloatWindow(MediaStatus status) {
        if (UserUtils.hasPartyVideoCache()) {
            Logger2.info(TAG, "party 被禁用，无法使用开播功能");
            return;
        }

        if (isFloatShowing()) {
            return;
        }

        // Fetched before addFloatView, which adds the view through this field.
        if (windowManager == null) {
            windowManager = (WindowManager) AppContext.get().getSystemService(Context.WINDOW_SERVICE);
        }
        // A view is built only when none exists, so a call made while a view is live does nothing,
        // even if the flag was cleared.
        if (floatView == null) {
            floatView = new RtcPartyHostFloatView(AppContext.get());
            addFloatView();
            floatView.setupHostInfo(status);
            setFloatShowing(true);

            floatView.setKeepScreenOn(true);
        }
    }

    public void openPartyPage(Context context) {
        context.startActivity(PartyIntentFactory.wrapIntent(ActivityLauncher.partyRoomIntent(context, floatView.isHost())));
    }


    /**
     * Hides the floating window.
     */
    public void hideFloatWindow() {
        if (windowManager != null && floatView != null) {
            Logger2.info("RtcGroupPartyHelper", "隐藏悬浮窗 ");
            floatView.setKeepScreenOn(false);
            floatView.releaseLocalView();
            windowManager.removeView(floatView);
            // Cleared so that the next showFloatWindow creates and adds a fresh view.
            floatView = null;
        }
        // Reset even when no view was removed.
        setFloatShowing(false);
    }

    public boolean isFloatShowing() {
        return floatShowing;
    }
}

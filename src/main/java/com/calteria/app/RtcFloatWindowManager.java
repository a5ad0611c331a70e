/*
 * Manages one app-wide floating overlay view. show creates an RtcFloatView, binds it to a call
 * type and user, and adds it to the WindowManager at a saved position. hide removes the view and
 * drops it. The enabled flag makes show return early while a view is shown, and hide clears the
 * flag so the next show builds a new view. getInstance lazily creates the shared instance under a
 * class lock.
 */
package com.calteria.app;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.melvalia.common.view.RemoteAgoraTextureView;
import com.melvalia.common.view.RtcFloatView;

public class RtcFloatWindowManager {
    public static final String TAG = "RtcChatFloatWindowMannager";

    public static RtcFloatWindowManager instance;

    public static synchronized RtcFloatWindowManager getInstance() {
        if (instance == null) {
            instance = new RtcFloatWindowManager();
        }
        return instance;
    }

    public WindowManager windowManager;
    public RtcFloatView floatView;
    /**
     * Starts false, so the first show() creates and adds the view.
     */
    public boolean enabled = false;

    /**
     * Only updates a view that already exists; before show it has no effect.
     */
    public void setListener(User userInfo) {
        if (floatView != null) {
            floatView.loadUserIcon(userInfo);
        }
    }

    public void pausePreview() {
        if (floatView != null) {
            floatView.hideLoading();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void show(int type, User userInfo) {
        if (isEnabled()){
            return;
        }
        // The WindowManager is fetched once from the application context and reused.
        if (windowManager == null) {
            windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        if (floatView == null) {
            floatView = new RtcFloatView(AppContext.getContext());
            floatView.bindState(type, userInfo);
            addFloatView(type);
            setEnabled(true);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public RemoteAgoraTextureView getRemoteVideo() {
        return floatView != null ? floatView.getRemoteVideoView() : null;
    }

    /**
     * The view is removed only when both it and the manager exist, but enabled is cleared in every
     * case.
     */
    public void hide() {
        if (windowManager != null && floatView != null) {
            pausePreview();
            windowManager.removeView(floatView);
            floatView = null;
        }
        setEnabled(false);
    }

    private void addFloatView(int type) {
        WindowManager.LayoutParams floatParams = new WindowManager.LayoutParams();
        // Below Android O the system error window type is used; from O on, overlays drawn over
        // other apps need the application overlay type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            floatParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        } else {
            floatParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        floatParams.format = PixelFormat.RGBA_8888;
        // Shows the window over the lock screen, lets touches outside it reach windows behind, and
        // never takes key focus.
        floatParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        floatParams.gravity = Gravity.START | Gravity.TOP;
        // Example: with shortSidePixels 1080 and 110dp equal to 330px, the default x is 750.
        // Because 750 is past the middle (540), it snaps to 750, or to 870 for type 3, where 70dp
        // is 210px.
        int lastX = (int) PreferenceStore.getFloatOr(AppContext.getContext(), "rtc_preview_location_x",
                ImageFileUtils.shortSidePixels - DensityUtil.dip2px(AppContext.getContext(), 110.0F));
        if (lastX > ImageFileUtils.shortSidePixels / 2) {
            // snap to the right edge; type 3 uses a narrower view
            lastX = ImageFileUtils.shortSidePixels - (type == 3 ? DensityUtil.dip2px(AppContext.getContext(), 70.0F) : DensityUtil.dip2px(AppContext.getContext(), 110.0F));
        }
        floatParams.x = lastX;
        // The saved y defaults to 0, the top edge.
        floatParams.y = (int) PreferenceStore.getFloatOr(AppContext.getContext(), "rtc_preview_location_y", 0.0F);
        floatParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        floatParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        windowManager.addView(floatView, floatParams);
        // Gives the view the manager and the same params object the window was added with.
        floatView.setWindowParams(windowManager, floatParams);
    }
}

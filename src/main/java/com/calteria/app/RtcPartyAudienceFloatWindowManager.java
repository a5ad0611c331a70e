/*
 * Process-wide singleton that shows one floating overlay window for a party being watched, placed
 * at a saved screen position. show gets the WindowManager lazily, then creates the float view,
 * adds it and fills it with party data. dismiss removes the view and clears the reference, so the
 * next show builds a fresh one. The other methods forward to the view when one exists and
 * otherwise do nothing or return null.
 */
package com.calteria.app;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melvalia.common.bean.PartyListBean;
import com.melvalia.common.party.view.RtcPartyAudienceFloatView;

import java.util.LinkedHashMap;

public class RtcPartyAudienceFloatWindowManager {

    public static final String TAG = "RtcPartyAudienceFloatWindowMannager";
    public boolean showing = false;
    public RtcPartyAudienceFloatView floatView;
    public static RtcPartyAudienceFloatWindowManager instance;
    public WindowManager windowManager;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized RtcPartyAudienceFloatWindowManager getInstance() {
        if (instance == null) {
            instance = new RtcPartyAudienceFloatWindowManager();
        }
        return instance;
    }

    private void addFloatView() {
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        // Before Android O the overlay uses TYPE_SYSTEM_ERROR. From O onward,
        // TYPE_APPLICATION_OVERLAY is the window type allowed for app overlays.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        mLayoutParams.format = PixelFormat.RGBA_8888;
        // The window never takes focus, and touches outside it pass through to the windows below.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mLayoutParams.gravity = Gravity.START | Gravity.TOP;
        // The position is read from preferences. By default, x is shortSidePixels minus 150dp and
        // y is 216dp, both offsets from the top-left because of the START | TOP gravity.
        mLayoutParams.x = (int) PreferenceStore.getFloatOr(AppContext.getContext(), "rtc_party_preview_location_x", ImageFileUtils.shortSidePixels - DensityUtils.dp2px(AppContext.getContext(), 150.0F));
        mLayoutParams.y = (int) PreferenceStore.getFloatOr(AppContext.getContext(), "rtc_party_preview_location_y", DensityUtils.dp2px(AppContext.getContext(), 216.0F));
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.addView(floatView, mLayoutParams);
        // Called after addView with the same params object that was used to add the view.
        floatView.attachToWindow(windowManager, mLayoutParams);
    }

    /**
     * 获取本地预览容器
     */
    public ViewGroup getLocalPreviewContainer() {
        return floatView != null ? floatView.getLocalPrevewContaner() : null;
    }

    public void setParticipant(MediaStatus participantInfo) {
        if (null != floatView) {
            floatView.updateRemoteVideo(participantInfo);
        }
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void show(PartyListBean partyBean, LinkedHashMap<Integer, MediaStatus> mediaAndPartInfoMap) {
        if (isShowing()) return;
        if (windowManager == null) {
            windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        // When a view already exists, show does nothing, so the party data is not refreshed.
        if (floatView == null) {
            floatView = new RtcPartyAudienceFloatView(AppContext.getContext());
            addFloatView();
            floatView.updateParty(partyBean, mediaAndPartInfoMap);
            // showing is set only when a new view was actually added.
            setShowing(true);
            floatView.setKeepScreenOn(true);
        }
    }

    public void openPartyRoom(Context context) {
        // Requires a current float view. After dismiss, floatView is null and this call throws
        // NullPointerException.
        context.startActivity(PartyIntentFactory.wrapIntent(ActivityLauncher.partyRoomIntent(context, floatView.isHost())));
    }

    public void dismiss() {
        // Removal happens only when both objects exist, so repeated calls do nothing extra.
        // showing is reset either way.
        if (windowManager != null && floatView != null) {
            floatView.setKeepScreenOn(false);
            windowManager.removeView(floatView);
            floatView = null;
        }
        setShowing(false);
    }

    public boolean isShowing() {
        return showing;
    }
}

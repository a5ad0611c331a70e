package com.calteria.app;

import android.content.Context;
import android.view.WindowManager;

import com.melvalia.common.bean.videochat.VideoInviteFcmBean;
import com.melvalia.common.popular.view.LiveHostSuspensionView;
import com.melvalia.common.popular.view.OnlineSuspensionView;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the host's one floating suspension window: the live camera preview
 * (LiveHostSuspensionView) when it is attached while a recommended host is live, else the online
 * switch (OnlineSuspensionView). It also answers the app's ad calls, see the ad part below.
 */
public class AdManager {

    public static final String TAG = "SuspensionWindowManager";

    public static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public WindowManager windowManager;
    public BaseSuspensionView suspensionView;
    /**
     * Set by hide() and cleared by show(); a hidden window stays attached.
     */
    public boolean hidden;
    /**
     * Cleared before the full invite page opens while live; set again when the invite page closes
     * without going on to a call, or when the window is restored.
     */
    public boolean enabled = true;

    /**
     * Restores the host's window: attaches the one fitting the host's state, or shows and
     * refreshes the one attached. It enables the window again.
     */
    public void setSuspension(boolean isLive, boolean isRecommendedHost) {
        enabled = true;
        // An attached window is reused as it is. The kind picked when it was first attached stays
        // until removeSuspension, even if isLive or isRecommendedHost changed.
        if (suspensionView != null) {
            suspensionView.refreshLiveInfo();
            show(false, false);
            return;
        }
        Logger2.log(TAG, "setSuspension isLive = " + isLive + ", isRecommendedHost = " + isRecommendedHost);
        Context context = AppContext.getContext();
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        // The camera preview is used only when the host is both live and recommended; otherwise
        // the online switch is used.
        boolean livePreview = isLive && isRecommendedHost;
        suspensionView = livePreview ? new LiveHostSuspensionView(context) : new OnlineSuspensionView(context);
        // The preview window registers itself; the switch window is registered here.
        if (!EventBus.getDefault().isRegistered(suspensionView)) {
            EventBus.getDefault().register(suspensionView);
        }
        suspensionView.addToWindow(windowManager);
        hidden = false;
        if (livePreview) {
            // The preview starts its live state right after it is attached.
            suspensionView.onLiveStart(new LiveStartEvent(true, true));
        }
    }

    public boolean isShowing() {
        return suspensionView != null && !hidden;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean wasHidden() {
        return isHidden();
    }

    /**
     * Shows the attached window again; bigMode enlarges it and refresh reloads the host's state
     * first. Nothing is shown while disabled or when no window is attached.
     */
    public void show(boolean bigMode, boolean refresh) {
        // While disabled, hidden stays as it was and nothing changes.
        if (!enabled || suspensionView == null) {
            return;
        }
        if (refresh) {
            suspensionView.refreshLiveInfo();
        }
        hidden = false;
        // hidden is cleared even without the float permission. The view is made visible only when
        // the permission is granted.
        suspensionView.setWindowVisible(FloatPermissionUtil.hasPermission(AppContext.getContext()));
        // A false bigMode leaves the current size as it is.
        if (bigMode) {
            suspensionView.setBigMode(true);
        }
    }

    public void hide() {
        hidden = true;
        if (suspensionView != null) {
            suspensionView.setWindowVisible(false);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Disabling hides the window. Enabling does not show it; clearAds and setSuspension do
        // that.
        if (!enabled) {
            hide();
        }
    }

    /**
     * Barrages show only while the window is enabled.
     */
    public boolean isBarrageEnabled() {
        return enabled;
    }

    /**
     * Shows an incoming call on the window; only the live preview shows one.
     */
    public void showInvite(User user, VideoInviteFcmBean inviteBean) {
        if (suspensionView != null) {
            suspensionView.showUserCall(user, inviteBean);
        }
    }

    /**
     * The invite page is about to open: the window steps aside.
     */
    public void prepare() {
        hide();
    }

    /**
     * The invite page closed without a call: the window comes back.
     */
    public void clearAds() {
        setEnabled(true);
        // The window is shown only if it was hidden, so one already showing is not refreshed.
        if (hidden) {
            show(false, false);
        }
    }

    public void onCallStarted() {
        hide();
    }

    public void stop() {
        hide();
    }

    /**
     * Lets the window end the live (forceExit) and remove itself; a forced exit always removes it.
     */
    public void remove(boolean forceExit) {
        if (suspensionView == null) {
            return;
        }
        suspensionView.onAppExit(forceExit);
        // Without forceExit, the window handles the exit itself in onAppExit and stays attached
        // here.
        if (forceExit) {
            removeSuspension();
        }
    }

    /**
     * On logout: the window goes and the state starts over.
     */
    public void release(boolean forceExit) {
        remove(forceExit);
        // Reset after removal, so the next login starts shown and enabled.
        hidden = false;
        enabled = true;
    }

    public void removeSuspension() {
        if (suspensionView == null) {
            return;
        }
        // The field is cleared before teardown, so a call made during closePreview or unregister
        // finds no window and returns.
        BaseSuspensionView view = suspensionView;
        suspensionView = null;
        hidden = false;
        // Stops the camera preview or the online reports the window runs.
        view.closePreview();
        if (EventBus.getDefault().isRegistered(view)) {
            EventBus.getDefault().unregister(view);
        }
        // WindowManager throws on a view it does not hold, so only an attached view is removed.
        if (windowManager != null && view.isAttachedToWindow()) {
            windowManager.removeView(view);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Ad part. A stand-in: the ad service is not rebuilt, so no ad ever loads or plays here.
    // ---------------------------------------------------------------------------------------

    public void loadAd() {
    }

    public void destroyAd() {
    }

    public boolean isPlayingAd() {
        // Always false, so callers never wait for an ad to finish.
        return false;
    }

    public boolean isAdShowing() {
        return false;
    }

    public void setAdVisible(boolean visible) {
    }
}

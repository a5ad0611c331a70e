package com.calteria.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.melvalia.common.bean.videochat.VideoInviteFcmBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the host's floating live windows. The two windows name some steps differently; each
 * step below under its first name hands on to its other name, so a caller may use the first
 * names for either window.
 */
public abstract class BaseSuspensionView extends FrameLayout implements CountdownManager.TimerListener {

    public BaseSuspensionView(Context context) {
        super(context);
    }

    public BaseSuspensionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addToWindow(WindowManager windowManager) {
        // Each first-name method below only forwards, so subclasses override the second name and
        // callers may use either.
        attachToWindow(windowManager);
    }

    public void attachToWindow(WindowManager windowManager) {
    }

    /**
     * Asks for the opposite of the current live state; close forces the end of a live.
     */
    public void switchLiveState(boolean close) {
        // Asks for the opposite of the current state: a host who is live asks to go offline. close
        // is passed on unchanged.
        LiveHostManager.getInstance().updateLiveState(getContext(), !LiveHostManager.getInstance().isLive(), close);
    }

    public void closePreview() {
        goOffline();
    }

    public void goOffline() {
    }

    public void onAppExit(boolean forceExit) {
        handleExit(forceExit);
    }

    public void handleExit(boolean forceExit) {
    }

    public void setBigMode(boolean big) {
        setExpanded(big);
    }

    public void setExpanded(boolean expand) {
    }

    public void setWindowVisible(boolean visible) {
        setShowing(visible);
    }

    public void setShowing(boolean canShow) {
    }

    public void refreshLiveInfo() {
        refreshHostState();
    }

    public void refreshHostState() {
    }

    /**
     * Delivered on the main thread. Empty here; the windows override what they handle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStart(LiveStartEvent liveStartEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStateChanged(LiveStateEvent event) {
    }

    public void showUserCall(User user, VideoInviteFcmBean inviteBean) {
    }

    public void onReset() {
    }

    public void onComplete(boolean isSuccess) {
    }

    @Override
    public void onTick2(long millis) {
        // The countdown's ticks and progress go to onCountdownTick and onCountdownUpdate; its
        // finish is ignored here.
        onCountdownTick(millis);
    }

    public void onCountdownTick(long millis) {
    }

    @Override
    public void onProgress(long value) {
        onCountdownUpdate(value);
    }

    public void onCountdownUpdate(long value) {
    }

    @Override
    public void onFinish2() {
    }
}

package com.calteria.app;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Floating party window placed straight into a WindowManager. Dragging moves it, a short tap
 * reopens the party room, and letting go snaps it to a side edge and saves the place.
 */
public abstract class PartyBaseView extends FrameLayout {

    public String pictureUrl;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Raw screen point of the last move, so each move shifts the window by its own step only.
     */
    public int lastTouchX;
    public int lastTouchY;
    /**
     * The down point and time, kept to tell a tap from a drag on release.
     */
    public int downRawX;
    public int downRawY;
    public long downTime;

    public PartyBaseView(Context context) {
        super(context);
    }

    public PartyBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract ViewGroup getLocalPrevewContaner();

    public abstract boolean isHost();

    /**
     * Must run after the view is added to the window manager, before any touch.
     */
    public void attachToWindow(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before attachToWindow there is no window to move, so touches get the default handling.
        if (windowManager == null || layoutParams == null) {
            return super.onTouchEvent(event);
        }
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                lastTouchX = downRawX = x;
                lastTouchY = downRawY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - lastTouchY;
                // Kept above the bottom of the display.
                if (getHeight() + layoutParams.y + deltaY >= getResources().getDisplayMetrics().heightPixels) {
                    // Only the vertical step is dropped; horizontal dragging still goes on.
                    deltaY = 0;
                }
                // Raw coordinates, because the view moves under the finger and coordinates
                // relative to it would jump.
                layoutParams.x += x - lastTouchX;
                layoutParams.y += deltaY;
                windowManager.updateViewLayout(this, layoutParams);
                lastTouchX = x;
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
            // A cancel ends the gesture like a release: tap or snap.
            case MotionEvent.ACTION_CANCEL:
                // A tap is under 250 ms and under 20 px from the down point.
                int dx = x - downRawX;
                int dy = y - downRawY;
                // E.g. dx 12 and dy 16 give a distance of 20, which already counts as a drag.
                if (System.currentTimeMillis() - downTime < 250 && Math.sqrt(dx * dx + dy * dy) < 20) {
                    if (isHost()) {
                        RtcPartyFloatWindowManager.getInstance().openPartyPage(getContext());
                    } else {
                        RtcPartyAudienceFloatWindowManager.getInstance().openPartyRoom(getContext());
                    }
                } else {
                    animateToEdge();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void animateToEdge() {
        // The centre picks the side: past half the short side it snaps flush right, otherwise to
        // 0. E.g. short side 1080, width 200, x 500: centre 600 > 540, so the target is 880.
        float targetX = layoutParams.x + getWidth() / 2f > ImageFileUtils.shortSidePixels / 2f
                ? ImageFileUtils.shortSidePixels - getWidth() : 0;
        // The place is saved under the keys the window managers read when they add the view.
        PreferenceStore.setFloat(AppContext.getContext(), "rtc_party_preview_location_x", targetX);
        PreferenceStore.setFloat(AppContext.getContext(), "rtc_party_preview_location_y", layoutParams.y);
        ValueAnimator animator = ValueAnimator.ofFloat(layoutParams.x, targetX);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The window may be removed within the 300 ms; updating a view that is no longer
                // attached would throw.
                if (!isAttachedToWindow()) {
                    return;
                }
                // The animated float is cut down to the int the params hold.
                layoutParams.x = (int) (float) animation.getAnimatedValue();
                windowManager.updateViewLayout(PartyBaseView.this, layoutParams);
            }
        });
        animator.start();
    }
}

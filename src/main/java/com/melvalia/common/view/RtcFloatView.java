/*
 * Shows a draggable call window inside a WindowManager window, with either a video preview or a
 * voice avatar chosen by the type passed to bindState. Child views are inflated into this view and
 * bound through ButterKnife. The owner must call setWindowParams before any touch arrives, because
 * dragging and edge snapping both change the stored layout params and push them back through the
 * window manager. A drag follows the finger, and releasing snaps the window to the left or right
 * edge with a 300 ms animation and saves its final position to preferences. A short tap tries to
 * reopen the call screen and falls back to a notification when it cannot.
 */
package com.melvalia.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.helper.videoChat.View.RandomNextLoadingView;
import com.calteria.app.ActivityLauncher;
import com.calteria.app.ActivityStackManager;
import com.calteria.app.ActivityUtils;
import com.calteria.app.AppContext;
import com.calteria.app.BeautyCameraManager;
import com.calteria.app.ImageFileUtils;
import com.calteria.app.NotificationHelper;
import com.calteria.app.PartyIntentFactory;
import com.calteria.app.PreferenceStore;
import com.calteria.app.R;
import com.calteria.app.TaskUtils;
import com.calteria.app.User;
import com.calteria.app.VideoCallManager;
import com.calteria.app.VideoChatView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RtcFloatView extends FrameLayout {

    public static String TAG = RtcFloatView.class.getSimpleName();

    /**
     * The numeric ids are not used for lookup; the generated RtcFloatView_ViewBinding class finds
     * each view by its R.id name.
     */
    @BindView(4686)
    public RemoteAgoraTextureView remoteVideoView;
    @BindView(4398)
    public FrameLayout localVideoViewContainer;
    @BindView(5266)
    public FrameLayout videoPreviewLayout;
    @BindView(5304)
    public FrameLayout voiceLayout;
    @BindView(5189)
    public CircleImageView userIcon;
    @BindView(4722)
    public FrameLayout rootLayout;
    @BindView(4509)
    public RandomNextLoadingView loadingView;

    /**
     * Both stay null until setWindowParams runs, and onTouchEvent and animateToEdge use them
     * without checks.
     */
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    /**
     * Finger position at the previous event, in raw screen pixels, so each move applies only the
     * step since the last event.
     */
    public int lastTouchX;
    public int lastTouchY;
    /**
     * Call type last given to bindState; handleClick forwards it to ActivityLauncher.
     */
    public int callType;
    /**
     * Time and raw position of ACTION_DOWN, kept unchanged during a drag so the release can
     * measure the whole gesture.
     */
    public long downTime;
    public int downRawX;
    public int downRawY;

    public RtcFloatView(Context context) {
        this(context, null);
    }

    public RtcFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates straight into this view and only then binds, because binding needs the children to
     * exist.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.rtc_chat_float_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * Posts a notification whose tap opens the intent built for this type; types 1 and 2 get the
     * video tip text, and every other type gets the audio tip text.
     */
    private void showOpenTip(int type) {
        Resources resources = AppContext.getContext().getResources();
        Intent intent = ActivityLauncher.createIntent(getContext(), type);
        if (type != 1 && type != 2) {
            NotificationHelper.showMessageNotification(AppContext.getContext(), resources.getString(R.string.app_name),
                    resources.getString(R.string.click_open_audio_tip), intent);
        } else {
            NotificationHelper.showMessageNotification(AppContext.getContext(), resources.getString(R.string.app_name),
                    resources.getString(R.string.click_open_video_tip), intent);
        }
    }

    public RemoteAgoraTextureView getRemoteVideoView() {
        return remoteVideoView;
    }

    /**
     * Must receive the same params object the view was added with, before any touch or snap.
     */
    public void setWindowParams(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are used because the view moves with its window, so view-relative
        // coordinates would shift under the finger.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                lastTouchX = x;
                lastTouchY = y;
                downRawX = x;
                downRawY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastTouchX;
                int deltaY = y - lastTouchY;
                // Only the vertical step is dropped when the window's bottom would reach the
                // screen height. For example, height 300, y 1700 and delta 40 on a 2000 px screen
                // give 2040, so y stays 1700 while x still moves.
                if (getHeight() + layoutParams.y + deltaY >= getResources().getDisplayMetrics().heightPixels) {
                    deltaY = 0;
                }
                layoutParams.x += deltaX;
                layoutParams.y += deltaY;
                windowManager.updateViewLayout(this, layoutParams);
                // Updated after every move so that the next delta is measured from this event, not
                // from the down point.
                lastTouchX = x;
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap means under 250 ms and under 20 px from the down point. A release 12 px
                // and 16 px away gives distance 20, so the window snaps instead of clicking.
                // ACTION_CANCEL is handled the same as a release.
                int downDeltaX = x - downRawX;
                int downDeltaY = y - downRawY;
                int distance = (int) Math.sqrt(downDeltaX * downDeltaX + downDeltaY * downDeltaY);
                if (System.currentTimeMillis() - downTime < 250 && distance < 20) {
                    handleClick(callType);
                } else {
                    animateToEdge();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    private void animateToEdge() {
        // The edge depends on whether x plus half the width passes half of
        // ImageFileUtils.shortSidePixels. For example, width 200, x 500 and short side 1080 give
        // 600 > 540, so the target is 1080 - 200 = 880.
        int halfWidth = getWidth() / 2;
        float targetX = 0;
        if (Math.abs(layoutParams.x) + halfWidth > ImageFileUtils.shortSidePixels * 1.0f / 2) {
            // 要移动到屏幕右侧
            targetX = ImageFileUtils.shortSidePixels - getWidth();
        } else {
            // 要移动到屏幕左侧
            targetX = 0;
        }
        final float startX = layoutParams.x;
        // The target x is saved before the animation starts, so the stored position is where the
        // window comes to rest.
        PreferenceStore.setFloat(AppContext.getContext(), "rtc_preview_location_x", targetX);
        PreferenceStore.setFloat(AppContext.getContext(), "rtc_preview_location_y", layoutParams.y);
        ValueAnimator animator = ValueAnimator.ofFloat(startX, targetX);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames after the view leaves its window are skipped, so no layout update is sent
                // for a view the window manager no longer holds.
                if (!isAttachedToWindow()) {
                    return;
                }
                float x = (float) animation.getAnimatedValue();
                RtcFloatView.this.layoutParams.x = (int) x;
                RtcFloatView.this.windowManager.updateViewLayout(RtcFloatView.this, RtcFloatView.this.layoutParams);
            }
        });
        animator.start();
    }

    private void handleClick(final int type) {
        // When the platform blocks background starts, the app is first brought forward and the
        // launch is tried with a 3000 ms limit. If the runner reports it did not execute, or there
        // is no activity at all, a notification is shown instead.
        if (!ActivityUtils.canStartActivityInBackground()) {
            int stackSize = ActivityStackManager.getInstance().getStackSize();
            if (stackSize > 0) {
                ActivityUtils.bringAppToFront(AppContext.getContext());
                TaskUtils.runOrTimeout(new Runnable() {
                    @Override
                    public void run() {
                        // The launch is skipped when a VideoChatView is already on top, so
                        // bringing the app forward does not open the call screen again.
                        if (!(ActivityStackManager.getInstance().getTopActivity() instanceof VideoChatView)) {
                            ActivityLauncher.start(getContext(), type);
                        }
                    }
                }, 3000, new TaskUtils.Callback() {
                    @Override
                    public void onResult(boolean executed) {
                        if (!executed) {
                            showOpenTip(type);
                        }
                    }
                });
            } else {
                // 没有打开app，弹出提示
                showOpenTip(type);
            }
        } else {
            // When background starts are allowed, an existing activity stack is launched into
            // directly. An empty stack goes through PartyIntentFactory.wrapIntent before
            // startActivity.
            int stackSize = ActivityStackManager.getInstance().getStackSize();
            if (stackSize > 0) {
                ActivityLauncher.start(getContext(), type);
            } else {
                Intent intent = ActivityLauncher.createIntent(getContext(), type);
                getContext().startActivity(PartyIntentFactory.wrapIntent(intent));
            }
        }
    }


    /**
     * Type 3 shows the voice layout with the local user's picture, and any other type shows the
     * video preview. The loading view runs while VideoCallManager reports uid -1 and is cleared
     * later by hideLoading.
     */
    public void bindState(int type, User localUser) {
        callType = type;
        if (VideoCallManager.getInstance().getUid() == -1) {
            loadingView.setVisibility(VISIBLE);
            loadingView.start();
        } else {
            loadingView.setVisibility(GONE);
        }
        voiceLayout.setVisibility(type == 3 ? VISIBLE : GONE);
        videoPreviewLayout.setVisibility(type != 3 ? VISIBLE : GONE);
        if (type != 3) {
            // Video is wired only when remoteVideoView attaches to a window during an active call,
            // so bindState should run before the view is added to its window.
            this.remoteVideoView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!ActivityLauncher.isInCall()) {
                        return;
                    }
                    VideoCallManager.getInstance().setRemoteView(remoteVideoView);
                    BeautyCameraManager.getInstance().start(localVideoViewContainer);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
        } else {
            if (localUser != null) {
                // The default user drawable shows both while loading and on error, and dontAnimate
                // skips Glide's transition.
                Glide.with(this).load(localUser.getPicture()).apply(new RequestOptions().placeholder(R.drawable.user).error(R.drawable.user).dontAnimate()).into(userIcon);
            }
        }
    }

    public void hideLoading() {
        // The null check covers calls made after the binding's unbind has cleared the field.
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
            loadingView.stop();
        }
    }

    /**
     * Uses the same image options as the voice branch of bindState; a null user leaves the current
     * icon in place.
     */
    public void loadUserIcon(User user) {
        if (user != null) {
            Glide.with(this).load(user.getPicture()).apply(new RequestOptions().placeholder(R.drawable.user).error(R.drawable.user).dontAnimate()).into(userIcon);
        }
    }
}

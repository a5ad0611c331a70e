/*
 * Floating overlay panel, added straight to the WindowManager, that shows an online/offline
 * switch, a collapsible detail strip, a countdown tip and an earnings tip. attachToWindow must run
 * first: it stores the window and layout params that the touch, drag and snap code reads and
 * updates. Online state flows in through setOnlineState, which restyles the views and starts or
 * stops a repeating report task on AppContext's handler. Taps on the switch flip the live state
 * through LiveHostManager. Drags move the window and the release slides it back to the side edge
 * while saving its vertical position in PreferenceStore. A screen on/off receiver is registered
 * only while the view is attached.
 */
package com.melvalia.common.popular.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.customview.widgets.textView.AcromTextView;
import com.android.overlay.excluded.ExcludedActivity;
import com.android.videoinvite.VideoInviteActivity;
import com.calteria.app.ActivityStackManager;
import com.calteria.app.ActivityLauncher;
import com.calteria.app.AdManager;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.FrameAnimationUtils;
import com.calteria.app.AppConfigManager;
import com.calteria.app.AppContext;
import com.calteria.app.Logger2;
import com.calteria.app.R;
import com.calteria.app.BaseSuspensionView;
import com.calteria.app.ColorResolver;
import com.calteria.app.CountdownManager;
import com.calteria.app.DensityUtils;
import com.calteria.app.FloatPermissionUtil;
import com.calteria.app.WorkReminderEvent;
import com.calteria.app.ImageFileUtils;
import com.calteria.app.LiveHostManager;
import com.calteria.app.LiveStateEvent;
import com.calteria.app.MatchRepository;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.OnSettleListener;
import com.calteria.app.PreferenceStore;
import org.greenrobot.eventbus.Subscribe;
import com.calteria.app.TimeUtils;
import com.calteria.app.UserUtils;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 弹窗控件
 */
public class OnlineSuspensionView extends BaseSuspensionView implements CountdownManager.TimerListener, OnSettleListener {
    /**
     * Values for touchState, chosen on ACTION_DOWN by which view was hit; STATE_DRAGGING replaces
     * them once the finger passes the touch slop, and ACTION_UP resets to STATE_IDLE.
     */
    public static final int STATE_VIEW = 1;
    public static final int STATE_IDLE = -1;
    public static final int STATE_SMALL_ICON = 2;
    public static final int STATE_SWITCH_BUTTON = 3;
    public static final int STATE_DRAGGING = 4;

    /**
     * 标记当前点击的是哪个图标
     */
    public int touchState;
    /**
     * Raw screen coordinates of the last reference point. They are set on ACTION_DOWN and moved to
     * the current point after each drag step, so moveView applies only the change since the
     * previous move.
     */
    public int touchDownX;
    public int touchDownY;
    /**
     * Down time in milliseconds, compared on ACTION_UP against a 150 ms limit to tell a tap from a
     * drag or long press.
     */
    public long touchDownTime;
    /**
     * 标记是否由点击开关触发状态切换，切换时播放开关动画
     */
    public boolean switchTapped;

    // 脉冲动画
    public ScaleAnimation scaleAnimation;

    public static String TAG = "SuspensionWindowManager";
    /**
     * Starts true to match the inflated layout, where the detail strip is visible.
     * startPulseAnimation reads it to choose which view pulses.
     */
    public boolean isExpanded = true;
    /**
     * 在线状态
     */
    public boolean onlineState;

    @BindView(4039)
    public FrameLayout smallIconLayout;
    @BindView(4913)
    public ImageView suspensionSmallIcon;
    @BindView(4916)
    public LinearLayout suspensionVideoCallDetailLayout;
    @BindView(4917)
    public ConstraintLayout suspensionVideoCallLayout;
    @BindView(4918)
    public ImageView suspensionVideoSwitchBtn;
    @BindView(4914)
    public TextView suspensionTimeLeftTip;

    @BindView(4910)
    public AcromTextView suspensionCoinEarnTip;

    @BindView(4912)
    public View suspension_line;


    /**
     * Both stay null until attachToWindow; onTouchEvent ignores every event while layoutParams is
     * null.
     */
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    /**
     * Heartbeat loop: each run reports through MatchRepository and then reschedules itself via
     * updateOnlineStatus(true). It repeats every getMinRetrySeconds until setOnlineState(false)
     * removes the pending callback.
     */
    public final Runnable onlineStatusRunnable = new Runnable() {
        @Override
        public void run() {
            MatchRepository.reportOnlineState(false);
            updateOnlineStatus(true);
        }
    };


    /**
     * Icon height in pixels, used by moveView as extra bottom margin. Example: 49 dp at density
     * 3.0 gives 147 px.
     */
    public final int iconHeightPx;
    {
        float density = getResources().getDisplayMetrics().density;
        iconHeightPx = (int)(49 * density);
    }

    public OnlineSuspensionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OnlineSuspensionView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Removes any pending heartbeat first, so repeated calls never queue two copies. The delay is
     * getMinRetrySeconds times 1000; for example, 30 seconds becomes 30000 ms.
     */
    private void updateOnlineStatus(boolean isOnlineTimerTaskStart) {
        AppContext.removeCallbacks(onlineStatusRunnable);
        if(isOnlineTimerTaskStart) {
            Logger2.log(TAG," 主播每间隔： "+ UserUtils.getMinRetrySeconds() +" 秒 更新在线状态");
            AppContext.postDelayed(onlineStatusRunnable, UserUtils.getMinRetrySeconds() * 1000);
        } else {
            Logger2.log(TAG," 主播下拨，移除更新在线状态");
        }
    }


    /**
     * 初始化Layout
     *
     * @param context
     */
    private void initView(@NonNull Context context) {
        // The layout is inflated into this view before ButterKnife.bind, because binding looks the
        // fields up among the inflated children. refreshHostState and setOnlineState both need
        // those fields to be non-null.
        LayoutInflater.from(context).inflate(R.layout.suspension_onlive_layout, this);
        ButterKnife.bind(this);
        refreshHostState();
        suspensionVideoCallLayout.setVisibility(VISIBLE);
        Logger2.log("sdafsfd","LiveHostUtils.getInstance().isLiveStreaming() ： "+LiveHostManager.getInstance().isLive());

        setOnlineState(LiveHostManager.getInstance().isLive());
    }

    /**
     * Formats the remaining time as hours and minutes, dropping the seconds. Example: 5400000 ms
     * gives hour = 1 and min = 90 − 60 = 30. Both parts are padded by TimeUtils.padZero and joined
     * with ':' plus a trailing apostrophe. Nothing is shown unless the host is a recommended host.
     */
    private void setTimeByTimeMillis(long millis) {
        if(suspensionTimeLeftTip == null) return;
        if(LiveHostManager.getInstance().isRecommendedHost()) {
            long hour = millis / (1000 * 60 * 60);
            long min = millis / (1000 * 60) - hour * 60;
            String hourStr = TimeUtils.padZero(String.valueOf(hour));
            String minStr = TimeUtils.padZero(String.valueOf(min));
            if (suspensionTimeLeftTip.getVisibility() != VISIBLE) {
                suspensionTimeLeftTip.setVisibility(VISIBLE);
            }
            suspensionTimeLeftTip.setText( hourStr + ":" + minStr + "'");
        }

    }

    /**
     * One ScaleAnimation is built lazily and shared by the switch button and the small icon.
     * isExpanded picks the target: the switch button when expanded, the small icon when collapsed.
     * A view that is already animating is not restarted.
     */
    private void startPulseAnimation() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(1.0f, 1.2f,
                    1.0f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // A repeat count of 5 in REVERSE mode, at 250 ms per run, gives six runs: three
            // grow-and-shrink cycles, or 1.5 s.
            scaleAnimation.setRepeatCount(10 / 2);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setDuration(250);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The end callback may arrive after the views are gone, so it checks again
                    // before scheduling the next burst.
                    if (getContext() == null
                            || suspensionVideoSwitchBtn == null
                            || suspensionSmallIcon == null) {
                        return;
                    }
                    if (LiveHostManager.getInstance().shouldRemind()) {
                        // 间隔一秒后重复闪烁提醒
                        suspensionVideoSwitchBtn.postDelayed(() -> {
                            if (getContext() == null
                                    || suspensionVideoSwitchBtn == null
                                    || suspensionSmallIcon == null) {
                                return;
                            }
                            if (LiveHostManager.getInstance().shouldRemind()) {
                                startPulseAnimation();
                            }
                        }, 1000);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }


        if (suspensionVideoSwitchBtn.getAnimation() == null && isExpanded) {
            suspensionVideoSwitchBtn.startAnimation(scaleAnimation);
        }

        if(suspensionSmallIcon.getAnimation() == null && !isExpanded) {
            suspensionSmallIcon.startAnimation(scaleAnimation);
        }
    }


    @Override
    public void goOffline() {
        setOnlineState(false);
    }

    /**
     * Stores the flag, restyles the time tip, switch, small icon and divider line green or red,
     * and starts or stops the heartbeat to match. A frame animation plays only when the change
     * came from a tap in handleTap; other changes just set the static drawable.
     */
    public void setOnlineState(boolean onlineState) {
        Logger2.log("sdafsfd","updateLiveSwitchBtn online ： "+onlineState);
        this.onlineState = onlineState;
        if (onlineState) {
            suspensionTimeLeftTip.setBackgroundResource(R.drawable.popular_call_on_green_time_tip_bg);
            suspensionTimeLeftTip.setTextColor(Color.parseColor("#15A9A4"));
            if (switchTapped) {
                FrameAnimationUtils.playFrameAnimation(suspensionVideoSwitchBtn, R.drawable.live_host_on_work_anim);
            } else {
                suspensionVideoSwitchBtn.setBackgroundResource(R.drawable.live_btn_switch_on);
            }
            suspensionSmallIcon.setImageResource(R.drawable.live_img_switch_green);
            suspension_line.setBackgroundColor(Color.parseColor("#5BEBD5"));
        } else {
            suspensionTimeLeftTip.setBackgroundResource(R.drawable.popular_call_off_red_time_tip_bg);
            suspensionTimeLeftTip.setTextColor(Color.parseColor("#C7345A"));
            if (switchTapped) {
                FrameAnimationUtils.playFrameAnimation(suspensionVideoSwitchBtn, R.drawable.live_host_off_work_anim);
            } else {
                suspensionVideoSwitchBtn.setBackgroundResource(R.drawable.live_btn_switch_off);
            }
            suspension_line.setBackgroundColor(Color.parseColor("#C7345A"));
            suspensionSmallIcon.setImageResource(R.drawable.live_img_switch_red);
        }
        // Cleared on every call, so a later state change from elsewhere shows the static drawable
        // rather than replaying the tap animation.
        switchTapped = false;
        updateOnlineStatus(onlineState);
    }

    @Override
    public void handleExit(boolean isExitLogout_8017) {
        // On logout while live, the live state is first turned off through LiveHostManager.
        if((LiveHostManager.getInstance().isLive()) && isExitLogout_8017) {
            Logger2.log(TAG," 退出登陆 ，移除悬浮窗，并且下拨");
            Logger2.log("ActivityLifecycleCallbacks"," 退出登陆 ，移除悬浮窗，并且下拨");
            LiveHostManager.getInstance().updateLiveState(getContext(),false, true);
        }
        // isLive is read again here, so the update call above decides this branch. If the host is
        // still live and this is not a logout, the overlay stays; in every other case it is
        // removed through AdManager.
        if((LiveHostManager.getInstance().isLive()) && !isExitLogout_8017) {
            Logger2.log(TAG," 跳转到其他应用或者退出登陆 ，当前是在拨状态，不移除悬浮窗");
            Logger2.log("ActivityLifecycleCallbacks"," 跳转到其他应用或者退出登陆 ，当前是在拨状态，不移除悬浮窗");
        } else {
            if(isExitLogout_8017) {
                Logger2.log(TAG, " 跳转到其他应用或者退出登陆 ，当前是下拨状态，移除悬浮窗");
                Logger2.log("ActivityLifecycleCallbacks"," 跳转到其他应用或者退出登陆 ，当前是下拨状态，移除悬浮窗");
            }
            AdManager.getInstance().removeSuspension();
        }
    }

    /**
     * Always clears both pulse animations first, so a host that is no longer eligible, or no
     * longer needs the reminder, stops pulsing. The pulse restarts only for a recommended host
     * where isHidden and shouldRemind are both true.
     */
    public void updateSwitchAnimation() {
        if (suspensionVideoSwitchBtn.getAnimation() != null) {
            suspensionVideoSwitchBtn.clearAnimation();
        }
        if (suspensionSmallIcon.getAnimation() != null) {
            suspensionSmallIcon.clearAnimation();
        }
        if (!LiveHostManager.getInstance().isRecommendedHost()) {
            return;
        }
        if (LiveHostManager.getInstance().isHidden() && LiveHostManager.getInstance().shouldRemind()) {
            startPulseAnimation();
        }
    }

    @Override
    public void onFinish2() {
        // When the countdown ends, the tip is hidden and, for a recommended host with a clock, the
        // clock is reset to zero and an analytics event is logged.
        if(suspensionTimeLeftTip == null) return;
        suspensionTimeLeftTip.setVisibility(INVISIBLE);
        if(LiveHostManager.getInstance().isRecommendedHost()
                && LiveHostManager.getInstance().getHostClock() != null) {
            LiveHostManager.getInstance().getHostClock().setTime(0L);
            AnalyticsHelper.onEvent(AppContext.get(), "live_steaming_finish_time");
        }
    }


    @Override
    public void onTick2(long millisUntilFinished) {
        setTimeByTimeMillis(millisUntilFinished);
    }

    /**
     * 保存上一次的纵向坐标
     *
     * @param x 不需要水平坐标
     * @param y 纵向坐标
     */
    @Override
    public void onSettle(float x, float y) {
        Logger2.log(TAG, "收到坐标更新");
        // Saves y under the same key that attachToWindow reads and snapToEdge writes, so the next
        // attach restores this height.
        PreferenceStore.setFloat(AppContext.get(), "live_suspension_location_y", y);
    }



    /**
     * 根据主播状态刷新打卡提醒与收益提示
     */
    @Override
    public void refreshHostState() {
        boolean isLiveHost = LiveHostManager.getInstance().isRecommendedHost();
        boolean needClock = LiveHostManager.getInstance().isHidden();
        Logger2.log(TAG,"主播是否需要打卡 ： isLiveHost = "+isLiveHost+", needClock = "+needClock);
        if(isLiveHost) {
            if(needClock) {
                // Only a recommended host with isHidden true registers for countdown ticks, which
                // arrive through onTick2 and onProgress.
                CountdownManager.get2().addListener(996,OnlineSuspensionView.this);
            }
        }
        String channel = LiveHostManager.getInstance().getChannel();
        // An empty channel hides the earnings tip and clears its text; otherwise the text is
        // filled from a format string using the channel.
        suspensionCoinEarnTip.setVisibility(TextUtils.isEmpty(channel) ? INVISIBLE : VISIBLE);
        suspensionCoinEarnTip.setText(TextUtils.isEmpty(channel) ?
                "": AppContext.get().getString(R.string.earn_d_coins_min,channel));

        if(needClock) {
            updateSwitchAnimation();
        }
    }

    /**
     * Delivered on the main thread by EventBus, because updateSwitchAnimation touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveHostOnWorkReminderEvent(WorkReminderEvent event) {
        updateSwitchAnimation();
    }
    /**
     * 是否显示当前弹窗布局
     *
     * @param canShow
     */
    @Override
    public void setShowing(boolean canShow) {
        // INVISIBLE rather than GONE keeps the window's size. onTouchEvent ignores touches while
        // the view is not VISIBLE.
        setVisibility(canShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置悬浮窗参数并添加到 Window
     *
     * @param wm
     */
    @Override
    public void attachToWindow(WindowManager wm) {
        windowManager = wm;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // Below Android O the legacy system window type is used; from O on,
        // TYPE_APPLICATION_OVERLAY is the overlay type the platform accepts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        params.format = PixelFormat.RGBA_8888;
        // NOT_TOUCH_MODAL lets touches outside the panel reach the app underneath. NOT_FOCUSABLE
        // keeps key input and the keyboard with that app.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;

        // Gravity anchors the panel to the start edge, which is the right side in RTL. That makes
        // x = 0 the resting edge that snapToEdge animates back to.
        int gravityHorizontal = ColorResolver.isRtl() ?
                Gravity.END : Gravity.START;
        params.gravity = gravityHorizontal | Gravity.TOP;
        // Restores the saved vertical offset, or 530 px when nothing has been stored yet.
        int loss = (int) PreferenceStore.getFloatOr(AppContext.get()
                , "live_suspension_location_y", 530);
        params.x = 0;
        params.y = loss;

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.addView(this, params);
        // Assigned only after addView succeeds. If addView throws, layoutParams stays null and
        // touch handling stays off.
        layoutParams = params;

    }


    /**
     * Only asks LiveHostManager to flip the state. The views are not changed here; they update
     * when setOnlineState runs through goOffline or onLiveStateChanged.
     */
    public void toggleLive() {
        LiveHostManager.getInstance().updateLive(AppContext.get(), !LiveHostManager.getInstance().isLive());
    }

    public final Runnable hideDetailRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs as the end action of the collapse animation. Zeroing the width as well as
            // setting GONE lets the window shrink to the small icon. setExpanded(true) restores
            // the 240 dp width.
            if(!isAttachedToWindow()) return;
            suspensionVideoCallDetailLayout.setVisibility(GONE);
            ViewGroup.LayoutParams params = suspensionVideoCallDetailLayout.getLayoutParams();
            params.width = 0;
            suspensionVideoCallDetailLayout.setLayoutParams(params);

        }
    };

    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On screen-on, the overlay is reshown only for an eligible user with overlay
            // permission and no ad playing. It is skipped when no activity is resumed, the resumed
            // activity is excluded, or a call is active. If the overlay was not hidden, it is
            // instead hidden when the resumed activity is the video invite screen.
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                Logger2.log("ActivityLifecycleCallbacks", "ACTION_SCREEN  : " + Intent.ACTION_SCREEN_ON);
                boolean isRealHost = LiveHostManager.getInstance().isRecommendedHost();
                boolean defIsRealHost = AppConfigManager.isPopularUser() && !isRealHost;
                boolean isPlayingAd = AdManager.getInstance().isPlayingAd();
                boolean hasPermission = FloatPermissionUtil.hasPermission(AppContext.get());
                if ((isRealHost || defIsRealHost)
                        && !isPlayingAd
                        && hasPermission) {
                    if (Logger2.isDebug()) {
                        Logger2.log("SuspensionWindowManager", "ActivityStackManager showSuspensionView " + "shouldStarPreview = " + false);
                    }
                    Activity activity = ActivityStackManager.getInstance().getResumedActivity();
                    if (activity == null) {
                        return;
                    }
                    if (activity instanceof ExcludedActivity) {
                        return;
                    }
                    if(ActivityLauncher.isInCall()) {
                        return;
                    }
                    if (AdManager.getInstance().wasHidden()) {
                        Logger2.log("ActivityLifecycleCallbacks", "onResume 重新显示开播按钮");
                        AdManager.getInstance().show(false, false);
                    } else {
                        Logger2.log("ActivityLifecycleCallbacks", "onResume 没有 hide，不重新显示");
                        if (activity instanceof VideoInviteActivity) {
                            AdManager.getInstance().hide();
                            Logger2.log("ActivityLifecycleCallbacks", "唤起了视频邀请页面，隐藏开播按钮");
                        }
                    }

                }

            }
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                Logger2.log("ActivityLifecycleCallbacks", "ACTION_SCREEN  : " + Intent.ACTION_SCREEN_OFF);

                    // On screen-off with the app in the background, the host is treated like a
                    // logout, so the live state is turned off and the overlay removed.
                    if (!ActivityStackManager.getInstance().isAppInForeground()) {
                        // 应用不在前台，则也需要下拨
                        Logger2.log("ActivityLifecycleCallbacks", "ACTION_SCREEN  : 应用不在前台，下播");
                        handleExit(true);
                    }

            }
        }
    };


    /**
     * 注册屏幕亮灭监听
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered on the application context and paired with unregisterReceiver in
        // onDetachedFromWindow, so the receiver lives exactly as long as the window attachment.
        AppContext.get().registerReceiver(screenReceiver, filter);
        Logger2.log(TAG, "ACTION_SCREEN ---- 添加屏幕监听");
    }

    /**
     * 注销屏幕亮灭监听
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppContext.get().unregisterReceiver(screenReceiver);
        Logger2.log(TAG, "ACTION_SCREEN ---- 移除屏幕监听");
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true on ACTION_DOWN only when a hit target is found, which is what keeps the
        // later MOVE and UP events coming. Hit priority is the small icon, then the switch button,
        // then the panel itself. Every other path returns false.
        if(layoutParams == null) {
            return false;
        }
        if(this.getVisibility() != VISIBLE) {
            return false;
        }

        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                touchDownTime = System.currentTimeMillis();
                if (suspensionSmallIcon != null && suspensionSmallIcon.isShown() &&
                        ImageFileUtils.isPointInView(suspensionSmallIcon, x, y)) {
                    touchState = STATE_SMALL_ICON;
                    return true;
                } else if (suspensionVideoSwitchBtn != null && suspensionVideoSwitchBtn.isShown() &&
                        ImageFileUtils.isPointInView(suspensionVideoSwitchBtn, x, y)) {
                    touchState = STATE_SWITCH_BUTTON;
                    return true;
                }
                if (isShown()) {
                    if(ImageFileUtils.isPointInView(OnlineSuspensionView.this,x,y)) {
                        touchState = STATE_VIEW;
                        return true;
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if(touchState == STATE_SMALL_ICON
                        || touchState == STATE_SWITCH_BUTTON
                        || touchState == STATE_VIEW) {
                    // Once movement passes the scaled touch slop, the gesture becomes a drag. The
                    // move that crosses the slop does not move the window. The next move applies
                    // the whole offset from the down point, because touchDownX/Y are still the
                    // down coordinates.
                    ViewConfiguration config = ViewConfiguration.get(getContext());
                    int t = config.getScaledTouchSlop();
                    if (Math.abs((event.getRawX() - touchDownX)) > t
                            || Math.abs((event.getRawY() - touchDownY)) > t) {
                        touchState = STATE_DRAGGING;
                    }
                }
                else if(touchState == STATE_DRAGGING) {
                    moveView(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 识别点击动作 如果 按下和抬起 的间隔很短，就判断是点击事件
                long touchUpTime = System.currentTimeMillis();
                // Timing alone decides a tap: any release within 150 ms goes to handleTap with the
                // current state, even if the finger moved. Slower releases snap to the edge only
                // after a drag.
                if (touchUpTime - touchDownTime < 150) {
                    // 是点击事件而不是长按或拖动
                    handleTap(event);
                } else {
                    if (touchState == STATE_DRAGGING) {
                        snapToEdge();
                    }
                }
                touchState = STATE_IDLE;
                break;
        }
        return false;
    }

    @Override
    public void onProgress(long seconds) {
        setTimeByTimeMillis(seconds * 1000);
    }

    /**
     * The small icon toggles expansion. The switch button flips the live state, unless a call is
     * active, in which case a toast is shown and switchTapped stays false. A fast drag still snaps
     * to the edge.
     */
    private void handleTap(MotionEvent event) {
        switch (touchState) {
            case STATE_SMALL_ICON:
                setExpanded(!isExpanded);
                break;

            case STATE_SWITCH_BUTTON:
                // 点击开播开关
                if(ActivityLauncher.isInCall()) {
                    Toast.makeText(getContext(), R.string.rtc_chat_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                switchTapped = true;
                toggleLive();
                break;

            case STATE_VIEW:
                // 这里是点击父 View 但不是子 View 的区域
                // 目前不处理
                break;
            case STATE_DRAGGING:
                // 拖动事件，则滑向边缘
                snapToEdge();
                break;
            case STATE_IDLE:
                // 无操作
                break;
        }
    }

    /**
     * dy is set to zero if this step would push the panel's bottom, plus one icon height of
     * margin, to or past the screen height. Example at density 3: height 200, y 1500, margin 147
     * gives 1847; a dy of 100 would reach 1947, which is at least 1920, so it is blocked. Under
     * RTL, x counts from the right edge, so dx is negated.
     */
    public void moveView(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int dx = rawX - touchDownX;
        int dy = rawY - touchDownY;

        int dHeight = getResources().getDisplayMetrics().heightPixels;
        int newBottom = getHeight() + layoutParams.y + iconHeightPx;
        if ((newBottom + dy) >= dHeight) {
            dy = 0; // 防止拖出屏幕底部
        }
        if(ColorResolver.isRtl()) {
            dx= -dx;
        }
        layoutParams.x += dx;
        layoutParams.y += dy;
        windowManager.updateViewLayout(this, layoutParams);

        Logger2.log("ttuu", "touchMoveSuspensionView");

        touchDownX = rawX;
        touchDownY = rawY;
    }

    public void snapToEdge() {
        float startX = layoutParams.x;
        int endX = 0;

        // The current y is saved before the animation, since the snap changes only x.
        PreferenceStore.setFloat(AppContext.get(),"live_suspension_location_y",layoutParams.y);
        // Animates x from its current value back to 0, the gravity edge, over 300 ms. Updates stop
        // if the view is detached during the animation.
        ValueAnimator animator = ValueAnimator.ofFloat(startX, endX);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(!isAttachedToWindow()) return;
                float value = (float) animation.getAnimatedValue();
                layoutParams.x = (int) value;
                windowManager.updateViewLayout(OnlineSuspensionView.this, layoutParams);
            }
        });
        animator.start();
    }

    @Override
    public void onLiveStateChanged(LiveStateEvent event) {
        setOnlineState(event.isOnline());
    }

    public boolean isOnline() {
        return onlineState;
    }


    @Override
    public void setExpanded(boolean expand) {
        // Repeating the current state does nothing, so animations are not restarted.
        if(isExpanded == expand) {
            return;
        }
        this.isExpanded = expand;

        if(expand) {
            suspensionVideoCallDetailLayout.setVisibility(VISIBLE);

            // 恢复宽度
            ViewGroup.LayoutParams params = suspensionVideoCallDetailLayout.getLayoutParams();
            // Restores the 240 dp width that hideDetailRunnable set to zero, then slides the strip
            // back to translation 0.
            params.width = DensityUtils.dp2px(AppContext.get(), 240);
            suspensionVideoCallDetailLayout.setLayoutParams(params);

            // 当恢复正常状态时，添加动画效果
            suspensionSmallIcon.animate()
                    .translationX(DensityUtils.dp2px(AppContext.get(), 5))
                    .setDuration(300)
                    .start();
            suspensionSmallIcon.animate().rotation(0).setDuration(300).start();

            suspensionVideoCallDetailLayout.animate()
                    .translationX(0)
                    .setDuration(300)
                    .start();
        } else {
            // 当要折叠功能栏时，添加动画效果
            if(ColorResolver.isRtl()) {
                suspensionSmallIcon.animate().rotation(-30).setDuration(300).start();
                suspensionSmallIcon.animate()
                        .translationX(DensityUtils.dp2px(AppContext.get(), 20))
                        .setDuration(300)
                        .start();
                suspensionVideoCallDetailLayout.animate()
                        .withEndAction(hideDetailRunnable)
                        .translationX(DensityUtils.dp2px(AppContext.get(), 240))
                        .setDuration(300)
                        .start();
            } else {
                suspensionSmallIcon.animate().rotation(30).setDuration(300).start();
                suspensionSmallIcon.animate()
                        .translationX(-DensityUtils.dp2px(AppContext.get(), 20))
                        .setDuration(300)
                        .start();
                suspensionVideoCallDetailLayout.animate()
                        .withEndAction(hideDetailRunnable)
                        .translationX(-DensityUtils.dp2px(AppContext.get(), 240))
                        .setDuration(300)
                        .start();
            }

        }
        // Moves the pulse to whichever view now matches isExpanded.
        updateSwitchAnimation();
    }






}

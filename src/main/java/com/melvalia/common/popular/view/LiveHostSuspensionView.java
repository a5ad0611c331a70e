/*
 * Runs a live host's camera preview as a system overlay window, switching between a full-screen
 * panel and a small draggable tile that snaps to the nearest side edge on release.
 * startLivePreview builds a GLSurfaceView, a fresh renderer and a VideoManager, and routes each
 * captured frame through frameSink to the renderer. The same view also times out a missing face,
 * rings for incoming user calls, buys sticker and beauty packs, and saves slider values.
 * addToWindow must run before setBigMode, onTouch or animateToEdge, because it sets the shared
 * layoutParams and windowManager that they update. Live start and stop arrive through onLiveStart;
 * call rejection arrives through onResult.
 */
package com.melvalia.common.popular.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.customview.widgets.textView.AcromBoldTextView;
import com.android.customview.widgets.textView.AcromMediumTextView;
import com.android.customview.widgets.textView.AcromTextView;
import com.android.xap.videochat.FeatureVideoChatActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.faceunity.FURenderer;
import com.melvalia.common.arsticker.database.ArStickerDatabase;
import com.melvalia.common.arsticker.database.bean.DbArStickerBean;
import com.melvalia.common.bean.videochat.VideoInviteFcmBean;
import com.melvalia.common.view.live.LiveHostOnWorkView;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.ApiResponse3;
import com.calteria.app.AppConfigManager;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.AppSettings;
import com.calteria.app.BaseSuspensionView;
import com.calteria.app.BlurTransformation;
import com.calteria.app.CallSoundController;
import com.calteria.app.ChatCallResult;
import com.calteria.app.User;
import com.calteria.app.UserUtils;
import com.calteria.app.CoinPurchaseLauncher;
import com.calteria.app.ColorResolver;
import com.calteria.app.ConfirmDialog;
import com.calteria.app.CountdownManager;
import com.calteria.app.DensityUtils;
import androidx.core.content.res.ResourcesCompat;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.BeautyConfig;
import com.calteria.app.BeautyRenderHandler;
import com.calteria.app.GridSpacingItemDecoration;
import com.calteria.app.HostClock;
import com.calteria.app.ImageFileUtils;
import com.calteria.app.IntCallback;
import com.calteria.app.LiveHostManager;
import com.calteria.app.LiveStartEvent;
import com.calteria.app.Logger2;
import androidx.annotation.Nullable;
import com.calteria.app.ActivityLauncher;
import com.calteria.app.PermissionConstants;
import com.calteria.app.PreferenceStore;
import com.calteria.app.BeautyCameraManager;
import com.calteria.app.MatchRepository;
import com.calteria.app.AppConfig2;
import com.calteria.app.StickerAdapter;
import com.calteria.app.StickerBean;
import com.calteria.app.StickerBuyInfo;
import com.calteria.app.StickerBuyRequest;
import com.calteria.app.StickerBuyResult;
import com.calteria.app.StickerMessage;
import com.calteria.app.TimeUtils;
import com.calteria.app.ToastHelper;
import com.calteria.app.VideoConfig;
import com.calteria.app.VideoInviteListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.kit.media.VideoManager;
import io.agora.kit.media.capture.VideoCaptureFrame;
import io.agora.kit.media.connector.SinkConnector;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class LiveHostSuspensionView extends BaseSuspensionView
        implements CountdownManager.TimerListener, SeekBar.OnSeekBarChangeListener, IntCallback, FURenderer.je, View.OnTouchListener {
    /**
     * Tag used for this view's own log lines; the face timeout and app exit logs pass the same
     * text as a literal.
     */
    public static String TAG = "SuspensionWindowManager";
    /**
     * Set by setBigMode and onLiveStart; onTouch reads it as "full-screen mode", in which dragging
     * is disabled.
     */
    public boolean isLive;
    /**
     * Updated only by nj; true while the last tracking action was positive, and it stops
     * noFaceRunnable from rescheduling itself.
     */
    public boolean faceDetected;
    /**
     * Held together with callInfo while an incoming call is shown; onResult clears both, so
     * callTimeoutRunnable then skips startVideoCard.
     */
    public VideoInviteFcmBean inviteBean;
    public User callInfo;
    @BindView(R.id.rootLayout)
    public FrameLayout rootLayout;
    @BindView(R.id.bigLiveLayout)
    public FrameLayout bigLiveLayout;
    @BindView(R.id.live_preview)
    public GLSurfaceView livePreview;
    @BindView(R.id.live_preview_layout)
    public FrameLayout livePreviewLayout;
    @BindView(R.id.live_big_preview_online_view)
    public LiveHostOnWorkView liveBigPreviewOnlineView;
    @BindView(R.id.live_big_preview_remain_title)
    public AcromBoldTextView liveBigPreviewRemainTitle;
    @BindView(R.id.live_big_preview_remain_detail)
    public AcromTextView liveBigPreviewRemainDetail;
    @BindView(R.id.city)
    public AcromMediumTextView city;
    @BindView(R.id.age_gender)
    public AcromMediumTextView ageGender;
    @BindView(R.id.user_name)
    public AcromBoldTextView userName;
    @BindView(R.id.live_big_preview_renew)
    public AcromMediumTextView liveBigPreviewRenew;
    @BindView(R.id.live_big_pre_coin_earn_tip)
    public AcromTextView liveBigPreCoinEarnTip;
    @BindView(R.id.no_face_detect_layout)
    public LinearLayout noFaceDetectLayout;
    //小窗
    @BindView(R.id.smallLiveLayout)
    public LinearLayout smallLiveLayout;
    @BindView(R.id.user_icon)
    public CircleImageView userIcon;
    @BindView(R.id.expand_iv)
    public ImageView expandIv;
    @BindView(R.id.live_big_beauty_save_btn)
    public AcromMediumTextView liveBigBeautySaveBtn;
    @BindView(R.id.live_big_video_switch_btn)
    public ImageView liveBigVideoSwitchBtn;
    //美颜控制台
    @BindView(R.id.beautyContrillerLayout)
    public ConstraintLayout beautyContrillerLayout;
    @BindView(R.id.smooth_seek_bar)
    public SeekBar beautySmoothSeekBar;
    @BindView(R.id.smoothIcon)
    public ImageView smoothIcon;
    @BindView(R.id.smooth_seekbar_process)
    public AcromTextView smoothSeekbarProcess;
    @BindView(R.id.eye_seek_bar)
    public SeekBar beautyEyeSeekBar;
    @BindView(R.id.enlarge_icon)
    public ImageView enlargeIcon;
    @BindView(R.id.eye_process)
    public AcromTextView eyeProcess;
    @BindView(R.id.facefit_seek_bar)
    public SeekBar beautyFacefitSeekBar;
    @BindView(R.id.facelift_icon)
    public ImageView faceliftIcon;
    @BindView(R.id.facefit_process)
    public AcromTextView facefitProcess;
    //贴图
    @BindView(R.id.sticker)
    public ImageView stickerIV;
    @BindView(R.id.sticker_cost)
    public TextView stickerCost;
    @BindView(R.id.arrow_iv)
    public ImageView arrowIv;
    @BindView(R.id.suspension_user_call_layout)
    public CardView suspensionUserCallLayout;
    @BindView(R.id.self_icon)
    public CircleImageView selfIcon;
    @BindView(R.id.user_blur_big_icon)
    public ImageView userBlurBigIcon;
    @BindView(R.id.user_call_earn_detail)
    public AcromMediumTextView userCallEarnDetail;
    @BindView(R.id.arsticker_buy_btn)
    public TextView arstickerBuyBtn;
    @BindView(R.id.buy_layout)
    public FrameLayout buyLayout;
    @BindView(R.id.arstickerLayout)
    public LinearLayout arstickerLayout;
    @BindView(R.id.arstickerRv)
    public RecyclerView arstickerRv;
    @BindView(R.id.arrow_layout)
    public FrameLayout arrowLayout;
    @BindView(R.id.bottomOperationLayout)
    public LinearLayout bottomOperationLayout;
    @BindView(R.id.nofaceTimeoutTip)
    public TextView nofaceTimeoutTip;
    @BindView(R.id.loading_layout)
    public FrameLayout loadinLayout;
    public StickerBean currentSticker;
    public VideoManager videoManager;
    public FURenderer renderer;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Seconds left before a missing face closes the live session; reset to
     * UserUtils.getSupplyMaxCount() by startLivePreview, by nj and after each timeout.
     */
    public long countdownSeconds = UserUtils.getSupplyMaxCount();
    /**
     * Counts down once per second while no face is seen; with a start value of 5 it shows 4, 3, 2,
     * 1, then at 0 calls switchLiveState(true) and resets the counter.
     */
    public Runnable noFaceRunnable = new Runnable() {
        @Override
        public void run() {
            // The tip view is null before ButterKnife has bound the layout, so a tick at that
            // point does nothing.
            if (null == nofaceTimeoutTip) {
                return;
            }
            countdownSeconds--;
            nofaceTimeoutTip.setText(AppContext.getContext().getString(R.string.no_face_tip, countdownSeconds));
            if (countdownSeconds <= 0) {
                AnalyticsHelper.onEvent(AppContext.getContext(), "live_no_face_detect_close");
                Logger2.logInfo("SuspensionWindowManager", "人脸识别超时10s");
                switchLiveState(true);
                countdownSeconds = UserUtils.getSupplyMaxCount();
            } else {
                if (!faceDetected) {
                    // Removing before posting keeps at most one pending tick, so the countdown
                    // never runs twice as fast.
                    AppContext.removeCallbacks(noFaceRunnable);
                    AppContext.postDelayed(noFaceRunnable, 1000);
                }
            }
        }
    };
    /**
     * Tracks whether the sticker panel is up; toggleStickerPanel ignores a request that matches it
     * or arrives while animating is true.
     */
    public boolean stickerShown;
    public boolean animating;
    /**
     * Raw screen coordinates of the previous touch event; onTouch moves the window by the change
     * since them.
     */
    public int lastX;
    public int lastY;
    /**
     * Where and when the finger went down; onTouch uses them on release to tell a tap from a drag.
     */
    public int touchDownX, touchDownY;
    public long touchDownTime;
    public StickerAdapter stickerAdapter;
    /**
     * Ensures the "live_beauty_swipe" event is sent once per preview; startLivePreview clears it.
     */
    public boolean beautyTracked;
    public boolean bigPreviewExpanded;
    /**
     * Passes each captured frame's image, texture id, width, height and beauty flag to the
     * renderer's cw and returns its int result to the video manager, so renderer must exist before
     * connectEffectHandler; startLivePreview calls initRenderer first.
     */
    public SinkConnector<VideoCaptureFrame> frameSink = new SinkConnector<VideoCaptureFrame>() {
        @Override
        public int onDataAvailable(VideoCaptureFrame data) {
            return renderer.cw(data.mImage, data.mTextureId, data.mFormat.getWidth(), data.mFormat.getHeight(), data.isShouldUserDefaultBeautyValue());
        }
    };
    /**
     * Result of the beauty purchase started from showCoinDialog; a failed or empty response is
     * ignored. Code 200 stores the returned user and cost and shows the spend toast, 202 turns the
     * video card switch on, and both then persist the slider values; any other code shows the low
     * balance toast.
     */
    public final MatchRepository.ResultCallback2<ChatCallResult> stickerBuyCallback = (isSuccess, chatCallPrice) -> {
        if (isSuccess && chatCallPrice != null) {
            int code = chatCallPrice.getCode();
            switch (code) {
                case 200:
                    //购买成功
                    UserUtils.saveUser(chatCallPrice.getUser());
                    UserUtils.setVideoBeautyCost(chatCallPrice.getBeautyCost());
                    ToastHelper.showCoinsSpendToast(UserUtils.getVideoBeautyCost(), 6);
                    AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "beauty_buy_success", "3");
                    AnalyticsHelper.onEvent(AppContext.getContext(), "live_beauty_swipe_buy_success");
                    saveBeautyValues();
                    break;
                case 202:
                    //已经购买过了
                    UserUtils.setVideoCardSwitch(true);
                    saveBeautyValues();
                    break;
                default:
                    Toast.makeText(AppContext.getContext(), R.string.your_balance_is_not_enough, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    public LiveHostSuspensionView(Context context) {
        this(context, null);
    }

    public LiveHostSuspensionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Fills the incoming call card: a blurred copy of the caller's picture (radius 25) as the
     * background, the caller's and the host's avatars with a default placeholder, a male icon only
     * when gender is exactly "male" and the female icon otherwise, and the city hidden when the
     * position code is empty.
     */
    private void bindUserInfo(User user) {
        //高斯模糊
        Glide.with(this).load(user.getPicture()).apply(new RequestOptions()
                .transform(new BlurTransformation(getContext(), 25))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(userBlurBigIcon);
        Glide.with(this).load(user.getPicture()).apply(new RequestOptions()
                .placeholder(R.drawable.user)
                .error(R.drawable.user)).into(userIcon);
        //自己的头像显示
        Glide.with(this).load(AppConfig2.getProfile().getUserInfo().getPicture()).apply(new RequestOptions()
                .placeholder(R.drawable.user)
                .error(R.drawable.user)).into(selfIcon);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), "male".equals(user.getGender()) ? R.drawable.call_icon_male : R.drawable.call_icon_female, null);
        if (!TextUtils.isEmpty(user.getPositionCode())) {
            city.setVisibility(View.VISIBLE);
            city.setText(user.getPositionCode());
        } else {
            city.setVisibility(View.GONE);
        }
        ageGender.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        ageGender.setText("" + user.getAge());
        userName.setText(user.getUsername());
        // The earn tip is formatted with the channel value from LiveHostManager.
        String coinEarnTipText = AppContext.getContext().getString(R.string.live_user_call_earn_tip, LiveHostManager.getInstance().getChannel());
        userCallEarnDetail.setText(coinEarnTipText);
    }

    /**
     * Builds a new renderer on each preview start; when an earlier renderer exists, the value from
     * its lg() is handed to the new one's xt() so it carries across rebuilds.
     */
    private void initRenderer() {
        FURenderer.gj oldFbo = null;
        if (renderer != null) {
            oldFbo = renderer.lg();
        }
        renderer = new FURenderer.hl(AppContext.getContext())
                .zm(BeautyConfig.getRendererOption())
                .qv(1)
                .ee(this)
                .he();
        if (oldFbo != null) {
            renderer.xt(oldFbo);
        }
    }

    /**
     * Stores the three slider positions under the same keys initBeautySeekBars reads, so a saved
     * value is restored when the view is next created.
     */
    private void saveBeautyValues() {
        PreferenceStore.setInt(AppContext.getContext(), "value_beauty_smooth", beautySmoothSeekBar.getProgress());
        PreferenceStore.setInt(AppContext.getContext(), "value_beauty_eye", beautyEyeSeekBar.getProgress());
        PreferenceStore.setInt(AppContext.getContext(), "value_beauty_facefit", beautyFacefitSeekBar.getProgress());
    }

    /**
     * Stops and frees capture first, then drops the GL view at index 0 so startLivePreview builds
     * a fresh one; the view is kept if no renderer was ever made.
     */
    private void stopLivePreview() {
        Logger2.logInfo(TAG, "开播预览窗口 ---- stopLivePreview");
        if (videoManager != null) {
            videoManager.stopCapture();
            videoManager.deallocate();
        }
        if (livePreview != null && renderer != null && livePreviewLayout.getChildAt(0) instanceof GLSurfaceView) {
            livePreviewLayout.removeViewAt(0);
            livePreview = null;
        }
    }

    /**
     * Acts only for a selected sticker whose buy status is 0; a price string that is not a number
     * makes Float.parseFloat throw NumberFormatException.
     */
    private void buySticker() {
        if (currentSticker != null && currentSticker.getBuyStatus() == 0) {
            float price = Float.parseFloat(currentSticker.getPrice());
            // With enough balance it sends the request and marks the item in the adapter with the
            // last flag true right away; handleStickerResult later updates the same id with the
            // flag false. Without enough balance it shrinks to the small tile and opens the coin
            // purchase screen.
            if (UserUtils.getCurrentUserRank() >= price) {
                AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "sticker_buy", "" + currentSticker.getStickerId());
                MatchRepository.fetchVipBean(new StickerBuyRequest(currentSticker.getStickerId()) {
                    @Override
                    public void onResult(boolean isSuccess, @Nullable ApiResponse3<StickerBuyResult> apiResonse) {
                        handleStickerResult(isSuccess, apiResonse, getStickerId());
                    }
                }, currentSticker.getStickerId());
                stickerAdapter.updateBuyStatus(currentSticker.getStickerId(), 0, 0, true);
            } else {
                setBigMode(false);
                CoinPurchaseLauncher.launch(AppContext.getContext(), "entrance_coin_feature_video_sticker_buy", 405);
            }
        }
    }

    /**
     * Slides the sticker panel in or out over 400 ms; both guards are checked before any state
     * changes, so repeated taps during a slide are dropped.
     */
    private void toggleStickerPanel(boolean show) {
        if (animating || stickerShown == show) {
            return;
        }
        animating = true;
        stickerShown = show;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedFraction();
                if (show) {
                    // Showing moves the panel from the screen height to 0; hiding does the reverse. At
                    // a fraction of 0.5 it sits at half the offset.
                    arstickerLayout.setTranslationY(ActivityLauncher.SCREEN_HEIGHT * (1 - value));
                } else {
                    arstickerLayout.setTranslationY(ActivityLauncher.SCREEN_HEIGHT * value);
                }
                // animating is cleared only on the final frame, where the fraction is exactly 1,
                // so a canceled animator would leave further toggles blocked.
                if (value == 1.0) {
                    animating = false;
                }
            }
        });
        animator.start();
    }

    /**
     * Snaps the small tile to whichever side edge its centre is nearer. With a short side of 1080
     * px and a tile 300 px wide, x = 500 gives a centre of 650, past 540, so it goes to 780; x =
     * 100 gives 250 and goes to 0.
     */
    private void animateToEdge() {
        float targetX;
        if ((Math.abs(layoutParams.x) + getWidth() / 2) > (1.0f * ImageFileUtils.shortSidePixels / 2)) {
            targetX = ImageFileUtils.shortSidePixels - getWidth();
        } else {
            targetX = 0;
        }
        float startX = layoutParams.x;
        // The target, not the current x, is saved, so setBigMode(false) later restores the snapped
        // spot.
        PreferenceStore.setFloat(AppContext.getContext(), "live_preview_location_x", targetX);
        PreferenceStore.setFloat(AppContext.getContext(), "live_preview_location_y", layoutParams.y);
        ValueAnimator animator = ValueAnimator.ofFloat(startX, targetX);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames arriving after the view left the window skip the update, since
                // updateViewLayout needs an attached view.
                if (LiveHostSuspensionView.this.isAttachedToWindow() && windowManager != null) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    layoutParams.x = (int) animatedValue;
                    //更新window布局信息
                    windowManager.updateViewLayout(LiveHostSuspensionView.this, layoutParams);
                }
            }
        });
        animator.start();
    }

    /**
     * Creates the shared layout params as a full-screen overlay that never takes focus and shows
     * over the lock screen; with FLAG_NOT_TOUCH_MODAL, touches outside the window pass to windows
     * behind it. The overlay type depends on the platform level.
     */
    @Override
    public void addToWindow(WindowManager windowManager) {
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        } else {
            layoutParams.type = 2038;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        this.windowManager = windowManager;
        windowManager.addView(this, layoutParams);
    }

    /**
     * Flips the live state to the opposite of LiveHostManager's current value, passing close
     * along; taps are ignored while the loading layer is shown.
     */
    @Override
    public void switchLiveState(boolean close) {
        if (loadinLayout.isShown()) {
            return;
        }
        LiveHostManager.getInstance().updateLiveState(getContext(), !LiveHostManager.getInstance().isLive(), close);
    }

    /**
     * The pending no-face tick is canceled first so it cannot call switchLiveState after the
     * preview has been torn down.
     */
    @Override
    public void closePreview() {
        AppContext.removeCallbacks(noFaceRunnable);
        stopLivePreview();
        setKeepScreenOn(false);
        updatePreviewOnline(false);
        setWindowVisible(false);
    }

    /**
     * Ends the live session only when the host is live and the exit is forced; otherwise nothing
     * changes.
     */
    @Override
    public void onAppExit(boolean forceExist) {
        Logger2.logInfo("SuspensionWindowManager", " 跳转到其他应用或者退出登陆 立马下播并且移除悬浮窗");
        if (LiveHostManager.getInstance().isLive()) {
            if (forceExist) {
                LiveHostManager.getInstance().updateLiveState(getContext(), false, true);
            }
        }
    }

    /**
     * Shows one of the two layouts and resizes the window to match. Big mode fills the screen at
     * (0, 0) and stretches the preview. Small mode uses a 110 x 160 dp tile at the saved position,
     * defaulting to x 0 and y 110 dp. The no-face tip's text size and top margin change with the
     * mode.
     */
    @Override
    public void setBigMode(boolean isLive) {
        this.isLive = isLive;
        smallLiveLayout.setVisibility(isLive ? GONE : VISIBLE);
        bigLiveLayout.setVisibility(isLive ? VISIBLE : GONE);
        FrameLayout.LayoutParams noDetectParams = (FrameLayout.LayoutParams) noFaceDetectLayout.getLayoutParams();

        if (isLive) {
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            nofaceTimeoutTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            noDetectParams.topMargin = DensityUtils.dpToPx(AppContext.getContext(), 180);

            //直播拉伸预览窗口
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) livePreviewLayout.getLayoutParams();
            layoutParams1.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams1.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            int miniWindowWidth = DensityUtils.dpToPx(AppContext.getContext(), 110);
            int miniWindowHeight = DensityUtils.dpToPx(AppContext.getContext(), 160);
            nofaceTimeoutTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            noDetectParams.topMargin = DensityUtils.dpToPx(AppContext.getContext(), 39);
            //恢复上次保存的位置
            float x = PreferenceStore.getFloatOr(AppContext.getContext(), "live_preview_location_x", 0);
            float y = PreferenceStore.getFloatOr(AppContext.getContext(), "live_preview_location_y", DensityUtils.dpToPx(AppContext.getContext(), 110));
            layoutParams.x = (int) x;
            layoutParams.y = (int) y;
            layoutParams.width = miniWindowWidth;
            layoutParams.height = miniWindowHeight;
        }
        // Applies the window change before the tip's new margin; both rely on addToWindow having
        // set layoutParams and windowManager.
        windowManager.updateViewLayout(LiveHostSuspensionView.this, layoutParams);
        noFaceDetectLayout.setLayoutParams(noDetectParams);
    }

    /**
     * Shows the incoming call card in full-screen mode, starts ring and vibration, and listens for
     * invite results. The timeout fires after UserUtils.getMatchLimitCount() seconds (for example
     * 30 gives 30000 ms). The no-face countdown is paused so the session cannot close while a call
     * is pending.
     */
    @Override
    public void showUserCall(User user, VideoInviteFcmBean inviteBean) {
        setBigMode(true);
        this.callInfo = user;
        this.inviteBean = inviteBean;
        suspensionUserCallLayout.setVisibility(VISIBLE);
        VideoInviteListener.register(this);
        bindUserInfo(user);
        CallSoundController.getInstance().startRingtone();
        CallSoundController.getInstance().startVibration();
        AnalyticsHelper.onEvent(AppContext.getContext(), "live_user_view");
        AppContext.postDelayed(callTimeoutRunnable, UserUtils.getMatchLimitCount() * 1000);
        AppContext.removeCallbacks(noFaceRunnable);
    }

    /**
     * On timeout the call card always closes; a video chat starts only if onResult has not cleared
     * the caller and invite in the meantime.
     */
    public Runnable callTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            hideCallLayer();
            if (callInfo != null && inviteBean != null) {
                startVideoCard();
            }
        }
    };

    /**
     * Only invites of type 1 start a chat. An empty channel marks the call as coming from a
     * notification and selects source value 7 instead of 6.
     */
    private void startVideoCard() {
        boolean isFromNotification = TextUtils.isEmpty(inviteBean.getChannel());

        if (inviteBean.getType() == 1) {
            int versionCode = callInfo.getVersionCode();
            Logger2.logInfo("VideoCardActivity", "用户当前版本为 version_code :" + versionCode + "    当前用户版本是否支持视频卡 :" + (versionCode >= 40));
            // The popular flag needs the popular feature on, video card count above 0, the host
            // not a popular user and the caller not on a low host version.
            boolean ispopular = UserUtils.isPopularOn() && UserUtils.getRemainPopularVideoCardCount() > 0
                    && !AppConfigManager.isPopularUser() && !LiveHostManager.getInstance().isLowVersionHost(callInfo);
            FeatureVideoChatActivity.startVideoChat(
                    AppContext.getContext(), callInfo, inviteBean.getUnique_token(), TextUtils.isEmpty(inviteBean.getChannel()) ? 7 : 6, inviteBean.getChannel(),
                    inviteBean.getOrderNo(), isFromNotification, ispopular);
        }
    }

    @Override
    public void onCountdownTick(long remainHour) {
        setTimeByTimeMillis(remainHour);
    }

    @Override
    public void onCountdownUpdate(long timeMillis) {
        setTimeByTimeMillis(timeMillis);
    }

    /**
     * The root stays visible only when both the permission is held and the host is live; either
     * one false hides it.
     */
    @Override
    public void setWindowVisible(boolean hasPermission) {
        rootLayout.setVisibility(hasPermission && LiveHostManager.getInstance().isLive() ? VISIBLE : GONE);
    }

    /**
     * Splits milliseconds into total hours, minutes and seconds, then subtracts the larger units.
     * For 3,725,000 ms: hour 1, minute 62, second 3725, giving 1, 62 - 60 = 2 and 3725 - 3720 = 5
     * before TimeUtils.padZero. Only recommended hosts get the text.
     */
    private void setTimeByTimeMillis(long timeMillis) {
        if (liveBigPreviewRenew == null) {
            return;
        }
        if (LiveHostManager.getInstance().isRecommendedHost()) {
            long hour = timeMillis / 3600000;
            long minute = timeMillis / 60000;
            long second = timeMillis / 1000;

            String strH = String.valueOf(hour);
            String strM = String.valueOf(minute - hour * 60);
            String strS = String.valueOf(second - minute * 60);

            strH = TimeUtils.padZero(strH);
            strM = TimeUtils.padZero(strM);
            strS = TimeUtils.padZero(strS);

            liveBigPreviewRenew.setText(strH + ":" + strM + ":" + strS);
        }
    }

    @Override
    public void nj(int trackingId, int action) {
        Log.d("sdasdfasfsf", "onTrackingStatusChanged : " + action);
        AppContext.post(new Runnable() {
            @Override
            public void run() {
                faceDetected = action > 0;
                // Each change restarts the countdown from the full value, so a face lost again
                // gets the whole period.
                countdownSeconds = UserUtils.getSupplyMaxCount();
                noFaceDetectLayout.setVisibility(faceDetected ? GONE : VISIBLE);
                if (faceDetected) {
                    AppContext.removeCallbacks(noFaceRunnable);
                } else {
                    AnalyticsHelper.onEvent(AppContext.getContext(), "live_no_face_detect");
                    nofaceTimeoutTip.setText(AppContext.getContext().getString(R.string.no_face_tip, countdownSeconds));
                    AppContext.removeCallbacks(noFaceRunnable);
                    AppContext.postDelayed(noFaceRunnable, 1000);
                }
            }
        });
    }

    @Override
    public void onComplete(boolean isSuccess) {

    }

    /**
     * Only state 2 is handled: the pending call is cleared and its timeout canceled before the
     * card closes, so no video chat starts.
     */
    @Override
    public void onResult(int state) {
        if (state == 2) {
            callInfo = null;
            inviteBean = null;
            AppContext.removeCallbacks(callTimeoutRunnable);
            Logger2.logInfo("VideoInvite", "视频通话被拒接，关闭此次邀请通话界面");
            Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.user_hang_up), Toast.LENGTH_SHORT).show();
            hideCallLayer();
        }
    }

    /**
     * Stops ring and vibration and stops listening for invite results; the no-face countdown is
     * not restarted here.
     */
    public void hideCallLayer() {
        suspensionUserCallLayout.setVisibility(View.GONE);
        CallSoundController.getInstance().stopRingtone();
        CallSoundController.getInstance().stopVibration();
        VideoInviteListener.unregister(this);
    }

    /**
     * Maps slider progress to a 0 to 1 strength for the matching renderer setting; a progress of
     * 40 becomes 0.4. Before a renderer exists, the changes from initBeautySeekBars return early,
     * and that method writes the labels itself.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (renderer == null) {
            return;
        }
        String process = AppContext.getContext().getString(R.string.text_percent, progress);
        if (seekBar == beautySmoothSeekBar) {
            renderer.fi(progress * 1.0f / 100);
            smoothSeekbarProcess.setText(process);
        } else if (seekBar == beautyEyeSeekBar) {
            renderer.ug(progress * 1.0f / 100);
            eyeProcess.setText(process);
        } else if (seekBar == beautyFacefitSeekBar) {
            renderer.ig(progress * 1.0f / 100);
            facefitProcess.setText(process);
        }
        if (!beautyTracked) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "live_beauty_swipe");
            beautyTracked = true;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Routes clicks from the overlay's buttons. The preview area closes the sticker panel, and the
     * loading layer only absorbs taps.
     */
    @OnClick({R.id.loading_layout, R.id.live_big_beauty_save_btn, R.id.arrow_layout, R.id.sticker, R.id.arsticker_buy_btn, R.id.expand_iv, R.id.live_big_video_switch_btn, R.id.live_big_preview_renew, R.id.live_preview_layout})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.loading_layout) {
            // 加载层只拦截点击
        } else if (view.getId() == R.id.live_big_beauty_save_btn) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "live_beauty_swipe_save");
            onBeautySave();
        } else if (view.getId() == R.id.arrow_layout) {
            setBigPreviewExpanded(!bigPreviewExpanded);
        } else if (view.getId() == R.id.sticker) {
            AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "sticker_icon_click", "4");
            toggleStickerPanel(true);
        } else if (view.getId() == R.id.arsticker_buy_btn) {
            buySticker();
        } else if (view.getId() == R.id.expand_iv) {
            setBigMode(false);
        } else if (view.getId() == R.id.live_big_video_switch_btn) {
            // Starting a video answer while already in a call shows a toast and stops.
            if (ActivityLauncher.isInCall()) {
                Toast.makeText(getContext(), R.string.rtc_chat_tip, Toast.LENGTH_SHORT).show();
                return;
            }
            AnalyticsHelper.onEvent(AppContext.getContext(), "live_steaming_to_answer_the_video");
            switchLiveState(false);
        } else if (view.getId() == R.id.live_big_preview_renew) {
            setBigMode(false);
            AnalyticsHelper.onEvent(AppContext.getContext(), "live_steaming_renew");
            CoinPurchaseLauncher.launch(AppContext.getContext(), "entrance_supply_popular_count_down");
        } else if (view.getId() == R.id.live_preview_layout) {
            toggleStickerPanel(false);

        }
    }

    /**
     * Maps the buy reply to the adapter's two values: success or code 202 give (1, 2), while code
     * 203, other codes or no reply give (0, 0), each with its own toast. On success the returned
     * sticker is written to the local sticker database; success assumes the response and its data
     * are present.
     */
    private void handleStickerResult(boolean isSuccess, ApiResponse3<StickerBuyResult> apiResponse3, int stickerId) {
        boolean newSuccess = false;
        int adapterState = 0;
        if (isSuccess) {
            StickerBuyResult buyResult = apiResponse3.getData();
            StickerBuyInfo userBuySticker = buyResult.getBuyInfo();
            StickerBean sticker = buyResult.getSticker();
            if (userBuySticker != null) {
                UserUtils.setVideoCardStatus(userBuySticker.getStatus());
            }
            if (sticker != null) {
                // 更新数据库中的状态
                DbArStickerBean dbArStickerBean = DbArStickerBean.warp(sticker);
                ArStickerDatabase.getInstance(AppContext.getContext()).getStickerDao().insert(dbArStickerBean);
            }
            newSuccess = true;
            adapterState = 2;
        } else if (apiResponse3 != null) {
            int code = apiResponse3.getCode();
            if (code == 202) {
                Toast.makeText(AppContext.getContext(), R.string.text_you_have_already_purchased, Toast.LENGTH_SHORT).show();
                newSuccess = true;
                adapterState = 2;

            } else if (code == 203) {
                Toast.makeText(AppContext.getContext(), R.string.your_balance_is_not_enough, Toast.LENGTH_SHORT).show();
                newSuccess = false;
                adapterState = 0;
            } else {
                Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                newSuccess = false;
                adapterState = 0;
            }
        } else {
            Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
            newSuccess = false;
            adapterState = 0;

        }
        if (stickerAdapter != null) {
            stickerAdapter.updateBuyStatus(stickerId, newSuccess ? 1 : 0, adapterState, false);
        }
    }

    /**
     * A host with the video card enabled saves at once. Otherwise enough balance opens the confirm
     * dialog, whose confirm runs stickerBuyCallback and saves on success; too little balance
     * shrinks to the tile and opens the coin store. The click event is sent in every case.
     */
    private void onBeautySave() {
        if (UserUtils.isVideoCardEnabled()) {
            //直接保存美颜
            saveBeautyValues();
        } else {
            //弹框
            if (UserUtils.getCurrentUserRank() >= UserUtils.getVideoBeautyCost()) {
                showCoinDialog();
            } else {
                setBigMode(false);
                CoinPurchaseLauncher.launch(AppContext.getContext(), "entrance_coin_live_beauty", 405);
            }
        }
        AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "beauty_save_click", "2");

    }

    /**
     * Collapsing pushes the bottom controls down by 112.5 dp, plus the larger of 56 dp and the
     * online view's height when that view is visible. At density 2 with a 300 px view: 225 +
     * max(112, 300) = 525 px.
     */
    @SuppressLint("SetTextI18n")
    private void setBigPreviewExpanded(boolean isExpanded) {
        bigPreviewExpanded = isExpanded;
        if (isExpanded) {
            bottomOperationLayout.setTranslationY(0);
            liveBigPreviewOnlineView.scrollToEnd();
        } else {
            int translationY = DensityUtils.dpToPx(AppContext.getContext(), 112.5f);
            if (liveBigPreviewOnlineView != null && liveBigPreviewOnlineView.getVisibility() == View.VISIBLE) {
                translationY += Math.max(DensityUtils.dpToPx(AppContext.getContext(), 56), liveBigPreviewOnlineView.getHeight());
            }
            bottomOperationLayout.setTranslationY(translationY);
        }
        arrowIv.setImageResource(isExpanded ? R.drawable.live_face_arrow_down : R.drawable.live_face_arrow_up);
    }

    /**
     * The dialog is built on the application context, so its window type is switched to an overlay
     * type before show to let it appear over other apps.
     */
    private void showCoinDialog() {
        Dialog dialog = new ConfirmDialog.ConfirmDialogBuilder(AppContext.getContext())
                .setTitle(AppContext.getContext().getString(R.string.text_tips))
                .setContent(AppContext.getContext().getString(R.string.dialog_content_video_beauty_camera_content, UserUtils.getVideoBeautyCost()))
                .setCancelText(AppContext.getContext().getString(R.string.text_cancel))
                .setConfirmText(AppContext.getContext().getString(R.string.text_confirm))
                .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        MatchRepository.buyBeauty(stickerBuyCallback);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).build();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        } else {
            dialog.getWindow().setType(2038);
        }
        dialog.show();
    }

    /**
     * Inflates and binds the views before any of them are used; setBigMode is not called here
     * because layoutParams is only created by addToWindow.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.suspension_live_preview_layout, this);
        ButterKnife.bind(this);
        initBeautySeekBars();
        refreshLiveInfo();
        EventBus.getDefault().register(this);
        beautySmoothSeekBar.setOnSeekBarChangeListener(LiveHostSuspensionView.this);
        beautyEyeSeekBar.setOnSeekBarChangeListener(LiveHostSuspensionView.this);
        beautyFacefitSeekBar.setOnSeekBarChangeListener(LiveHostSuspensionView.this);
        livePreview.setOnTouchListener(LiveHostSuspensionView.this);
    }

    /**
     * An event with preview enabled shows the window, starts the preview in the requested mode,
     * marks the host online and keeps the screen on; otherwise the whole preview is closed.
     */
    @Override
    public void onLiveStart(LiveStartEvent liveStartEvent) {
        Logger2.logInfo(TAG, "startLive");
        isLive = liveStartEvent.isLive();
        if (liveStartEvent.isPreviewEnabled()) {
            setWindowVisible(true);
            startLivePreview(isLive);
            updatePreviewOnline(true);
            setKeepScreenOn(true);
        } else {
            //关闭窗口
            closePreview();
        }
    }

    /**
     * Recommended hosts get the remaining-hours countdown, a listener registered with id 996, and
     * a collapsed control bar. Hosts flagged by isHidden get the schedule list, posted so it runs
     * after the online view is laid out.
     */
    @Override
    public void refreshLiveInfo() {
        boolean isRecommendedHost = LiveHostManager.getInstance().isRecommendedHost();
        liveBigPreviewRemainDetail.setVisibility(View.GONE);
        boolean isNeedCard = LiveHostManager.getInstance().isHidden();
        Logger2.logInfo(TAG, "主播是否需要打卡 ： " + isNeedCard);
        if (isRecommendedHost) {
            liveBigPreviewOnlineView.setVisibility(VISIBLE);
            CountdownManager.get2().addListener(996, LiveHostSuspensionView.this);
            liveBigPreviewRenew.setText("");
            liveBigPreviewRenew.setBackground(null);
            liveBigPreviewRenew.setTextColor(Color.parseColor("#FF1F34"));
            liveBigPreviewRemainTitle.setText(AppContext.getContext().getString(R.string.working_hours_remaining));
            String channel = LiveHostManager.getInstance().getChannel();
            liveBigPreCoinEarnTip.setVisibility(TextUtils.isEmpty(channel) ? View.GONE : View.VISIBLE);
            liveBigPreCoinEarnTip.setText(TextUtils.isEmpty(channel) ? "" : AppContext.getContext().getString(R.string.earn_d_coins_min, channel));
            setBigPreviewExpanded(false);
        }
        if (isNeedCard) {
            liveBigPreviewOnlineView.post(() -> liveBigPreviewOnlineView.showHosts(LiveHostManager.getInstance().getScheduleList()));

        }
    }

    /**
     * Going online adds the newest schedule entry when the list is not empty and the host is
     * flagged by isHidden. The online view marks today live in both cases, and going offline also
     * stops the beauty camera.
     */
    public void updatePreviewOnline(boolean isOnline) {
        if (isOnline && !LiveHostManager.getInstance().getScheduleList().isEmpty() && LiveHostManager.getInstance().isHidden()) {
            HostClock.ScheduleItem item = LiveHostManager.getInstance().getScheduleList().
                    get(LiveHostManager.getInstance().getScheduleList().size() - 1);
            liveBigPreviewOnlineView.addHost(item);
        }
        liveBigPreviewOnlineView.markTodayLive();

        if (!isOnline) {
            BeautyCameraManager.getInstance().stop();
        }
    }

    /**
     * Always tears down the previous capture first, recreates the GL view at index 0 if it was
     * removed, and sets the GL client version before the view is passed to setRenderView. The
     * sticker list is built once, then capture starts at the encoder config's size and frame rate.
     */
    public void startLivePreview(boolean isLive) {
        Logger2.logInfo(TAG, "开播预览窗口 ---- startLivePreview");
        stopLivePreview();
        livePreviewLayout.setVisibility(VISIBLE);
        if (livePreview == null) {
            livePreview = new GLSurfaceView(getContext());
            livePreview.setOnTouchListener(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            livePreviewLayout.addView(livePreview, 0, layoutParams);

        }
        livePreview.setEGLContextClientVersion(2);
        initRenderer();
        if (stickerAdapter == null) {
            initStickerList();
        }

        videoManager = VideoManager.createInstance(AppContext.getContext());
        VideoEncoderConfiguration configuration = VideoConfig.getEncoderConfiguration();
        videoManager.allocate(configuration.dimensions.width, configuration.dimensions.height, configuration.frameRate, 0);
        videoManager.setRenderView(livePreview, new BeautyRenderHandler(renderer));
        videoManager.connectEffectHandler(frameSink);
        videoManager.startCapture();
        noFaceDetectLayout.setVisibility(faceDetected ? GONE : VISIBLE);

        // Each start restarts the no-face countdown with one pending tick, then sizes the window
        // for the requested mode.
        countdownSeconds = UserUtils.getSupplyMaxCount();
        AppContext.removeCallbacks(noFaceRunnable);
        AppContext.postDelayed(noFaceRunnable, 1000);

        setBigMode(isLive);

        beautyTracked = false;
    }

    /**
     * Drags the small tile, inverting horizontal motion for right-to-left layouts. In full-screen
     * mode it returns false so the event is not consumed here.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isLive) {
            return false;
        }
        final int x = (int) event.getRawX(),
                y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                touchDownX = x;
                touchDownY = y;
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                final int offsetX = x - lastX,
                        offsetY = y - lastY;
                {
                    // A vertical step is applied only if the tile's bottom stays above the display
                    // height; horizontal steps are not bounded until the release snaps them.
                    if (getHeight() + layoutParams.y + offsetY < getResources().getDisplayMetrics().heightPixels) {
                        layoutParams.y += offsetY;
                    }
                }
                layoutParams.x += ColorResolver.isRtl() ? -offsetX : offsetX;
                windowManager.updateViewLayout(this, layoutParams);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release within 250 ms and under 20 px from the down point is a tap and expands
                // to full screen. A move of 12 and 16 px gives exactly 20, which counts as a drag
                // and snaps to an edge.
                if (System.currentTimeMillis() - touchDownTime < 250 && (int) Math.sqrt((x - touchDownX) * (x - touchDownX) + (y - touchDownY) * (y - touchDownY)) < 20) {
                    setBigMode(true);
                } else {
                    animateToEdge();
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Restores saved slider values, defaulting to 40 smooth, 0 eye and 0 face fit, and writes the
     * percent labels directly.
     */
    private void initBeautySeekBars() {
        Resources resources = getResources();
        beautyFacefitSeekBar.setOnSeekBarChangeListener(this);
        beautySmoothSeekBar.setOnSeekBarChangeListener(this);
        beautyEyeSeekBar.setOnSeekBarChangeListener(this);

        int defaultBeautyValue = 40;
        int defaultEyeValue = 0;
        int defaultFaceFitValue = 0;

        defaultBeautyValue = PreferenceStore.getInt2(AppContext.getContext(), "value_beauty_smooth", defaultBeautyValue);
        defaultEyeValue = PreferenceStore.getInt2(AppContext.getContext(), "value_beauty_eye", defaultEyeValue);
        defaultFaceFitValue = PreferenceStore.getInt2(AppContext.getContext(), "value_beauty_facefit", defaultFaceFitValue);

        beautyFacefitSeekBar.setProgress(defaultFaceFitValue);
        beautySmoothSeekBar.setProgress(defaultBeautyValue);
        beautyEyeSeekBar.setProgress(defaultEyeValue);
        smoothSeekbarProcess.setText(resources.getString(R.string.text_percent, defaultBeautyValue));
        eyeProcess.setText(resources.getString(R.string.text_percent, defaultEyeValue));
        facefitProcess.setText(resources.getString(R.string.text_percent, defaultFaceFitValue));
    }

    /**
     * Builds a five-column sticker grid. Clicking an installed sticker hides the buy bar and sends
     * a StickerMessage to the renderer's pf, with the copy flag 0 only for sticker id -1. An
     * uninstalled one shows the buy bar only when its status is 0 and its parsed price is above 0.
     */
    private void initStickerList() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        arstickerRv.addItemDecoration(new GridSpacingItemDecoration(StickerAdapter.SPACING, 5));
        arstickerRv.setLayoutManager(layoutManager);
        stickerAdapter = new StickerAdapter(getContext(), new StickerAdapter.Listener() {
            @Override
            public void onItemClicked(StickerBean bean) {
                currentSticker = bean;
                if (bean.isInstalled()) {
                    buyLayout.setVisibility(View.GONE);
                    boolean needTexCopy = bean.getStickerId() == -1 ? false : true;
                    AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "sticker_use", "" + currentSticker.getStickerId());
                    StickerMessage stickerMessage = new StickerMessage(bean.getGoodsName(), 0, bean.getBundlePath(), 4, needTexCopy ? 1 : 0, 0);
                    renderer.pf(stickerMessage);
                } else {
                    String price = bean.getPrice();
                    float finalPrice = Float.parseFloat(price);
                    if (bean.getBuyStatus() == 0 && finalPrice > 0) {
                        buyLayout.setVisibility(View.VISIBLE);
                        stickerCost.setText(AppContext.getContext().getString(R.string.arsticker_coins_cost, price));
                    } else {
                        buyLayout.setVisibility(View.GONE);
                    }

                }
            }
        });
        arstickerRv.setAdapter(stickerAdapter);
    }

    @Override
    public void onReset() {

    }
}

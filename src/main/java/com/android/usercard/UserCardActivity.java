/*
 * Shows one user's profile card. Depending on the entrance mode in the launching Intent, it offers
 * like, dislike, super like, chat or video-call buttons. Callers go through launch (or start or
 * launchWithUserId), which packs the user, extra data, entrance, user id and a flag into the
 * extras. initViews reads these back and either binds the passed User at once or fetches it by id
 * first. Like, dislike and super like are sent through MatchRepository with the shared
 * likeCallback, which updates coin state, may post the pending SwipeResult on EventBus and closes
 * the page unless showInstantBtn is set. The activity stays registered on EventBus from initViews
 * to onDestroy so it can rebind the viewer's own card, and the overflow menu leads to report,
 * block and unmatch requests.
 */
package com.android.usercard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.login.LoginWayActivity;
import com.android.customview.widgets.voice.VoiceController;
import com.android.editaccount.EditAccountInfoActivity;
import com.android.rec.ChatActivity;
import com.android.report.evidence.UploadEvidenceActivity;
import com.android.xap.videochat.FeatureVideoChatActivity;
import com.melvalia.common.bean.ReportParamsBean;
import com.melvalia.common.bindviews.activityviews.UserCardViews;
import com.melvalia.common.helper.card.CardViewHolder;
import com.melvalia.common.view.guide.GuideViewHome;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.FrameAnimationUtils;
import com.calteria.app.ApiResponse;
import com.calteria.app.AppConfigManager;
import com.calteria.app.AppContext;
import com.calteria.app.AudioPlayer;
import com.calteria.app.BaseActivity;
import com.calteria.app.CoinInfo;
import com.calteria.app.UserUtils;
import com.calteria.app.CoinPurchaseLauncher;
import com.calteria.app.CommentEvent;
import com.calteria.app.ConfirmDialog;
import com.calteria.app.DensityUtils;
import com.calteria.app.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.calteria.app.FeatureConfig;
import retrofit2.Response;
import com.calteria.app.LikeCallback;
import com.calteria.app.LikeCallbackDefaults;
import com.calteria.app.RefreshLikeStateEvent;
import com.calteria.app.LikeResult;
import com.calteria.app.LikeStatus;
import com.calteria.app.LiveHostManager;
import com.calteria.app.Logger2;
import com.calteria.app.LoginState;
import com.calteria.app.MessageSender;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.PartyMediaManager;
import com.calteria.app.PermissionChecker;
import com.calteria.app.PermissionConstants;
import com.calteria.app.PictureCommentDialog;
import com.calteria.app.PictureUploadEvent;
import com.calteria.app.PreferenceStore;
import com.calteria.app.ProfileUpdateEvent;
import com.calteria.app.R;
import com.calteria.app.MatchRepository;
import com.calteria.app.ReportPayload;
import com.calteria.app.ReportSheetDialog;
import retrofit2.Callback;
import com.calteria.app.AppConfig2;
import com.calteria.app.DistanceFormatter;
import com.calteria.app.SuperLikeHelper;
import com.calteria.app.SwipeResult;
import androidx.annotation.RequiresApi;
import com.calteria.app.ToastHelper;
import com.calteria.app.User;
import com.calteria.app.UserBlockEvent;
import com.calteria.app.UserCardBinder;
import com.calteria.app.UserInfoResponse;
import com.calteria.app.UserRepository;
import com.calteria.app.ValueWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 用户详情页
 */
public class UserCardActivity extends BaseActivity<UserCardViews> implements VoiceController.PlayerListener, GuideViewHome.GuideListener {

    /**
     * 存放用户信息的参数
     */
    public static final String EXTRA_USER = "USER";
    /**
     * 根据用户id获取用户信息
     */
    public static final String EXTRA_USER_ID = "extra_userid";
    /**
     * 存放附属信息
     */
    public static final String EXTRA_OTHER_DATA = "extra_otherdata";
    /**
     * 从哪里调转到展示页的
     */
    public static final String EXTRA_ENTRANCE = "extra_entrance";
    /**
     * 是否要展示直接点击的按钮
     */
    public static final String EXTRA_SHOW_INSTANT_BTN = "should_show_instant_btn";
    /**
     * 权限列表请求
     */
    public static final int PERMISSION_REQUEST_CODE = 101;
    /**
     * 来源1.不显示按钮
     */
    public static final int MODE_NONE = 1;
    /**
     * Mode 2 matches no case in updateActionButtons, so the five action buttons keep their
     * inflated visibility and only refreshButtons changes them.
     */
    public static final int MODE_PREVIEW = 2;
    /**
     * Mode 3 hides chat, call and all three like buttons in updateActionButtons. It is also the
     * only mode in which cancelling the progress dialog closes the page.
     */
    public static final int MODE_VIEW_ONLY = 3;
    /**
     * 来源4.滑一滑 接入
     */
    public static final int MODE_SWIPE = 4;
    /**
     * 来源5.聊天入口
     */
    public static final int MODE_CHAT_ONLY = 5;
    /**
     * 来源6.可喜欢 不喜欢
     */
    public static final int MODE_LIKE_DISLIKE = 6;
    /**
     * 来源7.只可以视频通话
     */
    public static final int MODE_CALL_ONLY = 7;
    /**
     * 8.全明星 只可以视频通话和发送消息
     */
    public static final int MODE_RANK_RICH = 8;
    /**
     * 9.全明星 可以视频通话和发送消息
     */
    public static final int MODE_RANK_CALL = 9;
    /**
     * 10. 全明星直接视频通话和发送消息
     */
    public static final int MODE_RANK_RICH_CHAT = 10;

    /**
     * Created lazily by setupVoice the first time a bound user has playable bio audio. Later binds
     * reuse it, and onDestroy releases it.
     */
    public VoiceController voiceController;
    /**
     * 当前数据
     */
    public User user = null;
    /**
     * Stays -1 when launched through start. A value other than -1 with no User makes initViews
     * fetch the profile by id. refreshButtons also compares it with
     * UserUtils.getCurrentUserStatus() to hide actions on the viewer's own card before the user
     * has loaded.
     */
    public int userId;

    /**
     * Holds one of the MODE_ constants, or -1 when the extra is absent. It selects the visible
     * buttons, which loader loadUser uses, whether like and dislike only post an event, the chat
     * source and the analytics events.
     */
    public int entrance;
    /**
     * Optional extra. When it is a LikeStatus, readIntent copies it into likeStatus. openChat
     * passes it unchanged to ChatActivity.startChat.
     */
    public Serializable otherData;
    /**
     * 语音对象
     */
    public String audioUrl;

    /**
     * Relation state with the shown user: the handlers in this class set status 1 for like, 3 for
     * dislike and 2 for super like. refreshButtons reads it to highlight the matching button, and
     * instant mode uses it to refuse repeating the same action.
     */
    public LikeStatus likeStatus;

    /**
     * Built once over the window's decor view on the first bindUser and reused on every rebind.
     * onDestroy unbinds it.
     */
    public CardViewHolder cardViewHolder;

    /**
     * A single progress dialog shared by all requests. Whichever of showProgress, requestUnmatch
     * or requestBlock runs first creates it, and later calls only show it again. dismissProgress
     * hides it but keeps the object.
     */
    public ProgressDialog progressDialog4;

    /**
     * Comes from EXTRA_SHOW_INSTANT_BTN, the consumeCount argument of launch. When true, like
     * actions update likeStatus in place and the page stays open after the response. When false,
     * each action queues a SwipeResult and the page closes. It also makes isCardMode true.
     */
    public boolean showInstantBtn;

    /**
     * Set to SwipeResult(0) for like, 1 for dislike or 2 for super like before a request when not
     * in instant mode, and set to null in instant mode. likeCallback posts it on EventBus once a
     * response arrives.
     */
    public SwipeResult pendingRequest = null;

    public ConfirmDialog confirmDialog;

    public ConfirmDialog promptDialog;

    /**
     * Passes userId -1, so initViews binds the given user directly and never fetches by id. The
     * boolean is stored under EXTRA_SHOW_INSTANT_BTN.
     */
    public static void start(Activity context, User user, int entrance, boolean consumeCount) {
        launch(context, user, null, -1, entrance, consumeCount);
    }

    /**
     * Sets which action buttons show for the current entrance. For example, MODE_RANK_RICH (8)
     * makes both flags below true, so chat and call show and the like buttons hide. MODE_CALL_ONLY
     * (7) shows call only, and MODE_VIEW_ONLY (3) shows nothing. refreshButtons always runs last,
     * so instant-mode state and the own-card rule override this table.
     */
    private void updateActionButtons() {
        switch (this.entrance) {
            case MODE_VIEW_ONLY:
            case MODE_CALL_ONLY:
            case MODE_RANK_CALL:
            case MODE_RANK_RICH:
            case MODE_RANK_RICH_CHAT: {
                // Controls the call button: true for every mode in this case group except
                // MODE_VIEW_ONLY.
                boolean isEnabled = this.entrance == MODE_CALL_ONLY
                        || this.entrance == MODE_RANK_CALL
                        || this.entrance == MODE_RANK_RICH
                        || this.entrance == MODE_RANK_RICH_CHAT;

                // Controls the chat button: true only for the three rank modes, so MODE_CALL_ONLY
                // and MODE_VIEW_ONLY show no chat.
                boolean isChatEnabled = this.entrance == MODE_RANK_RICH
                        || this.entrance == MODE_RANK_CALL
                        || this.entrance == MODE_RANK_RICH_CHAT;

                binding.card_chat.setVisibility(isChatEnabled ? View.VISIBLE : View.GONE);
                binding.card_call.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
                binding.card_dislike.setVisibility(View.GONE);
                binding.card_like.setVisibility(View.GONE);
                binding.card_super_like.setVisibility(View.GONE);
                break;
            }
            case MODE_SWIPE: {
                binding.card_chat.setVisibility(View.GONE);
                binding.card_call.setVisibility(View.GONE);
                binding.card_dislike.setVisibility(View.VISIBLE);
                binding.card_like.setVisibility(View.VISIBLE);
                binding.card_super_like.setVisibility(View.VISIBLE);
                break;
            }
            case MODE_NONE: {
                binding.card_chat.setVisibility(View.GONE);
                binding.card_call.setVisibility(View.GONE);
                binding.card_dislike.setVisibility(View.GONE);
                binding.card_like.setVisibility(View.GONE);
                binding.card_super_like.setVisibility(View.GONE);
                break;
            }
            case MODE_CHAT_ONLY: {
                binding.card_chat.setVisibility(View.VISIBLE);
                binding.card_call.setVisibility(View.GONE);
                binding.card_dislike.setVisibility(View.GONE);
                binding.card_like.setVisibility(View.GONE);
                binding.card_super_like.setVisibility(View.GONE);
                break;
            }
            case MODE_LIKE_DISLIKE: {
                binding.card_chat.setVisibility(View.GONE);
                binding.card_call.setVisibility(View.GONE);
                binding.card_dislike.setVisibility(View.VISIBLE);
                binding.card_like.setVisibility(View.VISIBLE);
                binding.card_super_like.setVisibility(View.GONE);
                // The cast relies on card_like's layout params being
                // ConstraintLayout.LayoutParams. The 50dp bottom margin is converted to pixels for
                // the current screen density before being applied.
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.card_like.getLayoutParams();
                layoutParams.bottomMargin = DensityUtils.dpToPx(AppContext.get(), 50.0F);
                binding.card_like.setLayoutParams(layoutParams);
                break;
            }
            // Covers -1 (no extra) and MODE_PREVIEW: no visibility is changed here, but
            // refreshButtons still runs.
            default:
                break;
        }
        refreshButtons();
    }

    /**
     * User and otherData go in a Bundle as Serializable values, and the int and boolean values are
     * added with putExtra. All of them end up in the same extras, so readIntent finds them with
     * getExtras() and applies the defaults -1, -1 and false when they are missing.
     */
    public static void launch(Activity context, User user, Serializable otherData, int userId, int entrance, boolean consumeCount) {
        Intent starter = new Intent(context, UserCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_USER, user);
        bundle.putSerializable(EXTRA_OTHER_DATA, otherData);
        starter.putExtras(bundle);
        starter.putExtra(EXTRA_ENTRANCE, entrance);
        starter.putExtra(EXTRA_USER_ID, userId);
        starter.putExtra(EXTRA_SHOW_INSTANT_BTN, consumeCount);
        context.startActivity(starter);
    }

    /**
     * With a null user and a real id, initViews shows a progress dialog and loads the profile
     * through loadUser.
     */
    public static void launchWithUserId(Activity context, User user, int id, int entrance, boolean showInstantBtn) {
        launch(context, user, null, id, entrance, showInstantBtn);
    }

    /**
     * Called from bindUser only when the shown user is not the viewer.
     */
    private void showMoreButton() {
        // The more menu appears only for ids that UserUtils.isBlockedId accepts. The edit button
        // is hidden only in that branch.
        if (UserUtils.isBlockedId(user.getId())) {
            binding.more.setVisibility(View.VISIBLE);
            binding.edit.setVisibility(View.GONE);
        } else {
            binding.more.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the audio URL from getBioVideo and its length in seconds from getBioVideoLength. If
     * either is empty or not positive, the audio row hides; for example, a length of 0 hides it
     * even when a URL is present. Otherwise playback is started with this activity as listener,
     * and the formatted length is shown until onDurationReady supplies the real text.
     */
    private void setupVoice() {
        audioUrl = user.getBioVideo();

        int seconds = user.getBioVideoLength();
        if (TextUtils.isEmpty(audioUrl) || seconds <= 0) {
            binding.mAudioLayout.setVisibility(View.GONE);
        } else {
            // Reusing the controller means a rebind, for example after a profile event, plays
            // through the same player instead of building a new one.
            if (voiceController == null) {
                voiceController = new VoiceController();
            }
            binding.mAudioLayout.setVisibility(View.VISIBLE);
            voiceController.play(audioUrl, this);
            binding.mVoiceProgressView.setTotal(VoiceController.formatTime(seconds));
        }
    }

    /**
     * Sets isPrepared, which the audio_play_iv click needs before it toggles playback. Until then
     * a tap only shows the preparing toast.
     */
    @Override
    public void onDurationReady(String durationText) {
        isPrepared = true;
        binding.mVoiceProgressView.resetProgress();
        binding.mVoiceProgressView.setTotal(durationText);
    }

    @Override
    public void onProgress(String currentTime, int progress) {
        binding.mVoiceProgressView.updateProgress(currentTime, progress);
    }

    /**
     * Resets the bar and shows the play icon. isPrepared stays true, so the next tap goes straight
     * to voiceController.start.
     */
    @Override
    public void onCompletion2() {
        binding.mVoiceProgressView.resetProgress();
        binding.mVoiceProgressView.showPlayIcon();
    }

    /**
     * Only shows a network error toast. isPrepared is left as it was.
     */
    @Override
    public void onError2() {
        showToastMessage(getString(R.string.net_error_tip));
    }

    /**
     * True for MODE_CHAT_ONLY or when instant buttons are on. It decides whether the picture
     * comment row shows and is passed to UserCardBinder as its flag.
     */
    public boolean isCardMode() {
        return this.entrance == MODE_CHAT_ONLY || showInstantBtn;
    }

    public boolean isPrepared = false;

    @Override
    public UserCardViews createBinding(View rootView, View.OnClickListener clickHandler) {
        return new UserCardViews(rootView, clickHandler);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_card;
    }

    /**
     * EventBus is registered first, so onDestroy's unregister matches it even when the method
     * finishes early below. readIntent must run before any bind because it fills user, userId,
     * entrance and likeStatus and sets the initial button visibility.
     */
    @Override
    public void initViews() {
        setSupportActionBar(binding.toolbar);
        EventBus.getDefault().register(this);
        readIntent();
        // Without a logged-in profile the page cannot tell whether the card is the viewer's own,
        // so it closes.
        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUser() == null) {
            finish();
            return;
        }
        // 当前user是空的且userId 不是-1 优先通过userId获取数据
        if (user == null && userId != -1) {
            // The dialog appears only after a 10 ms delay and is skipped if the page is already
            // finishing. loadUser starts immediately, and its callbacks dismiss the dialog.
            binding.toolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    showProgress();
                }
            }, 10L);
            loadUser(userId);
            Logger2.log("user == null && mUserId != -1");
        } else {
            Logger2.log("user 为空 : " + (user == null));
            Logger2.log("是否自己: " + (user != null && user.getId() == UserUtils.getCurrentUserStatus()));
            Logger2.log("是否需要去同步自己的用户信息" + PreferenceStore.getBooleanOr(this, "need_sync_my_profile", false));
            // bindUser ignores null, so with neither a user nor an id the page stays empty.
            bindUser(user);
            // For the viewer's own card when need_sync_my_profile is set, a LoginState listener is
            // registered and a refresh is triggered. onLoginSuccess rebinds with the fresh user
            // unless finishing, and navigateLoginWay logs out and opens the login screen. The flag
            // is then cleared, so later openings skip the sync.
            if (user != null && user.getId() == UserUtils.getCurrentUserStatus() && PreferenceStore.getBooleanOr(this, "need_sync_my_profile", false)) {
                LoginState.getInstance().addListener(new ValueWrapper(this) {
                    @Override
                    public void dismissLoading() {
                    }

                    @Override
                    public void onLoginSuccess(User latestUser) {
                        if (isFinishing()) {
                            return;
                        }
                        bindUser(latestUser);
                    }

                    @Override
                    public void navigateLoginWay() {
                        UserUtils.logout();
                        LoginWayActivity.launchClearTop(UserCardActivity.this);
                    }
                });
                LoginState.getInstance().refresh(false);
                PreferenceStore.setBoolean(this, "need_sync_my_profile", Boolean.FALSE);
            }
        }
    }

    /**
     * Without extras, the fields keep their Java defaults (user null, entrance 0, userId 0) rather
     * than the -1 fallbacks used below. updateActionButtons still runs either way.
     */
    private void readIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (User) bundle.getSerializable(EXTRA_USER);
            otherData = bundle.getSerializable(EXTRA_OTHER_DATA);
            if (otherData instanceof LikeStatus) {
                likeStatus = (LikeStatus) otherData;
            }
            entrance = bundle.getInt(EXTRA_ENTRANCE, -1);
            userId = bundle.getInt(EXTRA_USER_ID, -1);
            showInstantBtn = bundle.getBoolean(EXTRA_SHOW_INSTANT_BTN, false);
        }
        updateActionButtons();
    }

    /**
     * Works on its parameter, which shadows the field; the field is not assigned here. In order,
     * it renders the card, title, optional distance subtitle, edit or more button, a new
     * SuperLikeHelper, the voice row and the comment row. It reports the view to MatchRepository
     * on every call and schedules a scroll to the top. It also starts the visitor video when the
     * page is resumed.
     */
    private void bindUser(User user) {
        if (user != null) {
            if (cardViewHolder == null) {
                cardViewHolder = new CardViewHolder(getWindow().getDecorView());
            }
            UserCardBinder.bindCardWithFlag(this, user, cardViewHolder, isCardMode());
            binding.title.setText(user.getUsername());
            boolean subtitleEnabled = FeatureConfig.getInstance().isSubtitleEnabled();
            if (subtitleEnabled) {
                binding.sub_title.setVisibility(View.VISIBLE);
                binding.sub_title.setText(DistanceFormatter.formatDistance(user.getDiscreteDistanceText()));
            } else {
                binding.sub_title.setVisibility(View.GONE);
            }
            // 自己的资料显示编辑按钮
            if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null
                    && user.getId() == UserUtils.getCurrentUserStatus()) {
                binding.edit.setVisibility(View.VISIBLE);
                binding.more.setVisibility(View.GONE);
            } else {
                showMoreButton();
            }
            // superLikeHelper is only ever assigned here. onClick reaches it only after its own
            // user null check, when a user has normally been bound.
            superLikeHelper = new SuperLikeHelper(this);
            setupVoice();
            binding.userPictureCommentLayout.setVisibility(isCardMode() ? View.VISIBLE : View.GONE);
            MatchRepository.reportUserViewed(user.getId());
            // The scroll runs 10 ms later, after the newly bound content has been laid out. The
            // null checks keep the delayed task harmless if the holder or its scroll view is gone
            // by then.
            cardViewHolder.scroll_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (cardViewHolder != null && cardViewHolder.scroll_view != null) {
                        cardViewHolder.scroll_view.scrollTo(0, 0);
                    }
                }
            }, 10L);
            // onResume does the same call, so the visitor video starts whichever of binding and
            // resuming happens last.
            if (isResume) {
                PartyMediaManager.getInstance().showVisitor(user.getId(), binding.visitorRomoteContainer, 3);
            }
        }
    }

    /**
     * Clearing isResume stops a bind that arrives while the page is in the background from
     * starting the visitor video.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        // 视频暂停
        PartyMediaManager.getInstance().pause();
    }

    /**
     * Back always closes the page. Every other view except edit must first pass
     * UserUtils.checkRandomVideoAllowed(this, 6), and all of them then need a bound user before
     * the id dispatch below.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
            return;
        } else if (v.getId() != R.id.edit && !UserUtils.checkRandomVideoAllowed(this, 6)) {
            return;
        }

        if (user == null) {
            return;
        }

        if (v.getId() == R.id.card_like) {
            // Like/dislike mode sends no request here. It posts a RefreshLikeStateEvent ("4" like, "5"
            // dislike) for the opener to handle and closes at once.
            if (entrance == MODE_LIKE_DISLIKE) {
                // 这个时候不允许传消息 只可以点赞
                EventBus.getDefault().post(new RefreshLikeStateEvent("4", user.getId(), 2));
                finish();
            } else {
                // In instant mode, repeating a like (status 1) only shows a toast and sends
                // nothing. Otherwise status becomes 1 and the icons switch before the request is
                // sent. Outside instant mode, SwipeResult(0) is queued for likeCallback to post.
                if (showInstantBtn) {
                    if (likeStatus.getStatus() == 1) {
                        String selection = getString(UserUtils.isMale(user.getRegionCode()) ? R.string.him : R.string.her);
                        String message = getString(R.string.you_already_like, selection);
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        likeStatus.setStatus(1);
                        binding.card_like.setImageResource(R.drawable.btn_like);
                        binding.card_dislike.setImageResource(R.drawable.detail_btn_dislike);
                        binding.card_super_like.setImageResource(R.drawable.home_btn_superlike);
                        pendingRequest = null;
                    }
                } else {
                    pendingRequest = new SwipeResult(0);
                }

                // The like request carries "1", the same code as the like status, and its fourth
                // argument is true only in swipe mode. The response is handled by likeCallback.
                showProgress();
                MatchRepository.sendLikeDefault(user.getId(), "1", false, entrance == MODE_SWIPE, likeCallback);
                if (entrance == MODE_SWIPE) {
                    AnalyticsHelper.onEventWithLabel(AppContext.get(), "slide_like_touchmove", String.valueOf(2));
                }
            }
        } else if (v.getId() == R.id.card_dislike) {
            // Mirrors the like branch: posts RefreshLikeStateEvent "5" and closes without a
            // request.
            if (entrance == MODE_LIKE_DISLIKE) {
                EventBus.getDefault().post(new RefreshLikeStateEvent("5", user.getId(), 2));
                finish();
            } else {
                // Same rule as like, with dislike status 3: a repeat shows a toast; otherwise the
                // icons switch and the request carries "3". Non-instant mode queues
                // SwipeResult(1).
                if (showInstantBtn) {
                    if (likeStatus.getStatus() == 3) {
                        String selection = getString(UserUtils.isMale(user.getRegionCode()) ? R.string.him : R.string.her);
                        String message = getString(R.string.you_already_dislike, selection);
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        likeStatus.setStatus(3);
                        binding.card_dislike.setImageResource(R.drawable.btn_dislike);
                        binding.card_like.setImageResource(R.drawable.detail_btn_like);
                        binding.card_super_like.setImageResource(R.drawable.home_btn_superlike);
                        pendingRequest = null;
                    }
                } else {
                    pendingRequest = new SwipeResult(1);
                }
                showProgress();
                MatchRepository.sendLikeDefault(user.getId(), "3", false, entrance == MODE_SWIPE, likeCallback);
                if (entrance == MODE_SWIPE) {
                    AnalyticsHelper.onEventWithLabel(AppContext.get(), "slide_like_touchmove", String.valueOf(2));
                }
            }

        } else if (v.getId() == R.id.card_super_like) {
            if (entrance == MODE_SWIPE) {
                AnalyticsHelper.onEventWithLabel(AppContext.get(), "click_super_like", String.valueOf(2));
            }

            // In instant mode, a second super like (status 2) first asks for confirmation. The
            // return stops the direct path below so nothing is sent without that confirm.
            if (showInstantBtn) {
                if (likeStatus.getStatus() == 2) {
                    String selection = getString(UserUtils.isMale(user.getRegionCode()) ? R.string.him : R.string.her);
                    String message = getString(R.string.you_already_superlike, selection, selection);
                    new ConfirmDialog.ConfirmDialogBuilder(this)
                            .setTitle(getString(R.string.text_tips))
                            .setMessage(message)
                            .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                                @Override
                                public void onConfirm(ConfirmDialog c) {
                                    // When tryRun returns false, the counter is incremented and
                                    // handleSuperLike runs with permission already granted. When
                                    // it returns true, nothing more happens here;
                                    // superLikeListener, passed in, re-checks permission before
                                    // calling handleSuperLike.
                                    if (!superLikeHelper.tryRun(UserCardActivity.this, superLikeListener)) {
                                        if (entrance == MODE_SWIPE) {
                                            AnalyticsHelper.onEventWithLabel(AppContext.get(), "click_super_like", String.valueOf(2));
                                        }
                                        UserUtils.incrementVideoCardCounter();
                                        handleSuperLike(true, false);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).build().show();
                    return;
                }
            }
            // Same route as the confirm path: no extra analytics event is logged here.
            if (!superLikeHelper.tryRun(this, superLikeListener)) {
                UserUtils.incrementVideoCardCounter();
                handleSuperLike(true, false);
            }
        } else if (v.getId() == R.id.card_chat) {
            openChat();
        } else if (v.getId() == R.id.card_call) {
            callUser();
        } else if (v.getId() == R.id.edit) {
            EditAccountInfoActivity.startAddition(UserCardActivity.this);
            AnalyticsHelper.onEvent(AppContext.get(), "card_edit");
        } else if (v.getId() == R.id.more) {
            showMoreMenu();
        } else if (v.getId() == R.id.user_picture_like) {
            // The selected state makes the photo like one-shot per page. The photo message is sent
            // with no text.
            if (binding.userPictureLike.isSelected()) {
                return;
            }
            binding.userPictureLike.setSelected(true);
            FrameAnimationUtils.playFrameAnimation(binding.userPictureLike, R.drawable.picture_like_anim);
            MessageSender.sendPhotoMessage(user, user.getPicture(), null);
            AnalyticsHelper.onEventWithLabel(AppContext.get(), "like_click", String.valueOf(2));
        } else if (v.getId() == R.id.user_picture_comment) {
            // Type 1 marks a photo comment; openComment's listener turns it into a photo message
            // carrying the picture URL.
            openComment(new CommentEvent(1, user.getPicture()));
            AnalyticsHelper.onEventWithLabel(AppContext.get(), "comment_click", String.valueOf(2));
        } else if (v.getId() == R.id.recording_like) {
            // One-shot like for the voice intro, sent as a voice message with no text.
            if (binding.recordLike.isSelected()) {
                return;
            }
            binding.recordLike.setSelected(true);
            FrameAnimationUtils.playFrameAnimation(binding.recordLike, R.drawable.audio_record_like_anim);
            MessageSender.sendVoiceMessage(user, null);
            AnalyticsHelper.onEventWithLabel(AppContext.get(), "like_click", String.valueOf(3));
        } else if (v.getId() == R.id.recording_comment) {
            // Type 2 marks a voice comment and carries the bio audio URL.
            openComment(new CommentEvent(2, user.getBioVideo()));
            AnalyticsHelper.onEventWithLabel(AppContext.get(), "comment_click", String.valueOf(3));
        } else if (v.getId() == R.id.audio_play_iv) {
            // Taps before onDurationReady only show a toast. Afterwards the tap toggles playback
            // and sets play state 1 after pausing or 2 after starting.
            if (!isPrepared) {
                showToastRes(R.string.text_record_preparing);
                return;
            }
            if (voiceController == null) {
                return;
            }
            if (voiceController.isPlaying()) {
                voiceController.pause();
                binding.mVoiceProgressView.setPlayState(1);
            } else {
                voiceController.start();
                binding.mVoiceProgressView.setPlayState(2);
            }
        }
    }

    /**
     * True between onResume and onPause. bindUser reads it to decide whether to show the visitor
     * video.
     */
    public boolean isResume = false;

    /**
     * Releases everything acquired over the page's life: the super like helper, the EventBus
     * registration from initViews, the shared AudioPlayer, the card holder and the voice
     * controller. This happens before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (superLikeHelper != null) {
            superLikeHelper.release();
        }
        EventBus.getDefault().unregister(this);
        AudioPlayer.getInstance().stop();
        if (cardViewHolder != null) {
            cardViewHolder.unbind();
        }
        if (voiceController != null) {
            voiceController.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Set before super.onResume so a bind triggered during resume already sees the page as
        // resumed.
        isResume = true;
        super.onResume();
        if (user != null)
            PartyMediaManager.getInstance().showVisitor(user.getId(), binding.visitorRomoteContainer, 3);
    }

    /**
     * 不保存 Fragment 的状态
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Dropping this key from the saved state means a recreated activity starts without
        // restored fragments.
        outState.remove("android:support:fragments");
    }

    /**
     * 收到更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProfileEvent(ProfileUpdateEvent updateProfileEvent) {
        // Rebinds only when the card shows the viewer's own profile. The field is replaced by the
        // profile's User object so later actions use the updated data.
        User myUser = null;
        if (AppConfig2.getProfile() != null) {
            myUser = AppConfig2.getProfile().getUser();
        }
        if (user != null && myUser != null && user.getId() == myUser.getId()) {
            user = myUser;
            bindUser(myUser);
        }
    }

    /**
     * Created once on the first comment tap and reused for later comments.
     */
    public PictureCommentDialog commentHelper;

    /**
     * The listener sends type 1 as a photo message with the media URL and typed text, and type 2
     * as a voice message with the text. Any other type is ignored.
     */
    private void openComment(CommentEvent commentEvent) {
        if (commentHelper == null) {
            commentHelper = new PictureCommentDialog();
            commentHelper.init(this, new PictureCommentDialog.PictureCommentListener() {
                @Override
                public void onComment(CommentEvent event) {
                    int type = event.getType();
                    if (1 == type) {
                        MessageSender.sendPhotoMessage(user, event.getMediaUrl(), event.getContent());
                    } else if (2 == type) {
                        MessageSender.sendVoiceMessage(user, event.getContent());
                    }
                }
            });
        }
        commentHelper.show(commentEvent);
    }

    /**
     * otherData is passed unchanged to the chat screen, with source 14 for MODE_RANK_RICH and 3
     * for every other entrance.
     */
    private void openChat() {
        if (this.entrance == MODE_RANK_RICH) {
            AnalyticsHelper.onEvent(AppContext.get(), "rank_rich_to_user_card_msg");
            ChatActivity.startChat(this, this.otherData, 14);
        } else {
            ChatActivity.startChat(this, this.otherData, 3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userUploadPictureEvent(PictureUploadEvent uploaded) {
        User myUser = null;
        if (AppConfig2.getProfile() != null) {
            myUser = AppConfig2.getProfile().getUser();
        }
        if (user != null && myUser != null && user.getId() == myUser.getId()) {
            user = myUser;
            bindUser(myUser);
        }
    }

    public SuperLikeHelper superLikeHelper;
    /**
     * Last message chosen in the guide view, stored by onGuideAction. onBackPressed and
     * onGuideHidden submit it with the super like; it is null until a message is chosen.
     */
    public String superLikeMessage;
    /**
     * Shared by like, dislike and super like requests. It reads the result code, syncs coins,
     * posts the queued SwipeResult and either closes the page or, in instant mode, keeps it open.
     */
    public LikeCallback likeCallback = new LikeCallback() {
        @Override
        public void onLikeSuccess(boolean isSuccess, LikeResult response) {
            // Responses that arrive after the page started closing are dropped entirely, so no
            // event is posted and no UI is touched.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            boolean spent = false;
            int code = response.getCode();
            // On code 200, handleEachLikedMessage decides whether something was spent. If the
            // response has coin info differing from UserUtils.getCurrentUserRank(), the new count
            // is stored and, when isSuccess, a spend toast appears. Example: a stored value of 100
            // and a response of 90 store 90 and toast; a response of 100 changes nothing.
            if (code == 200) {
                spent = UserUtils.handleEachLikedMessage(UserCardActivity.this, response);
                if (response.getCoinInfo() != null
                        && UserUtils.getCurrentUserRank() != (response.getCoinInfo().getCoins())) {
                    UserUtils.setVideoCardStatus(response.getCoinInfo().getCoins());
                    if (isSuccess) {
                        ToastHelper.showCoinsSpendToast(UserUtils.getRandomVideoTotalCount(), 3);
                    }
                }
            } else if (code == 203) {
                // 硬币不足
                CoinInfo info = response.getCoinInfo();
                // Coin info is optional here. When present, the stored count is synced before the
                // shortage toast.
                if (info != null) {
                    UserUtils.setVideoCardStatus(info.getCoins());
                }
                Toast.makeText(getApplicationContext(), R.string.coins_not_enough, Toast.LENGTH_SHORT).show();
            }

            // Posted for every result code, including 203, as long as the page is not in instant
            // mode.
            if (!showInstantBtn && pendingRequest != null) {
                EventBus.getDefault().post(pendingRequest);
            }
            dismissProgress();
            // In instant mode the page stays open, and the three like buttons hide only when this
            // response spent something. In every other mode the page closes after each response.
            if (showInstantBtn) {
                if (spent) {
                    binding.card_dislike.setVisibility(View.GONE);
                    binding.card_like.setVisibility(View.GONE);
                    binding.card_super_like.setVisibility(View.GONE);
                }
            } else {
                finish();
            }
        }

        @Override
        public void onLikeFailed() {
            if (isDestroyed() || isFinishing()) {
                return;
            }
            dismissProgress();
            finish();
        }

        @Override
        public void onLikeFinished(int code) {
            // Code handling is left to LikeCallbackDefaults, given this callback itself.
            LikeCallbackDefaults.handleCode(this, code);
        }
    };

    /**
     * Re-runs the same permission check as onClick, since the helper may call this later.
     * handleSuperLike does nothing when the check fails.
     */
    public SuperLikeHelper.SuperLikeListener superLikeListener = new SuperLikeHelper.SuperLikeListener() {
        @Override
        public void onSuperLike(boolean isShowDefaultTips) {
            boolean allowed = UserUtils.checkRandomVideoAllowed(UserCardActivity.this, 6);
            if (entrance == MODE_SWIPE) {
                AnalyticsHelper.onEventWithLabel(AppContext.get(), "superlike_cost_spend_confirm", String.valueOf(2));
            }
            handleSuperLike(allowed, isShowDefaultTips);
        }
    };

    /**
     * Stores isShowDefaultTip for submitLike. When the superlike_message_tip preference is on
     * (default true), a choice dialog appears. Confirm opens the guide view, whose onGuideHidden
     * or back press later submits; cancel submits an empty message at once. With the preference
     * off, the empty-message super like is sent directly.
     */
    private void handleSuperLike(boolean isAllowed, boolean isShowDefaultTip) {
        if (isAllowed) {
            pendingSuperLike = isShowDefaultTip;
            if (PreferenceStore.getBooleanOr(AppContext.get(), "superlike_message_tip", true)) {
                DialogUtils.showSuperlikeChoiceDialog(this, new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        binding.mGuideViewHome.startDefault(false);
                        binding.mGuideViewHome.setGuideListener(UserCardActivity.this);
                    }

                    @Override
                    public void onCancel() {
                        submitLike("");
                    }
                });
            } else {
                submitLike("");
            }
        }
    }

    /**
     * The first call creates the dialog with a cancel listener that closes the page only in
     * MODE_VIEW_ONLY. Later calls reshow the same dialog, and the listener stays attached.
     */
    public void showProgress() {
        if (progressDialog4 == null) {
            progressDialog4 = DialogUtils.showProgressDialog(this, true, false);
            progressDialog4.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (entrance == MODE_VIEW_ONLY) {
                        finish();
                    }
                }
            });
        } else {
            progressDialog4.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog4 != null)
            progressDialog4.dismiss();
    }

    /**
     * Each item's first value is the action id read by handleMoreSelection: 0 report, 2 blacklist,
     * 3 unmatch. The list order is report, blacklist, unmatch.
     */
    private void showMoreMenu() {
        List<ReportPayload<Integer, String, Integer>> items = new ArrayList<>();
        items.add(new ReportPayload<>(0, getString(R.string.report), R.drawable.chat_popup_icon_report));
        items.add(new ReportPayload<>(2, getString(R.string.text_add_to_blacklist), R.drawable.chat_popup_icon_blacklist));
        items.add(new ReportPayload<>(3, getString(R.string.text_unmatch), R.drawable.chat_popup_icon_unmatch));
        ReportSheetDialog dialog = new ReportSheetDialog.ReportSheetBuilder(UserCardActivity.this)
                .setItems(items, new ReportSheetDialog.ItemSelectListener<Integer, String, Integer>() {
                    @Override
                    public void onItemSelected(ReportPayload<Integer, String, Integer> item) {
                        Logger2.logInfo("选择了的动作：" + String.valueOf(item.first));
                        handleMoreSelection(item);
                    }

                    @Override
                    public void onCancel() {
                        AnalyticsHelper.onEvent(AppContext.get(), "message_more_cancel");
                    }
                }).create();
        dialog.show(getSupportFragmentManager(), dialog.getTag());

    }

    /**
     * Id 0 opens a reason picker and, on a choice, starts UploadEvidenceActivity with the user id
     * and the reason's first value as type. Ids 3 and 2 ask for confirmation and then call
     * requestUnmatch or requestBlock. Other ids do nothing.
     */
    private void handleMoreSelection(ReportPayload<Integer, String, Integer> item) {
        switch (item.first) {
            case 0:
                DialogUtils.showReportReasonDialog(this, new ReportSheetDialog.ItemSelectListener<Integer, String, Integer>() {
                    @Override
                    public void onItemSelected(ReportPayload<Integer, String, Integer> item) {
                        ReportParamsBean bean = new ReportParamsBean();
                        // Both values are turned into strings before being stored in the bean.
                        bean.setReportUserId("" + user.getId());
                        bean.setType("" + String.valueOf(item.first));
                        UploadEvidenceActivity.start(UserCardActivity.this, bean);
                        AnalyticsHelper.onEvent(AppContext.get(), "message_report");
                    }

                    @Override
                    public void onCancel() {
                        AnalyticsHelper.onEvent(UserCardActivity.this, "report_close");
                    }
                }).show(getSupportFragmentManager(), null);
                break;
            case 3:
                AnalyticsHelper.onEvent(AppContext.get(), "message_cancelmatch");
                new ConfirmDialog.ConfirmDialogBuilder(UserCardActivity.this)
                        .setTitle(getString(R.string.text_are_you_sure_to_unmatch))
                        .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(ConfirmDialog c) {
                                requestUnmatch();
                                AnalyticsHelper.onEvent(AppContext.get(), "message_cancelmatch_ok");
                            }

                            @Override
                            public void onCancel() {
                                AnalyticsHelper.onEvent(AppContext.get(), "message_cancelmatch_cancel");
                            }
                        }).build().show();
                break;
            case 2:
                AnalyticsHelper.onEvent(AppContext.get(), "message_add_to_blacklist");
                new ConfirmDialog.ConfirmDialogBuilder(UserCardActivity.this)
                        .setTitle(getString(R.string.add_to_block))
                        .setMessage(getString(R.string.add_to_block_content, user.getUsername()))
                        .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(ConfirmDialog c) {
                                requestBlock();
                                AnalyticsHelper.onEvent(AppContext.get(), "message_add_to_blacklist_ok");
                            }

                            @Override
                            public void onCancel() {
                                AnalyticsHelper.onEvent(AppContext.get(), "message_add_to_blacklist_cancel");
                            }
                        }).build().show();
                break;
            default:
                break;
        }
    }

    /**
     * Stops when call permissions are missing; onRequestPermissionsResult calls this again once
     * both are granted. consumeCount is true only when popular mode is on, at least one popular
     * video card remains, the viewer is not a popular user and the host is not a low-version host.
     * For example, 0 remaining cards gives false.
     */
    private void callUser() {
        if (!checkPermissions()) {
            return;
        }
        if (user == null) {
            return;
        }
        if (entrance == MODE_RANK_RICH) {
            // 统计明星点击了视频按钮
            AnalyticsHelper.onEvent(AppContext.get(), "rank_rich_to_user_card_call");
        }
        boolean consumeCount = UserUtils.isPopularOn()
                && UserUtils.getRemainPopularVideoCardCount() > 0
                && !AppConfigManager.isPopularUser()
                && !LiveHostManager.getInstance().isLowVersionHost(user);
        FeatureVideoChatActivity.startWithData(this,
                user,
                1,
                consumeCount);
    }

    /**
     * Returns false whenever a call permission is missing, so the caller stops. The runtime
     * request is made only on API 23 or later, where requestPermissions exists.
     */
    public boolean checkPermissions() {
        if (!PermissionChecker.hasPermissions(UserCardActivity.this, PermissionConstants.CALL_PERMISSIONS)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(PermissionConstants.CALL_PERMISSIONS, PERMISSION_REQUEST_CODE);
            }
            return false;
        }
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                boolean secondGranted = (grantResults[1] == PackageManager.PERMISSION_GRANTED);
                boolean firstGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                if (secondGranted && firstGranted) {
                    callUser();
                } else {
                    if (!shouldShowRequestPermissionRationale(PermissionConstants.CALL_PERMISSIONS[0])
                            || !shouldShowRequestPermissionRationale(PermissionConstants.CALL_PERMISSIONS[1])) {
                        DialogUtils.showOpenPermissionDialog(this, PermissionChecker.getPermissionTip());
                    }
                }
            }
        }
    }

    /**
     * Reuses the shared dialog, creating it only if absent, then sends the unmatch through
     * configService. On a successful response with a body, the id is added to the dismissed list,
     * a UserBlockEvent is posted for other screens, and the page closes. Any other response only
     * hides the dialog, and a network failure shows the error message.
     */
    private void requestUnmatch() {
        if (progressDialog4 != null) {
            progressDialog4.show();
        } else {
            progressDialog4 = DialogUtils.showProgressDialog(this, false, false);
        }
        AppConfig2.configService.cancelMatch(UserUtils.buildRequestHeaders(AppContext.get()), String.valueOf(user.getId())).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                dismissProgress();
                if (response.isSuccessful() && response.body() != null) {
                    UserUtils.addDismissedId(user.getId());
                    // 发送更新的事件
                    EventBus.getDefault().post(new UserBlockEvent(user.getId()));
                    Toast.makeText(AppContext.get(), getString(R.string.success), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                dismissProgress();
                Toast.makeText(getApplicationContext(), "error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as requestUnmatch, but calls blockUser with "block". On success it records the
     * dismissed id, posts UserBlockEvent, shows a toast and closes the page.
     */
    private void requestBlock() {
        if (progressDialog4 != null) {
            progressDialog4.show();
        } else {
            progressDialog4 = DialogUtils.showProgressDialog(this, false, false);
        }
        AppConfig2.configService.blockUser(UserUtils.buildRequestHeaders(AppContext.get()), String.valueOf(user.getId()), "block").enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                dismissProgress();
                if (response.isSuccessful() && response.body() != null) {
                    UserUtils.addDismissedId(user.getId());
                    // 发送更新的事件
                    EventBus.getDefault().post(new UserBlockEvent(user.getId()));
                    Toast.makeText(getApplicationContext(), getString(R.string.success), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                dismissProgress();
                Toast.makeText(getApplicationContext(), "error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Call and rank entrances load a plain User. Every other entrance fetches a UserInfoResponse
     * whose LikeStatus carries the target user, so likeStatus reflects the server state. Either
     * path refreshes the buttons before binding, and a missing user or failed fetch shows an error
     * toast and closes the page.
     */
    private void loadUser(int userId) {
        if (this.entrance == MODE_CALL_ONLY || this.entrance == MODE_RANK_CALL
                || this.entrance == MODE_RANK_RICH || this.entrance == MODE_RANK_RICH_CHAT) {
            UserRepository.getInstance().loadUser(userId, true,
                    new UserRepository.UserInfoCallback() {
                        @Override
                        public void onResult(User user) {
                            // A null title view ends the callback without touching the UI.
                            if (binding.title == null) {
                                return;
                            }
                            if (user != null) {
                                UserCardActivity.this.user = user;
                                // refreshButtons runs after the field is set, so the own-card rule
                                // sees the loaded user before binding.
                                UserCardActivity.this.refreshButtons();
                                dismissProgress();
                                bindUser(UserCardActivity.this.user);
                            } else {
                                Toast.makeText(AppContext.get(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                                UserCardActivity.this.finish();
                            }
                        }
                    });
        } else {
            UserRepository.getInstance().fetchUserInfo(userId, new MatchRepository.ResultCallback2<UserInfoResponse>() {
                @Override
                public void onResult(boolean success, @Nullable UserInfoResponse userInfoResponse) {
                    if (isFinishing()) {
                        return;
                    }
                    if (success) {
                        // The fetched LikeStatus replaces any one from the intent, and its target
                        // user becomes the shown user.
                        likeStatus = userInfoResponse.getLikeStatus();
                        if (likeStatus != null) {
                            refreshButtons();
                            user = likeStatus.getTargetUser();
                            dismissProgress();
                            bindUser(user);
                        }
                        if (user == null) {
                            Toast.makeText(AppContext.get(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                            UserCardActivity.this.finish();
                        }
                    } else {
                        dismissProgress();
                        Toast.makeText(AppContext.get(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                        UserCardActivity.this.finish();
                    }
                }
            });
        }

    }

    /**
     * In instant mode with a known status, all three like buttons show, and the one matching the
     * status (3 dislike, 1 like, 2 super like) gets its highlighted icon; the others keep their
     * current icons. The own-card check runs last and hides all five buttons. For example, a
     * userId equal to the viewer's hides them even before the profile loads.
     */
    private void refreshButtons() {
        if (showInstantBtn && likeStatus != null) {
            binding.card_dislike.setVisibility(View.VISIBLE);
            binding.card_like.setVisibility(View.VISIBLE);
            binding.card_super_like.setVisibility(View.VISIBLE);
            if (likeStatus.getStatus() == 3) {
                binding.card_dislike.setImageResource(R.drawable.btn_dislike);
            } else if (likeStatus.getStatus() == 1) {
                binding.card_like.setImageResource(R.drawable.btn_like);
            } else if (likeStatus.getStatus() == 2) {
                binding.card_super_like.setImageResource(R.drawable.btn_superlike);
            }
        }
        // 如果是自己 则不显示按钮
        if ((userId != -1 && userId == UserUtils.getCurrentUserStatus())
                || (user != null && user.getId() == UserUtils.getCurrentUserStatus())) {
            binding.card_dislike.setVisibility(View.GONE);
            binding.card_like.setVisibility(View.GONE);
            binding.card_super_like.setVisibility(View.GONE);
            binding.card_chat.setVisibility(View.GONE);
            binding.card_call.setVisibility(View.GONE);
        }
    }

    /**
     * Set by handleSuperLike and passed to sendSuperLike, then reset after each send so it applies
     * to one request only.
     */
    public boolean pendingSuperLike;

    /**
     * Opens the coin purchase screen, tagged with the given source.
     */
    public void showAlert(String from) {
        CoinPurchaseLauncher.launch(this, from);
    }

    /**
     * Same action as showAlert: opens coin purchase with the given source tag.
     */
    public void showMessage(String from) {
        CoinPurchaseLauncher.launch(this, from);
    }

    /**
     * In instant mode it highlights super like, resets the other two icons and sets status 2.
     * Otherwise it queues SwipeResult(2). The request carries "2" and the message text, which is
     * empty when the user skipped the guide.
     */
    private void submitLike(String text) {
        if (likeStatus != null && showInstantBtn) {
            binding.card_super_like.setImageResource(R.drawable.btn_superlike);
            binding.card_like.setImageResource(R.drawable.detail_btn_like);
            binding.card_dislike.setImageResource(R.drawable.detail_btn_dislike);
            likeStatus.setStatus(2);
            pendingRequest = null;
        } else {
            pendingRequest = new SwipeResult(2);
        }

        showProgress();
        MatchRepository.sendSuperLike(user.getId(), "2", text,
                pendingSuperLike, entrance == MODE_SWIPE, likeCallback);
        pendingSuperLike = false;
    }


    @Override
    public void onBackPressed() {
        // While the super like guide is open, back hides it and sends the super like with the last
        // chosen message instead of leaving the page.
        if (binding.mGuideViewHome != null && binding.mGuideViewHome.getVisibility() == View.VISIBLE) {
            binding.mGuideViewHome.setVisibility(View.GONE);
            submitLike(superLikeMessage);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onGuideAction(String message, boolean isReset) {
        // The analytics label is "1" when UserUtils.isSuperLikeTopic accepts the message and "0"
        // otherwise. The text goes from the viewer's profile user to the shown user. The super
        // like itself is sent later, when the guide hides or back is pressed.
        superLikeMessage = message;
        AnalyticsHelper.onEventWithLabel(AppContext.get(), "superlike_msg_edit_or_choose", UserUtils.isSuperLikeTopic(message) ? "1" : "0");
        if (AppConfig2.getProfile() != null) {
            MessageSender.sendTextBetweenUsers(AppConfig2.getProfile().getUser(), user, message);
        }
    }

    @Override
    public void onGuideHidden(String message, Map<String, String> localCache) {
        // Sends the super like with superLikeMessage as stored by onGuideAction.
        submitLike(superLikeMessage);
    }
}

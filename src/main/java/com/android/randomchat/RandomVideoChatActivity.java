/*
 * Runs a random one-to-one video chat screen in one of three modes: joining the match queue,
 * entering a given room, or returning to a call that is still running. The call itself lives in a
 * RandomVideoChatHelper taken from VideoCallManager. This activity attaches itself as that
 * helper's view in onCreateContent and again in onResume, and the helper drives timers, tips, user
 * info, gifts and hang-up through the view callbacks. Bottom panels (beauty sliders, beauty guide,
 * gift browser, sticker sheet, coins tip) each animate for 400 ms, and on every frame they push
 * the small video window's bottom margin through updateVideoMargin so the window stays above the
 * panel. Coins spent here are held in spentCoins and subtracted from the stored balance until the
 * server result arrives. EventBus is registered in onCreateContent and unregistered in
 * releaseResources.
 */
package com.android.randomchat;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.arsticker.database.ArStickerDatabase;
import com.melvalia.common.arsticker.database.bean.DbArStickerBean;
import com.melvalia.common.bean.videochat.ConversationBean;
import com.melvalia.common.bean.videochat.GlobalGiftBean;
import com.melvalia.common.bean.videochat.RoomGiftBean;
import com.melvalia.common.bindviews.activityviews.RandomVideoChatViews;
import com.melvalia.common.chat.NoInterruptClickRecyclerView;
import com.melvalia.common.view.RemoteAgoraTextureView;
import com.melvalia.common.view.gift.GiftBrowser;
import com.melvalia.common.view.gift.GiftHandler;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.calteria.app.AccountManager;
import com.calteria.app.ActivityLauncher;
import com.calteria.app.ActivityUtils;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.ApiResponse3;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.AppStateManager;
import com.calteria.app.AudioTranslator;
import com.calteria.app.BeautyCameraManager;
import com.calteria.app.ChatCallResult;
import com.calteria.app.ChatMessage;
import com.calteria.app.UserUtils;
import com.calteria.app.CoinPurchaseLauncher;
import com.calteria.app.CoinsUpdateEvent;
import com.calteria.app.ConfigManagerHolder;
import com.calteria.app.ConfirmDialog;
import com.calteria.app.ChatDatabase;
import com.calteria.app.DensityUtils;
import com.calteria.app.DistanceFormatter;
import com.calteria.app.DualVideoRecorder;
import com.calteria.app.EntranceEffect;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.GiftBean;
import com.calteria.app.GiftReceivedHelper;
import com.calteria.app.GridSpacingItemDecoration;
import com.google.gson.Gson;
import com.calteria.app.Logger2;
import com.calteria.app.LottiePreviewLoader;
import com.calteria.app.MessageAdapter;
import com.calteria.app.MessageSender;
import com.calteria.app.BaseBindViewActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.PopupRecoverEvent;
import com.calteria.app.PreferenceStore;
import com.calteria.app.ProductManager;
import com.calteria.app.QueueResponse;
import com.calteria.app.RandomChatView;
import com.calteria.app.RandomMatchData;
import com.calteria.app.RandomVideoChatHelper;
import com.calteria.app.MatchRepository;
import com.calteria.app.ReportController;
import com.calteria.app.RoomConfig;
import com.calteria.app.RoomUserList;
import com.calteria.app.RoundOutlineProvider;
import com.calteria.app.ScreenUtils;
import com.calteria.app.SpeechInitErrorEvent;
import com.calteria.app.StickerAdapter;
import com.calteria.app.StickerBean;
import com.calteria.app.StickerBuyInfo;
import com.calteria.app.StickerBuyRequest;
import com.calteria.app.StickerBuyResult;
import com.calteria.app.StickerMessage;
import org.greenrobot.eventbus.Subscribe;
import com.calteria.app.CoinManager;
import com.calteria.app.TempOfferEvent;
import com.calteria.app.TimeUtils;
import com.calteria.app.CoinSpendTracker;
import com.calteria.app.ToggleFlag;
import com.calteria.app.User;
import com.calteria.app.VideoCallManager;
import com.calteria.app.VideoChatInputDialog;
import com.calteria.app.VideoChatView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Most fields are public, and static accessors take the activity as an argument; the anonymous
 * listeners, lambdas and delayed runnables below reach the activity's state through those
 * accessors.
 */
public class RandomVideoChatActivity extends BaseBindViewActivity<RandomVideoChatViews> implements VideoChatView, ReportController.ReportCallback, AudioTranslator.AudioTranslatorListener, RandomChatView {
    public static final String TAG = RandomVideoChatActivity.class.getSimpleName();
    /**
     * Intent key for the Serializable RandomMatchData; readIntentExtras reads it only when the
     * screen is neither returning nor joining the queue.
     */
    public static final String EXTRA_DATAS = "EXTRA_DATAS";
    /**
     * Call helper shared through VideoCallManager; when the screen is reopened by getReturnIntent,
     * the room id and the small-window state are read back from it.
     */
    public RandomVideoChatHelper controller;
    /**
     * Room id, taken from the match data or, on return, from the controller; the report channel,
     * the gift request and the translate-state path all use it.
     */
    public String id;
    /**
     * Static, so every instance shares it; onClick passes it as a string user id to
     * ReportController.
     */
    public static int reportTargetId = -1;
    public static final String EXTRA_IS_USE_RANDOM_CARD = "extra_is_use_random_card";
    /**
     * Set by readIntentExtras, where a return takes precedence: isJoin is read only when
     * extra_is_return_back is false.
     */
    public boolean isJoin, isReturnBack;
    public static final String EXTRA_IS_JOIN = "extra_isjoin";
    //聊天
    public MessageAdapter messageAdapter;
    /**
     * Created by the first showMessageInput call and reused afterwards, so its reply listener is
     * attached once.
     */
    public VideoChatInputDialog messageInputDialog;
    /**
     * Frame animation on matchGift's background, started in onCreateContent and stopped in
     * onDestroy.
     */
    public AnimationDrawable matchGiftAnimation;

    /**
     * Entrance tag from the match data, handed to VideoCallManager.connectRoom when a given room
     * is entered.
     */
    public String entranceSource;

    /**
     * Each of these three flags lets the random_video_beauty_adjust event for its slider be logged
     * at most once per activity, and only while the beauty panel is open.
     */
    public boolean eyeAdjustReported;
    public boolean facefitAdjustReported;
    public boolean smoothAdjustReported;


    @Override
    public void onNetworkChanged(boolean hasNet) {
    }

    /**
     * Teardown runs super first, then releases the sticker adapter, the keep-screen-on flag, the
     * entrance animations, the EventBus registration and the gift browser, and finally tells the
     * controller.
     */
    @Override
    public void releaseResources() {
        super.releaseResources();
        if (stickerAdapter != null) stickerAdapter.release();
        ((RandomVideoChatViews) views).userinfoLayout.setKeepScreenOn(false);
        ((RandomVideoChatViews) views).mEntranceEffectView.cancelAnimations();
        // Pairs with the register call in onCreateContent; after this the @Subscribe handlers
        // below stop receiving events.
        EventBus.getDefault()
                .unregister(this);
        if (((RandomVideoChatViews) views).mGiftBrowser != null) ((RandomVideoChatViews) views).mGiftBrowser.release();
        // The controller is told last, after every view of this screen has been released.
        if (controller != null) controller.onActivityDestroy();
    }

    //是否播放过进场特效
    public boolean entranceEffectPlayed = false;

    /** This user's and the other user's conversation records in the room. */
    public ConversationBean myConversation;
    /**
     * Filled by onConversationAdded from the other side's record; entrance effects wait until both
     * records are non-null.
     */
    public ConversationBean otherConversation;
    /** The remote video has been handed out to the call helper. */
    public boolean showVideo;

    /**
     * Plays the entrance effects the first time a peer is connected and both conversation records
     * are present. Every other call returns early: on a dead activity, when no uid is connected
     * yet (-1), when a record is missing, or when the effects have already played.
     */
    @Override
    public void handleConversationChange() {
        if (ActivityUtils.isActivityDead(this)) return;
        // A uid of -1 means the call has no connected peer yet, so effects wait for a later
        // change.
        if (controller.getUid() == -1) return;
        if (myConversation == null || otherConversation == null) {
            Logger2.i(TAG, "handleConversationChange  mMyConversationBean == null ----- " + (myConversation == null));
            Logger2.i(TAG, "handleConversationChange  mOtherConversationBean == null ----- " + (otherConversation == null));
            return;
        } else {
            if (entranceEffectPlayed) {
                Logger2.i(TAG, "handleConversationChange  进场特效，已经播放过一次进场特效了");
                return;
            }

            Logger2.i(TAG, "handleConversationChange  双方的会话信息都拿到了");
        }
        // The flag is set only after playEntranceEffects has scheduled its work, so an early
        // return above leaves a later call free to play them.
        playEntranceEffects();
        entranceEffectPlayed = true;
        return;
    }

    /**
     * Receives one child of the room's conversation list. A key equal to the current user's status
     * value is taken as this user's own record; any other key fills otherConversation.
     */
    @Override
    public void onConversationAdded(DataSnapshot snapshot) {
        Logger2.d(TAG, " mRoomConversationsEventChangeListener onChildAdded ");
        String key = snapshot.getKey();
        // A snapshot without a key cannot be matched to either side, so it is ignored.
        if (key == null) {
            Logger2.d(TAG, "RoomConversations  key == null");
            return;
        }
        if (key.equals(String.valueOf(UserUtils.getCurrentUserStatus()))) {
            Logger2.d(TAG, "RoomConversations  自己的特效 dataSnapshot = " + snapshot.toString());
            // The assignment happens inside the test. The entrance_effect_dialog preference is
            // written only while it is still false, and then set to whether video_times equals 1,
            // so once it becomes true this code never clears it. For example, a first record with
            // video_times 1 stores true; a later record with video_times 3 then leaves it
            // untouched.
            if ((myConversation = snapshot.getValue(ConversationBean.class)) != null) {
                Context context = AppContext.getContext();
                if (!PreferenceStore.getBooleanOr(context, "entrance_effect_dialog", false)) {
                    PreferenceStore.setBoolean(AppContext.getContext(), "entrance_effect_dialog",
                            myConversation.getVideo_times() == 1);
                }
            }
        } else {
            Logger2.d(TAG, "RoomConversations  对方的特效 dataSnapshot = " + snapshot.toString());
            // A value that cannot be parsed leaves otherConversation null, and
            // handleConversationChange keeps waiting.
            otherConversation = snapshot.getValue(ConversationBean.class);
        }
        handleConversationChange();
    }

    /**
     * Result of MatchRepository.buyBeauty, started from the beauty_confirm click. Code 200 stores
     * the beauty expiry and status, tracks the cost under tag 6 and saves the sliders; 202 marks
     * beauty as free and saves; 203 shows the low-balance toast; any other code shows a network
     * error. Any result delivered with success open the guide to be closed.
     */
    public MatchRepository.ResultCallback2<ChatCallResult> beautyPurchaseCallback = (success, bean) -> {
        if (success && bean != null) {
            int code = bean.getCode();
            if (code == 200) {
                UserUtils.setBeautyExpireTime(bean.getExpireTime());
                UserUtils.setBeautyStatus(bean.getStatus());
                CoinSpendTracker.track(UserUtils.getVideoBeautyCost(), 6);
                resetBeautySettings();

            } else if (code == 202) {
                UserUtils.setBeautyFree(true);
                resetBeautySettings();
            } else if (code == 203) { //余额不足
                Toast.makeText(getApplicationContext(), R.string.your_balance_is_not_enough, Toast.LENGTH_SHORT)
                        .show();

            } else {
                Toast.makeText(getApplicationContext(), R.string.net_error_tip, Toast.LENGTH_SHORT)
                        .show();

            }
            if (this.beautyGuideOpen) {
                toggleBeautyGuide(false);
            }
        }
        // Runs even when success is false or the bean is null, so the loading shown by
        // showLoadingHelper in onClick is always hidden.
        hideLoading();
    };
    /**
     * 美颜面板相关
     */
    public boolean beautyPanelOpen;
    public boolean beautyPanelAnimating;

    public boolean arstickerOpen;
    public boolean arstickerAnimating;

    public boolean beautyGuideOpen;
    /**
     * Becomes true on any slider change after the panel opens; it decides whether the save button
     * saves or resets, and whether closing the panel restores the stored values.
     */
    public boolean beautyEdited;

    /**
     * 礼物相关
     */
    public boolean giftAnimating;
    public boolean giftBrowserOpen;
    /**
     * Set before a gift request is sent and cleared by the success branch of its callback; while
     * it is true, further sends return early.
     */
    public boolean sendingGift;
    public boolean coinsTipAnimating;
    /**
     * Bottom layout sizes in px. bottomSpacing is the coins tip's height and the least bottom
     * margin of the small video window (79 dp, as on the voice screen); giftBrowserHeight is the
     * gift browser's open height (240 dp, as on the other gift panels). beautyPanelHeight and
     * operationBottomMargin are read from their views once they are bound (onCreateContent).
     */
    public int bottomSpacing = DensityUtils.dp2px(AppContext.getContext(), 79);
    public int giftBrowserHeight = DensityUtils.dp2px(AppContext.getContext(), 240);
    public int beautyPanelHeight;
    public int operationBottomMargin;
    public StickerAdapter stickerAdapter;
    public StickerBean selectedSticker;
    /**
     * Request code for the coin purchase opened by saveBeauty; onActivityResult uses it to try the
     * save again.
     */
    public static final int REQUEST_CODE_BEAUTY = 801;

    /**
     * Held in a field because addVideoQueue receives only a WeakReference; without this strong
     * reference the listener could be garbage-collected before the queue answers.
     */
    public MatchRepository.ResultCallback2<QueueResponse> videoQueueListener =
            new MatchRepository.ResultCallback2<QueueResponse>() {
                @Override
                public void onResult(boolean success, QueueResponse data) {
                    // The activity may already have dropped its controller by the time the queue
                    // answers.
                    if (getController(RandomVideoChatActivity.this) == null) {
                        return;
                    }
                    Logger2.d(TAG, " iNetAddvideoQueueOuterListner  data : " + data);
                    // A failed call or a missing body shows a network toast and hangs up with the
                    // entrance_random_queue_error reason.
                    if (!success || data == null) {
                        Toast.makeText(getApplicationContext(), R.string.net_error_tip, Toast.LENGTH_LONG)
                                .show();
                        getController(RandomVideoChatActivity.this).hangUp(true,
                                "entrance_random_queue_error");
                        return;
                    }
                    // Code 202 picks one of two denial toasts by comparing the denied user id with
                    // the current user's status value, then hangs up.
                    if (data.getCode() == 202) {
                        if (data.getDeniedUserId() == UserUtils.getCurrentUserStatus()) {
                            Toast.makeText(getApplicationContext(), R.string.video_denied_self,
                                    Toast.LENGTH_LONG)
                                    .show();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.video_denied_other,
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                        getController(RandomVideoChatActivity.this).hangUp(true,
                                "entrance_random_queue_202");
                    } else if (data.getCode() == 200) {
                        // Code 200 stores the card info and the room type from the config's match
                        // type. The video card is in use exactly when the room user list is
                        // non-empty. The stored card status is written only when the config's
                        // coins differ from the current value.
                        RoomConfig config = data.getRoomConfig();
                        getController(RandomVideoChatActivity.this).setCardInfo(config);
                        getController(RandomVideoChatActivity.this).setRoomType(config.getMatchType());
                        ArrayList<RoomUserList.RoomUser> mRoomUserList = config.getRoomUsers();
                        if (mRoomUserList != null && mRoomUserList.size() > 0) {
                            getController(RandomVideoChatActivity.this).setUsingVideoCard(true);
                        } else {
                            getController(RandomVideoChatActivity.this).setUsingVideoCard(false);
                        }

                        // Skips the write when the value is unchanged.
                        if (config.getCoins() !=
                                UserUtils.getCurrentUserRank()) {
                            UserUtils.setVideoCardStatus(
                                    config.getCoins());
                        }
                    } else if (data.getCode() ==
                            203) {
                        //余额不足，弹出充值弹窗
                        if (CoinManager.getInstance().isVip()) {
                            CoinPurchaseLauncher.launch(RandomVideoChatActivity.this,
                                    "coin_random_video_more_ways", 408);
                        } else {
                            CoinPurchaseLauncher.launch(RandomVideoChatActivity.this, "coin_random_video_more_ways", 101, 410, 408);
                        }
                        Toast.makeText(getApplicationContext(), R.string.your_balance_is_not_enough, Toast.LENGTH_LONG)
                                .show();
                        getController(RandomVideoChatActivity.this).hangUp(true, "entrance_random_queue_203");
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.net_error_tip, Toast.LENGTH_LONG)
                                .show();
                        getController(RandomVideoChatActivity.this).hangUp(true, "entrance_random_queue_other");
                    }
                }
            };


    /**
     * Refuses with a toast while another call is active. The flags reuse an instance already on
     * top (it then receives onNewIntent), clear any activities above an existing one, and allow a
     * context that is not an activity to start it.
     */
    public static void launch(Context context, RandomMatchData data, boolean isjoin, boolean isUseRandomCard) {
        if (ActivityLauncher.isInCall()) {
            Toast.makeText(context.getApplicationContext(), R.string.rtc_chat_tip, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        Intent intent = new Intent(context, RandomVideoChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_IS_JOIN, isjoin);
        intent.putExtra(EXTRA_IS_USE_RANDOM_CARD, isUseRandomCard);
        intent.putExtra(EXTRA_DATAS, data);
        context.startActivity(intent);
    }

    public static void returnToChat(Context context) {
        context.startActivity(getReturnIntent(context));
    }

    /**
     * Builds an intent with no match data, only the return flag; readIntentExtras then takes the
     * room id from the controller instead of from extras.
     */
    public static Intent getReturnIntent(Context context) {
        Intent intent = new Intent(context, RandomVideoChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra("extra_is_return_back", true);
        return intent;
    }

    /**
     * The order matters. The controller is fetched and attached before readIntentExtras, which
     * calls it. The panel sizes are read before any animation rewrites the layout params. Then one
     * of three branches runs: return, queue join, or direct room.
     */
    @Override
    public void onCreateContent() {

        // FLAG_SECURE keeps the window out of screenshots and screen recording in non-debug
        // builds.
        if (!AppContext.isDebug()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Renderer type 2 is cast to the random-chat helper; the rest of this class relies on that
        // type.
        controller = (RandomVideoChatHelper) VideoCallManager.getInstance().ensureRenderer(2);
        controller.attachView(this);
        EventBus.getDefault()
                .register(this);
        readIntentExtras();
        // Read before any panel animation rewrites these layout params.
        beautyPanelHeight = measurePanelHeight(((RandomVideoChatViews) views).beautyControllerLayout);
        // Base bottom margin of the operation bar; showLowBalanceDialog adds the tip height to it,
        // so it must be read before that animation first runs.
        operationBottomMargin = ((FrameLayout.LayoutParams) ((RandomVideoChatViews) views).matchBottomOperationLayout.getLayoutParams()).bottomMargin;
        ((RandomVideoChatViews) views).discountView.setEntrance("entrance_coin_sale_random_video_chat");
        ((RandomVideoChatViews) views).discountView.setType(ProductManager.getInstance().getOfferType());
        matchGiftAnimation =
                (AnimationDrawable) ((RandomVideoChatViews) views).matchGift.getBackground();
        matchGiftAnimation.start();
        // With nothing reserved, getCoinBalance equals the stored balance.
        spentCoins = 0;
        // 设置自己的视频
        setupLocalVideo();
        // Needs the controller's uid to decide whether gift sending starts enabled.
        updateCoinsDisplay();
        //刷新ar贴纸列表
        setupStickerList();
        applyStatusBarPadding();
        setupRemoteVideoRefresh();
        // Removed again in releaseRoomResources.
        CoinManager.getInstance()
                .addVipStateListener(this);
        ((RandomVideoChatViews) views).userinfoLayout.setKeepScreenOn(true);
        // Returning to a running call: user info is rebound and, if a peer is connected, the host
        // tip, the small-window choice and the message list are restored.
        if (isReturnBack) {
            bindUserInfo();
            if (controller.getUid() != -1) {
                // The host tip shows when the room type differs from the current user's status
                // value; checkMatchState and onClick use the same comparison.
                if (controller.getRoomType() !=
                        UserUtils.getCurrentUserStatus()) {
                    setLivehostTipVisible(true);
                }
                // 返回时继承之前的大小窗口状态
                if (controller.isRemoteSmall()) {
                    // Only the remote-small state needs a swap here; otherwise the windows stay as
                    // the layout places them.
                    swapVideoViews(controller.isRemoteSmall());
                }
                initMessageList();
            }
        } else if (isJoin) {
            int status = UserUtils.getCurrentUserStatus();
            controller.setRoomType(status);
            ((RandomVideoChatViews) views).threeLineWaterView.startWave();
            ((RandomVideoChatViews) views).videoTime.setVisibility(View.GONE);
            ((RandomVideoChatViews) views).userinfoLayout.setVisibility(View.GONE);

            // The match listener is added before the queue request, so a match that arrives soon
            // after the request still reaches the helper.
            controller.addMatchListener();


            // videoQueueListener gets the queue answer; the second argument is the request's type
            // value.
            MatchRepository.addVideoQueue(new WeakReference<>(videoQueueListener), "5", controller.isUsingVideoCard());
            ((RandomVideoChatViews) views).matchingTip.setText(R.string.video_matching_tip);

        } else {
            // Entering a given room needs both a non-empty id and the peer's room info; the room
            // type then becomes the peer's id.
            if (!TextUtils.isEmpty(id) && controller.getRoomInfoValue() != null) {
                controller.setRoomType(controller.getRoomInfoValue()
                        .getId());
                // The room is connected before the helper joins it.
                VideoCallManager.getInstance()
                        .connectRoom(entranceSource, id);
                controller.joinRoom();
            }
            // Runs even when the join was skipped; bindUserInfo itself returns while no room info
            // exists.
            bindUserInfo();
        }
        //礼物动效监听
        GiftHandler.getInstance()
                .bind(((RandomVideoChatViews) views).mGiftOverlay);
        ((RandomVideoChatViews) views).mGiftBrowser.setOnSendGiftListener(giftSendListener);
        ((RandomVideoChatViews) views).mRewardOverlay.setRewardMarginBottom(280);
        ((RandomVideoChatViews) views).mRewardOverlay.setLuckyBottleBean(UserUtils.getLuckyBottleProcess());
    }

    /**
     * Fills isReturnBack, isJoin, id, the card flag and the room data from the intent. myUserId is
     * set at the end in every case, even when the intent is null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            isReturnBack = intent.getBooleanExtra("extra_is_return_back", false);
            if (isReturnBack) {
                // On return, the room id comes from the controller, and the join and card extras
                // are not read.
                id = controller.getRoomId();
            } else {
                isJoin = intent.getBooleanExtra(EXTRA_IS_JOIN, false);
                boolean isUseRandomCard = intent.getBooleanExtra(EXTRA_IS_USE_RANDOM_CARD, false);
                controller.setUsingVideoCard(isUseRandomCard);

                // Match data is used only for a direct room; when joining the queue it is ignored
                // even if present.
                RandomMatchData data = (RandomMatchData) intent.getSerializableExtra(EXTRA_DATAS);
                if (!isJoin && data != null) {
                    this.id = data.getRoomId();
                    User remoteHost = data.getHost();
                    // The remote host is handed to the call manager before the room is joined in
                    // onCreateContent.
                    VideoCallManager.getInstance()
                            .setStreamInfo(remoteHost);
                    controller.setRoomType(data.getMatchType());
                    entranceSource = data.getEntrance();
                }
            }
        }
        myUserId = UserUtils.getCurrentUserStatus();
    }


    /**
     * Shows the local preview, with rounded 6 dp corners on Lollipop and later, and starts the
     * camera into it. The saved beauty values are loaded next, and the remote view stays hidden
     * until getRemoteView is called.
     */
    private void setupLocalVideo() {
        ((RandomVideoChatViews) views).videoLayout.setVisibility(View.VISIBLE);
        // setOutlineProvider and setClipToOutline exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((RandomVideoChatViews) views).localVideoViewContainer.setOutlineProvider(new RoundOutlineProvider(
                    getResources().getDimension(R.dimen.dp6)));
            ((RandomVideoChatViews) views).localVideoViewContainer.setClipToOutline(true);
        }
        BeautyCameraManager.getInstance()
                .start(((RandomVideoChatViews) views).localVideoViewContainer);
        // initBeautyPanel pushes the stored slider values to the camera manager started just
        // above.
        initBeautyPanel();
        ((RandomVideoChatViews) views).remoteVideoView.setVisibility(View.GONE);
    }

    /**
     * 切换大小窗口
     *
     * @param isLocalFront true 时对方画面变为小窗口
     */
    private void swapVideoViews(boolean isLocalFront) {
        // Remote becomes the small window. Its size comes from ActivityLauncher; its bottom margin
        // is at least 79 dp and its end margin at least 16 dp, both compared against the local
        // container's end margin. For example, with a local end margin of 0, the remote window
        // gets 79 dp at the bottom and 16 dp at the end.
        if (isLocalFront) {
            FrameLayout.LayoutParams lpLocalLayout =
                    (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).localVideoViewContainer.getLayoutParams();

            FrameLayout.LayoutParams lpRemoteLayout =
                    (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).removeVideoContairerLayout.getLayoutParams();
            //先改变尺寸
            lpRemoteLayout.width = ActivityLauncher.smallVideoWidth;
            lpRemoteLayout.height = ActivityLauncher.smallVideoHeight;
            lpRemoteLayout.bottomMargin = Math.max(lpLocalLayout.getMarginEnd(),
                    DensityUtils.dp2px(AppContext.getContext(), 79f));
            lpRemoteLayout.setMarginEnd(Math.max(lpLocalLayout.getMarginEnd(),
                    DensityUtils.dp2px(AppContext.getContext(), 16f)));

            ((RandomVideoChatViews) views).removeVideoContairerLayout.setLayoutParams(lpRemoteLayout);
            // Only the window that becomes small gets the rounded clip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((RandomVideoChatViews) views).removeVideoContairerLayout.setOutlineProvider(new RoundOutlineProvider(
                        getResources().getDimension(R.dimen.dp6)));
                ((RandomVideoChatViews) views).removeVideoContairerLayout.setClipToOutline(true);
            }

            // The local preview fills the screen with no margins, and the remote container is
            // brought to the front so it draws on top.
            lpLocalLayout.width = FrameLayout.LayoutParams.MATCH_PARENT;
            lpLocalLayout.height = FrameLayout.LayoutParams.MATCH_PARENT;
            lpLocalLayout.setMarginEnd(0);
            lpLocalLayout.bottomMargin = 0;
            ((RandomVideoChatViews) views).localVideoViewContainer.setLayoutParams(lpLocalLayout);
            ((RandomVideoChatViews) views).removeVideoContairerLayout.bringToFront();
        } else {
            // The names are swapped in this branch: lpLocalLayout holds the remote container's
            // params and lpRemoteLayout the local container's. The local window becomes small and
            // takes over the remote window's current margins.
            FrameLayout.LayoutParams lpLocalLayout =
                    (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).removeVideoContairerLayout.getLayoutParams();
            FrameLayout.LayoutParams lpRemoteLayout =
                    (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).localVideoViewContainer.getLayoutParams();
            //先改变尺寸
            lpRemoteLayout.width = ActivityLauncher.smallVideoWidth;
            lpRemoteLayout.height = ActivityLauncher.smallVideoHeight;
            // The margins are copied before the remote params are zeroed further down; reversing
            // the order would give the small window zero margins.
            lpRemoteLayout.bottomMargin = lpLocalLayout.bottomMargin;
            lpRemoteLayout.setMarginEnd(lpLocalLayout.getMarginEnd());

            ((RandomVideoChatViews) views).localVideoViewContainer.setLayoutParams(lpRemoteLayout);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((RandomVideoChatViews) views).localVideoViewContainer.setOutlineProvider(new RoundOutlineProvider(
                        getResources().getDimension(R.dimen.dp6)));
                ((RandomVideoChatViews) views).localVideoViewContainer.setClipToOutline(true);
            }

            // The remote video fills the screen, and the local preview is brought to the front.
            lpLocalLayout.width = FrameLayout.LayoutParams.MATCH_PARENT;
            lpLocalLayout.height = FrameLayout.LayoutParams.MATCH_PARENT;
            lpLocalLayout.setMarginEnd(0);
            lpLocalLayout.bottomMargin = 0;
            ((RandomVideoChatViews) views).removeVideoContairerLayout.setLayoutParams(lpLocalLayout);
            ((RandomVideoChatViews) views).localVideoViewContainer.bringToFront();
        }
    }

    @Override
    public FrameLayout getPreviewContainer() {
        return ((RandomVideoChatViews) views).localVideoViewContainer;
    }

    /**
     * 显示远端画面
     *
     * @return 远端视频view
     */
    @Override
    public RemoteAgoraTextureView getRemoteView() {
        // Called when the helper hands out the remote view: the avatar placeholder is hidden and
        // the texture view shown.
        showVideo = true;
        ((RandomVideoChatViews) views).userIcon.setVisibility(View.GONE);
        ((RandomVideoChatViews) views).remoteVideoView.setVisibility(View.VISIBLE);
        return ((RandomVideoChatViews) views).remoteVideoView;
    }

    /**
     * When the remote texture view reports itself dirty, it is replaced two seconds later by a new
     * RemoteAgoraTextureView. The new view gets the same layout params and dirty listener, and the
     * controller is asked to render the current uid into it.
     */
    private void setupRemoteVideoRefresh() {
        ((RandomVideoChatViews) views).remoteVideoView.setDirtyListener(new RemoteAgoraTextureView.DirtyListener() {
            @Override
            public void onDirty(RemoteAgoraTextureView remoteAgoraTextureView) {
                // Checked again inside the runnable, because the activity can finish during the
                // two-second delay.
                if (views == null || isFinishing())
                    return;
                // 延时后移除并重新add
                ((RandomVideoChatViews) views).removeVideoContairerLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (views == null || isFinishing())
                            return;
                        // The layout params are taken before the view is removed, so the
                        // replacement sits in exactly the same place.
                        ViewGroup.LayoutParams lp = remoteAgoraTextureView.getLayoutParams();
                        ((RandomVideoChatViews) views).removeVideoContairerLayout.removeView(remoteAgoraTextureView);

                        // 初始化TextureView
                        ((RandomVideoChatViews) views).remoteVideoView = new RemoteAgoraTextureView(RandomVideoChatActivity.this);
                        ((RandomVideoChatViews) views).remoteVideoView.setDirtyListener(remoteAgoraTextureView.getDirtyListener());
                        ((RandomVideoChatViews) views).removeVideoContairerLayout.addView(((RandomVideoChatViews) views).remoteVideoView, lp);

                        controller.onRemoteVideoUpdated(controller.getUid());
                    }
                }, 2000L);
            }
        });
    }


    /**
     * Current user's status value, used as this user's child key under the translate_state
     * reference.
     */
    public int myUserId;


    /**
     * Room-level teardown: releases the gift browser, the VIP listener, AppStateManager, the
     * translator and the message adapter, after the base class's own release.
     */
    @Override
    public void releaseRoomResources() {
        super.releaseRoomResources();
        ((RandomVideoChatViews) views).mGiftBrowser.release();

        CoinManager.getInstance()
                .removeVipStateListener(this);
        AppStateManager.getInstance()
                .release();
        if (translator != null) translator.release();
        if (messageAdapter != null) messageAdapter.release();
    }


    /**
     * 根据状态栏高度调整用户信息栏与匹配提示的位置
     */
    public void applyStatusBarPadding() {
        // Adds the status bar height to the current top padding, so this must run only once. For
        // example, a 72 px status bar and a 150 px video_user_info_height give the info bar 72 px
        // more top padding and a height of 222 px; the matching tip moves down by the same 72 px.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        Logger2.d(TAG, "statusBarHeight = " + statusBarHeight);
        ((RandomVideoChatViews) views).userinfoLayout.setPadding(((RandomVideoChatViews) views).userinfoLayout.getPaddingLeft(), ((RandomVideoChatViews) views).userinfoLayout.getPaddingTop() + statusBarHeight, ((RandomVideoChatViews) views).userinfoLayout.getPaddingRight(), ((RandomVideoChatViews) views).userinfoLayout.getPaddingBottom());
        int userinfoLayoutHeight = getResources().getDimensionPixelSize(
                R.dimen.video_user_info_height) + statusBarHeight;
        ViewGroup.LayoutParams lp = ((RandomVideoChatViews) views).userinfoLayout.getLayoutParams();
        lp.height = userinfoLayoutHeight;
        ((RandomVideoChatViews) views).userinfoLayout.setLayoutParams(lp);
        int topMargin = statusBarHeight + getResources().getDimensionPixelSize(
                R.dimen.random_match_tip_margin_top);
        FrameLayout.LayoutParams matchingTipLp =
                (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).matchingTip.getLayoutParams();
        matchingTipLp.topMargin = topMargin;
        ((RandomVideoChatViews) views).matchingTip.setLayoutParams(matchingTipLp);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Dropping the support library's saved fragment state keeps fragments from being recreated
        // when the activity is restored.
        outState.remove("android:support:fragments");
    }

    /**
     * A finished report hides the loading view and hangs up; the guard skips this once the
     * activity is finishing or destroyed.
     */
    @Override
    public void onReportComplete(String message) {
        Logger2.i(TAG, "精选视频，举报完成");
        if (!isFinishing() && !isDestroyed()) {
            hideLoading();
            if (controller != null) controller.hangUp(true,
                    "entrance_report_finish");
        }
    }

    /**
     * A failed report ends the call the same way, with the same hang-up reason.
     */
    @Override
    public void onReportError() {
        Logger2.i(TAG, "精选视频，举报出错");
        if (!isFinishing() && !isDestroyed()) {
            hideLoading();
            if (controller != null) controller.hangUp(true,
                    "entrance_report_finish");
        }
    }

    /**
     * Needs messageAdapter, which initMessageList creates once a peer is connected.
     */
    @Override
    public void onSendMessage(ChatMessage message) {
        if (isFinishing())
            return;
        messageAdapter.addMessage(message);
        scrollMessagesToBottom();
    }

    @Override
    public void onPageHidden() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_random_video;
    }

    /**
     * After the coin purchase opened for beauty, the save is tried again only if the balance now
     * covers the beauty cost; otherwise nothing happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BEAUTY && getCoinBalance() >= UserUtils.getVideoBeautyCost()) {
            saveBeauty();
        }
    }

    /**
     * Re-attaching lets the helper report to this instance after it comes back to the front;
     * checkMatchState then catches up with a match made in the meantime.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PreferenceStore.getBooleanOr(AppContext.getContext(),
                "key_show_temp_offer", false)) {
            ((RandomVideoChatViews) views).discountView.showTempOffer();
        }
        if (controller != null) controller.attachView(this);
        checkMatchState();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (controller != null) controller.onActivityPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (matchGiftAnimation != null) matchGiftAnimation.stop();
    }

    /**
     * With SINGLE_TOP the running instance receives the new intent here; its extras are not read
     * again, only the match state is checked.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkMatchState();
    }

    /**
     * When a report dialog is open, it is dismissed and PopupRecoverEvent is posted; otherwise
     * dual recording is stopped. Both paths then finish the activity.
     */
    @Override
    public void finish() {
        if (ReportController.getInstance().isDialogShowing()) {
            ReportController.getInstance().dismissDialogs();
            Logger2.i(TAG, "发出弹窗恢复事件");
            EventBus.getDefault()
                    .post(new PopupRecoverEvent());
        } else {
            Logger2.i(TAG, "弹窗没有在 showing，停止录制");
            DualVideoRecorder.getInstance().stopRecording2(false);
        }
        super.finish();
    }

    @Override
    public void destroyView() {
        finish();
    }

    /**
     * Does its work only until the message list exists. Once a uid is connected, it sets the host
     * tip, enables gift sending and builds the message list, after which later calls return at
     * once. User info is rebound on every call that gets past the first check.
     */
    private void checkMatchState() {
        //消息列表尚未初始化时才检查
        if (messageAdapter != null) return;
        if (controller.getUid() != -1) { //成功建立连接
            int callerId = controller.getRoomType();
            if (callerId != UserUtils.getCurrentUserStatus()) {
                setLivehostTipVisible(true);
            }
            // Inside this branch the uid is never -1, so gift sending is enabled.
            setGiftSendEnabled(controller.getUid() != -1);
            initMessageList();
        }
        //刷新另一方的状态
        bindUserInfo();
    }

    /**
     * Slider progress 0–100 maps to a 0.0–1.0 camera strength (40 becomes 0.4), and the percent
     * label follows. The event values are "1" for smoothing, "3" for the eye slider and "2" for
     * face fit. Any change, including one made by setProgress in code, marks the panel edited.
     */
    @Override
    public void onSeekBarProgress(SeekBar seekBar, int progress, boolean fromUser) {
        super.onSeekBarProgress(seekBar, progress, fromUser);
        Resources resources = getResources();
        String percent = resources.getString(R.string.text_percent, progress);
        if (seekBar == ((RandomVideoChatViews) views).beautySmoothSeekBar) {
            BeautyCameraManager.getInstance()
                    .setSkinSmoothing(progress * 1.0f / 100);
            ((RandomVideoChatViews) views).smoothSeekbarProcess.setText(percent);
            if (!smoothAdjustReported && beautyPanelOpen) {
                AnalyticsHelper.logEventValue(AppContext.getContext(), "random_video_beauty_adjust", "1");
                smoothAdjustReported = true;
            }
        } else if (seekBar == ((RandomVideoChatViews) views).beautyEyeSeekBar) {
            BeautyCameraManager.getInstance()
                    .setColorLevel(progress * 1.0f / 100);
            ((RandomVideoChatViews) views).eyeProcess.setText(percent);
            if (!eyeAdjustReported && beautyPanelOpen) {
                AnalyticsHelper.logEventValue(AppContext.getContext(), "random_video_beauty_adjust", "3");
                eyeAdjustReported = true;
            }
        } else if (seekBar == ((RandomVideoChatViews) views).beautyFacefitSeekBar) {
            BeautyCameraManager.getInstance()
                    .setFaceShape(progress * 1.0f / 100);
            ((RandomVideoChatViews) views).facefitProcess.setText(percent);
            if (!facefitAdjustReported && beautyPanelOpen) {
                AnalyticsHelper.logEventValue(AppContext.getContext(), "random_video_beauty_adjust", "2");
                facefitAdjustReported = true;
            }
        }
        // The first change turns the reset button into a save button.
        if (!beautyEdited) {
            beautyEdited = true;
            ((RandomVideoChatViews) views).beautySave.setText(getString(R.string.save));
        }
    }

    /**
     * Stored defaults are smoothing 40, eye 0 and face fit 0. The listeners are attached before
     * setProgress, so each slider whose value changes runs onSeekBarProgress; beautyPanelOpen is
     * still false, so no event is logged.
     */
    private void initBeautyPanel() {
        Resources resources = getResources();

        ((RandomVideoChatViews) views).beautyFacefitSeekBar.setOnSeekBarChangeListener(this);
        ((RandomVideoChatViews) views).beautySmoothSeekBar.setOnSeekBarChangeListener(this);
        ((RandomVideoChatViews) views).beautyEyeSeekBar.setOnSeekBarChangeListener(this);

        int smooth = PreferenceStore.getInt2(this, "value_beauty_smooth", 40);
        int eyeFactory = PreferenceStore.getInt2(this, "value_beauty_eye", 0);
        int faceFactory = PreferenceStore.getInt2(this, "value_beauty_facefit", 0);
        ((RandomVideoChatViews) views).beautyFacefitSeekBar.setProgress(faceFactory);
        ((RandomVideoChatViews) views).beautySmoothSeekBar.setProgress(smooth);
        ((RandomVideoChatViews) views).beautyEyeSeekBar.setProgress(eyeFactory);
        ((RandomVideoChatViews) views).smoothSeekbarProcess.setText(resources.getString(R.string.text_percent, smooth));
        ((RandomVideoChatViews) views).eyeProcess.setText(resources.getString(R.string.text_percent, eyeFactory));
        ((RandomVideoChatViews) views).facefitProcess.setText(resources.getString(R.string.text_percent, faceFactory));
        updateBeautyState(false);
    }

    /**
     * Closes the top-most panel first; only when none is open does the controller decide how to
     * leave. super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {
        if (dismissTopPanel()) {
            return;
        }
        if (controller != null)
            controller.onActivityClosed(this);
    }

    @Override
    public void onClick(View view) {
        // Taps that arrive too quickly after the previous one are dropped.
        if (!TimeUtils.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.close) {
            // Before a match, close hangs up at once; after one, a confirm dialog is shown, chosen
            // by whether the room type matches the user's own status value.
            if (controller.getUid() == -1) {
                //未匹配成功，直接结束
                controller.hangUp(true, "entrance_close");
            } else if (controller.getRoomType() != UserUtils.getCurrentUserStatus()) {
                showHostEndDialog();
            } else if (controller.getRoomType() == UserUtils.getCurrentUserStatus()) {
                showUserEndDialog("entrance_close");
            }
        } else if (id == R.id.match_beauty) {
            AnalyticsHelper.logEvent(AppContext.getContext(), "random_video_beauty_click");
            //美颜
            toggleBeautyPanel(!beautyPanelOpen);
        } else if (id == R.id.match_report) {
            // Reporting needs a connected peer. The report type id depends on the
            // ConfigManagerHolder flag, and the channel and user are set after open.
            if (controller.getUid() == -1) {
                return;
            }
            ReportController.getInstance().open(this, ConfigManagerHolder.isEnabled() ? 4411 : 4410, 3452, false, this);
            ReportController.getInstance()
                    .setChannelId(this.id);
            ReportController.getInstance()
                    .setUserId(reportTargetId + "");
        } else if (id == R.id.fl_gift) {
            //礼物
            toggleGiftBrowser(!giftBrowserOpen);
        } else if (id == R.id.beauty_value_save) { //保存美颜设置
            AnalyticsHelper.logEventValue(AppContext.getContext(), "random_video_beauty_save",
                    CoinManager.getInstance().isVip() ? "1" : "2");
            saveBeauty();
        } else if (id == R.id.coins_close) {
            AnalyticsHelper.logEvent(AppContext.getContext(), "random_video_not_enough_coins_tip_close");
            showLowBalanceDialog(false);
        } else if (id == R.id.coins_tip_layout) {
            //充值
            showCoinRecharge("entrance_coin_random_video");
        } else if (id == R.id.match_send_message) { //聊天
            if (controller.getUid() == -1) return;
            showMessageInput();
        } else if (id == R.id.root_layout) {
            dismissTopPanel();
        } else if (id == R.id.beauty_confirm) {
            // Loading stays up until beautyPurchaseCallback hides it, while the panel closes at
            // once.
            showLoadingHelper();
            MatchRepository.buyBeauty(beautyPurchaseCallback);
            toggleBeautyPanel(false);
        } else if (id == R.id.beauty_guide_close) {
            toggleBeautyGuide(false);
        } else if (id == R.id.outLine_layout) {  //大小窗口切换
            // The swap is refused while any panel animates, because those animations write the
            // small window's bottom margin on every frame.
            if (beautyPanelAnimating || giftAnimating || arstickerAnimating || coinsTipAnimating)
                return;
            if (controller.getUid() == -1)
                return;
            // Flips the stored small-window choice before swapping, so updateVideoMargin moves the
            // correct container from then on.
            boolean isLocalFront = !controller.isRemoteSmall();
            controller.setRemoteSmall(isLocalFront);
            swapVideoViews(isLocalFront);
        } else if (id == R.id.match_sticker) { //贴纸点击
            if (beautyPanelAnimating || giftAnimating || arstickerAnimating || coinsTipAnimating)
                return;
            AnalyticsHelper.logEventValue(AppContext.getContext(), "sticker_icon_click", "1");
            // This button only opens the sticker sheet; dismissTopPanel closes it.
            toggleArsticker(true);
        } else if (id == R.id.arsticker_buy_btn) {
            buySticker();
        } else if (id == R.id.audio_to_text_translate) { //视频语音翻译
            if (controller.getUid() == -1) {
                return;
            }
            // Writes the requested state (0 or 1) under this user's key; audioTranslateOn itself
            // changes in onAudioTranslateChanged.
            if (translateStateRef != null) {
                AnalyticsHelper.logEventValue(AppContext.getContext(), "audio_translate_switch",
                        audioTranslateOn ? " 0" : "1");
                translateStateRef.child(myUserId + "")
                        .setValue(audioTranslateOn ? 0 : 1);
            }
            // Once the translate button is used, its tip is hidden for good.
            PreferenceStore.setBoolean(this, "audio_translate_switch_tip_has_show_video", true);
            ((RandomVideoChatViews) views).translateTip.setVisibility(View.GONE);
        }
    }

    /**
     * With edits, a VIP saves for free; others with enough coins get the paid-save guide, and the
     * rest go to coin purchase with REQUEST_CODE_BEAUTY. Without edits the button acts as reset:
     * the sliders return to 40/0/0 and those values are stored. Each setProgress that changes a
     * slider runs onSeekBarProgress, which applies the value to the camera and marks the panel
     * edited again.
     */
    private void saveBeauty() {
        if (beautyEdited) {
            if (CoinManager.getInstance().isVip()) { //vip直接保存，不收费
                resetBeautySettings();
            } else {
                int coins = getCoinBalance();
                if (coins >= UserUtils.getVideoBeautyCost()) {
                    toggleBeautyGuide(true);
                } else {
                    CoinPurchaseLauncher.launchForResult(this,
                            "coin_random_beauty", 405, REQUEST_CODE_BEAUTY);
                }
            }
        } else {
            //界面恢复默认
            ((RandomVideoChatViews) views).beautyFacefitSeekBar.setProgress(0);
            ((RandomVideoChatViews) views).beautySmoothSeekBar.setProgress(40);
            ((RandomVideoChatViews) views).beautyEyeSeekBar.setProgress(0);
            //恢复保存
            PreferenceStore.setInt(this, "value_beauty_smooth",
                    ((RandomVideoChatViews) views).beautySmoothSeekBar.getProgress());
            PreferenceStore.setInt(this, "value_beauty_eye",
                    ((RandomVideoChatViews) views).beautyEyeSeekBar.getProgress());
            PreferenceStore.setInt(this, "value_beauty_facefit",
                    ((RandomVideoChatViews) views).beautyFacefitSeekBar.getProgress());
        }
    }

    /**
     * Closes one layer per call, in priority order: recharge view, beauty guide, beauty panel,
     * gift browser, then sticker sheet. Returns whether anything was closed, which onBackPressed
     * uses to consume the key.
     */
    private boolean dismissTopPanel() {
        if (((RandomVideoChatViews) views).mCoinRechargeView.isPanelShown()) {
            ((RandomVideoChatViews) views).mCoinRechargeView.hide();
            return true;
        }

        if (beautyGuideOpen) {
            toggleBeautyGuide(false);
            return true;
        }

        if (beautyPanelOpen) {
            toggleBeautyPanel(false);
            return true;
        }

        if (giftBrowserOpen) {
            toggleGiftBrowser(false);
            return true;
        }
        if (arstickerOpen) {
            toggleArsticker(false);
            return true;
        }

        return false;
    }

    /**
     * 主播结束聊天确认
     */
    private void showHostEndDialog() {
        // Built once and reused; a second tap while the dialog is showing does nothing.
        if (hostEndDialog == null) {
            hostEndDialog = new ConfirmDialog.ConfirmDialogBuilder(this).setTitle(getString(R.string.host_end_video_confirm_title))
                    .setContent(getString(R.string.host_end_video_confirm_content))
                    .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            if (isFinishing())
                                return;
                            getController(RandomVideoChatActivity.this).hangUp(true,
                                    "entrance_end_video_tips");
                        }

                        @Override
                        public void onCancel() {
                            if (isFinishing())
                                return;

                        }
                    })
                    .build();
        }

        if (hostEndDialog.isShowing())
            return;

        hostEndDialog.show();
    }


    /**
     * Set by initMessageList; translateStateRef points at the room's translate_state node.
     */
    public ConfirmDialog hostEndDialog;
    public ConfirmDialog userEndDialog;
    public AudioTranslator translator;
    public DatabaseReference translateStateRef;
    public boolean audioTranslateOn = false;

    /**
     * 用户主动结束聊天确认
     */
    private void showUserEndDialog(String entrance) {
        // Built on the first call only, so the entrance captured by that call's listener is used
        // for every later confirm.
        if (userEndDialog == null) {
            userEndDialog = new ConfirmDialog.ConfirmDialogBuilder(this).setTitle(getString(R.string.user_end_video_confirm_title))
                    .setContent(null)
                    .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            if (isFinishing())
                                return;
                            getController(RandomVideoChatActivity.this).hangUp(true, entrance);
                        }

                        @Override
                        public void onCancel() {
                            if (isFinishing())
                                return;
                        }
                    })
                    .build();
        }

        if (userEndDialog.isShowing())
            return;

        userEndDialog.show();
    }

    /**
     * Only non-empty text is sent, and only when the current user's profile and the peer's room
     * info both exist. A statistic with the room id follows, and TRANSLATE_SWITCH_TIP_SHOW is set
     * to false on any non-empty reply, even one that was not sent.
     */
    private void showMessageInput() {
        if (messageInputDialog == null) {
            messageInputDialog = new VideoChatInputDialog();
            messageInputDialog.attach(this, new VideoChatInputDialog.ReplyListener() {
                @Override
                public void onReply(String content, @Nullable Serializable extra) {
                    AnalyticsHelper.logEvent(AppContext.getContext(), "random_video_send_message");
                    if (!TextUtils.isEmpty(content)) {
                        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getCurrentUser() != null
                                && getController(RandomVideoChatActivity.this).getRoomInfoValue() != null) {
                            MessageSender.sendTextBetweenUsers(AppConfig2.getProfile().getCurrentUser(),
                                    getController(RandomVideoChatActivity.this).getRoomInfoValue(), content);
                            MatchRepository.sendMessageStatistic(1, getController(RandomVideoChatActivity.this).getRoomInfoValue().getId(),
                                    false, content, 1);
                        }
                        PreferenceStore.setBoolean(RandomVideoChatActivity.this, "TRANSLATE_SWITCH_TIP_SHOW", Boolean.FALSE);
                    }
                }
            });
        }
        messageInputDialog.showDefault();
    }


    @Override
    public void setCostTipText(String tip) {
        // The helper may call this after the views are gone.
        if (((RandomVideoChatViews) views) == null || ((RandomVideoChatViews) views).coinsTip == null)
            return;
        ((RandomVideoChatViews) views).coinsTip.setText(tip);
    }

    /**
     * Releases coins reserved by setCoinCost. For example, a gift of 60 raises spentCoins by 60
     * and the success callback lowers it by 60 again.
     */
    @Override
    public void setCoinCostValue(int coins) {
        spentCoins -= coins;
    }

    @Override
    public void setCoinCost(int coins) {
        // Reserves coins so getCoinBalance drops before the server confirms.
        spentCoins += coins;
    }

    @Override
    public void setLivehostTipVisible(boolean visible) {
        if (isFinishing())
            return;
        ((RandomVideoChatViews) views).livehostTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDurationText(String time) {
        if (views == null || ((RandomVideoChatViews) views).videoTime == null)
            return;
        ((RandomVideoChatViews) views).videoTime.setText(time);
    }


    @Override
    public void bindUserInfo() {
        // Does nothing until the helper has the peer's room info.
        if (controller.getRoomInfoValue() == null)
            return;
        ((RandomVideoChatViews) views).userinfoLayout.setVisibility(View.VISIBLE);
        ((RandomVideoChatViews) views).videoTime.setVisibility(View.VISIBLE);
        ((RandomVideoChatViews) views).matchingTip.setText(R.string.video_connect);
        // Glide loads the peer's picture center-cropped, with the default user drawable as
        // placeholder and on error.
        Glide.with(this)
                .load(controller.getRoomInfoValue()
                        .getPicture())
                .apply(new RequestOptions().placeholder(R.drawable.user)
                        .error(R.drawable.user)
                        .centerCrop())
                .into(((RandomVideoChatViews) views).userIcon);
        ((RandomVideoChatViews) views).userIcon.setBackground(null);
        ((RandomVideoChatViews) views).threeLineWaterView.stopWave();

        // Only "male" and "female" set an icon; any other value leaves the current one.
        if ("male".equals(controller.getRoomInfoValue()
                .getGender())) {
            ((RandomVideoChatViews) views).gender.setImageResource(R.drawable.brief_icon_male);
        } else if ("female".equals(controller.getRoomInfoValue()
                .getGender())) {
            ((RandomVideoChatViews) views).gender.setImageResource(R.drawable.brief_icon_female);
        }

        ((RandomVideoChatViews) views).userAge.setText(controller.getRoomInfoValue()
                .getAge() + "");
        ((RandomVideoChatViews) views).userName.setText(controller.getRoomInfoValue()
                .getUsername());
        // An empty location text leaves the previous label in place.
        if (!TextUtils.isEmpty(controller.getRoomInfoValue()
                .getDiscreteDistanceText())) {
            ((RandomVideoChatViews) views).userLocation.setText(controller.getRoomInfoValue()
                    .getDiscreteDistanceText());
        }

        String distance = DistanceFormatter.format(controller.getRoomInfoValue().getDistance());
        // INVISIBLE rather than GONE keeps the distance label's space in the layout.
        if (!TextUtils.isEmpty(distance)) {
            ((RandomVideoChatViews) views).userDistance.setVisibility(View.VISIBLE);
            ((RandomVideoChatViews) views).userDistance.setText(distance);
        } else {
            ((RandomVideoChatViews) views).userDistance.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setMatchingTip(boolean visible, String content) {
        if (isFinishing())
            return;
        ((RandomVideoChatViews) views).matchingTip.setVisibility(visible ? View.VISIBLE : View.GONE);
        // An empty content changes only visibility and keeps the current text.
        if (!TextUtils.isEmpty(content)) {
            ((RandomVideoChatViews) views).matchingTip.setText(content);
        }
    }

    @Override
    public void showLowBalanceDialog(boolean open) {
        if (isFinishing()) {
            return;
        }
        // Returns without animating when there is no tip layout or no card info, for closing as
        // well as opening.
        if (((RandomVideoChatViews) views).coinsTipLayout == null || controller.getCardInfoValue() == null) {
            return;
        }
        if (open) {
            AnalyticsHelper.logEvent(AppContext.getContext(), "random_video_not_enough_coins_tip_show");
            // Seconds until the next charge. For example, 130 elapsed seconds with a 60 s interval
            // give 60 − 130 % 60 = 50. With a video card and 30 free seconds, the count is 100,
            // giving 60 − 40 = 20.
            int totalCost = controller.getElapsedSecondsValue();
            if (controller.isUsingVideoCard()) {
                totalCost = controller.getElapsedSecondsValue() - UserUtils.getFreeVideoSeconds();
            }
            int deRealCostTime = controller.getCardInfoValue().getCostInterval() - totalCost % controller.getCardInfoValue().getCostInterval();
            ((RandomVideoChatViews) views).coinsTipLayout.setVisibility(View.VISIBLE);
            ((RandomVideoChatViews) views).coinsTip.setText(getString(R.string.video_coins_tip, controller.getCardInfoValue()
                    .getCostInterval(), deRealCostTime));
        }

        // While the tip animates, the text above may still change, but no second animation starts.
        if (coinsTipAnimating)
            return;

        coinsTipAnimating = true;
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(400L); // 总时长

        final boolean finalOpen = open;
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (((RandomVideoChatViews) views).coinsTipLayout == null) {
                    return;
                }
                float value = animation.getAnimatedFraction();

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).coinsTipLayout.getLayoutParams();
                if (finalOpen) {
                    // The tip grows from 0 to bottomSpacing, or shrinks the other way, over 400
                    // ms.
                    lp.height = (int) (bottomSpacing * value);
                } else {
                    lp.height = (int) (bottomSpacing * (1 - value));
                }

                FrameLayout.LayoutParams videoLp = (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).videoDataLayout.getLayoutParams();
                // The video window sits above whichever panel is visible plus the tip. For
                // example, with bottomSpacing 237 and beautyPanelHeight 600, the last frame of
                // opening sets 837.
                if (((RandomVideoChatViews) views).beautyControllerLayout
                        .getVisibility() == View.VISIBLE) {
                    videoLp.bottomMargin = (beautyPanelHeight + lp.height);
                } else if (((RandomVideoChatViews) views).mGiftBrowser
                        .getVisibility() == View.VISIBLE) {
                    videoLp.bottomMargin = (giftBrowserHeight + lp.height);
                } else {
                    videoLp.bottomMargin = (bottomSpacing + lp.height);
                }
                ((RandomVideoChatViews) views).videoDataLayout.setLayoutParams(videoLp);
                updateVideoMargin(videoLp.bottomMargin);

                //美颜界面设置高度
                FrameLayout.LayoutParams beuatyControllerlayout =
                        (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).beautyControllerLayout.getLayoutParams();
                // The beauty panel and gift browser are lifted by the tip height so they sit above
                // it.
                beuatyControllerlayout.bottomMargin = lp.height;
                ((RandomVideoChatViews) views).beautyControllerLayout.setLayoutParams(beuatyControllerlayout);
                //礼物界面设置
                FrameLayout.LayoutParams giftBrowserLayout =
                        (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).mGiftBrowser.getLayoutParams();
                giftBrowserLayout.bottomMargin = lp.height;
                ((RandomVideoChatViews) views).mGiftBrowser.setLayoutParams(giftBrowserLayout);
                //底部操作栏
                FrameLayout.LayoutParams mtchBottom =
                        (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).matchBottomOperationLayout.getLayoutParams();

                // operationBottomMargin is the bar's margin read at bind time; adding the tip
                // height moves the bar up with the tip.
                mtchBottom.bottomMargin = operationBottomMargin + lp.height;
                ((RandomVideoChatViews) views).matchBottomOperationLayout.setLayoutParams(mtchBottom);
                ((RandomVideoChatViews) views).coinsTipLayout.setLayoutParams(lp);

                // The animated fraction reaches exactly 1.0 on the final frame, which ends the
                // animation and hides the tip when closing.
                if (value == 1.0) { //结束
                    coinsTipAnimating = false;
                    if (!finalOpen) {
                        ((RandomVideoChatViews) views).coinsTipLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        va.start();
    }

    /**
     * The open state and visibility change first. If the browser is already animating, no new
     * animation starts, and the running one keeps its direction.
     */
    private void toggleGiftBrowser(final boolean open) {
        if (isFinishing())
            return;
        giftBrowserOpen = open;
        if (open) {
            ((RandomVideoChatViews) views).mGiftBrowser.setVisibility(View.VISIBLE);
        }

        if (giftAnimating)
            return;

        giftAnimating = true;
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(400L); // 总时长

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (((RandomVideoChatViews) views).mGiftBrowser == null) {
                    return;
                }
                float value = animation.getAnimatedFraction();

                FrameLayout.LayoutParams lp =
                        (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).mGiftBrowser.getLayoutParams();
                if (open) {
                    lp.height = (int) (giftBrowserHeight * value);
                } else {
                    lp.height = (int) (giftBrowserHeight * (1 - value));
                }
                FrameLayout.LayoutParams lps =
                        (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).videoDataLayout.getLayoutParams();
                // With the tip visible, the small window sits at bottomSpacing plus the browser
                // height once that height exceeds bottomSpacing, otherwise at twice bottomSpacing;
                // without the tip it sits at the larger of the two. For example, with
                // bottomSpacing 237 and a 720 px browser, halfway through opening the height is
                // 360, giving a margin of 360 without the tip and 597 with it.
                if (((RandomVideoChatViews) views).coinsTipLayout.getVisibility() ==
                        View.VISIBLE) {
                    if (lp.height > bottomSpacing) {
                        lps.bottomMargin = (bottomSpacing + lp.height);
                    } else {
                        lps.bottomMargin = bottomSpacing * 2;
                    }
                } else {
                    if (lp.height > bottomSpacing) {
                        lps.bottomMargin = (lp.height);
                    } else {
                        lps.bottomMargin = bottomSpacing;
                    }
                }
                ((RandomVideoChatViews) views).videoDataLayout.setLayoutParams(lps);
                updateVideoMargin(lps.bottomMargin);
                ((RandomVideoChatViews) views).mGiftBrowser.setLayoutParams(lp);

                if (value == 1.0) { //结束
                    giftAnimating = false;
                    // Hiding only on the final frame of a close keeps the browser visible while it
                    // shrinks.
                    if (!open) {
                        ((RandomVideoChatViews) views).mGiftBrowser.setVisibility(View.GONE);
                    }
                }
            }
        });

        va.start();
    }

    //已扣除但尚未同步的金币
    public int spentCoins;

    @Override
    public int getCoinBalance() {
        // Stored balance minus coins reserved for pending requests; for example, 500 − 120 = 380.
        return UserUtils.getCurrentUserRank() - spentCoins;
    }

    public static int getBottomSpacing(RandomVideoChatActivity videoChatActivity) {
        return videoChatActivity.bottomSpacing;
    }

    /**
     * Sends only when a peer is connected, no other send is pending, and both the channel name and
     * the room id are non-empty. The total price must be covered by getCoinBalance, otherwise the
     * recharge view opens.
     */
    public final GiftBrowser.GiftSendListener giftSendListener = new GiftBrowser.GiftSendListener() {
        @Override
        public void onSendGift(GiftBean gift, int giftCount) {
            if (getController(RandomVideoChatActivity.this).getRoomInfoValue() == null || getController(RandomVideoChatActivity.this).getUid() == -1) {
                Logger2.w(TAG, "对方的信息为空");
                return;
            }

            if (isSendingGift(RandomVideoChatActivity.this)) {
                Logger2.w(TAG, "正在发送礼物");
                return;
            }

            if (TextUtils.isEmpty(getController(RandomVideoChatActivity.this).getChannelNameValue()) || TextUtils.isEmpty(getRoomId(RandomVideoChatActivity.this))) {
                Logger2.w(TAG, "频道信息不全");
                return;
            }

            // The price must be an integer string, because parseInt throws otherwise; for example,
            // "20" × 3 = 60 coins.
            int totalPrice = Integer.parseInt(gift.getPrice()) * giftCount;
            if (getCoinBalance() < totalPrice) {
                AnalyticsHelper.logEvent(RandomVideoChatActivity.this, "random_click_gift_pop_recharge");
                ((RandomVideoChatViews) views).mCoinRechargeView.show("coin_feature_video_chat_gift");
                return;
            }

            // The flag and the reserved cost are set before the request, so a second tap or a
            // second gift sees the lowered balance.
            setSendingGift(RandomVideoChatActivity.this, true);
            setCoinCost(totalPrice);
            MatchRepository.sendGift("" + getController(RandomVideoChatActivity.this).getRoomInfoValue().getId(), gift.getId(), giftCount, getController(RandomVideoChatActivity.this).getChannelNameValue(), getRoomId(RandomVideoChatActivity.this), "3",
                    (success, result) -> {
                        // On success the reservation is released and the balance label refreshed;
                        // the lucky bottle updates only when a result body came back.
                        if (success && ((RandomVideoChatViews) views).mGiftBrowser != null) {
                            setSendingGift(RandomVideoChatActivity.this, false);
                            setCoinCostValue(totalPrice);
                            ((RandomVideoChatViews) views).mGiftBrowser.setCostText(String.format(Locale.getDefault(), "%d", getCoinBalance()));
                            if (result != null)
                                ((RandomVideoChatViews) views).mRewardOverlay.setLuckyBottleBean(result.getLuckyBottle());
                        }
                    });
        }

        @Override
        public void onCoinsClick() {
            //充值
            ((RandomVideoChatViews) views).mCoinRechargeView.show("entrance_coin_feature_video_chat_coin_remain");
        }
    };

    /**
     * Returns the value it stores, so callers can use it inline.
     */
    public static boolean setSendingGift(RandomVideoChatActivity videoChatActivity, boolean b) {
        videoChatActivity.sendingGift = b;
        return b;
    }

    @Override
    public void showCoinRecharge(String coin) {

        if (isFinishing())
            return;
        ((RandomVideoChatViews) views).mCoinRechargeView.show(coin);
    }

    public static boolean isSendingGift(RandomVideoChatActivity videoChatActivity) {
        return videoChatActivity.sendingGift;
    }


    @Override
    public void onVipStateChanged(int code, String entrance, int type) {
        // Code 0 marks the helper as recharged and closes the recharge panel. When the balance now
        // exceeds the card's coin cost, costing stops and the coins tip closes.
        if (code == 0) {
            controller.setRecharged(true);
            if (((RandomVideoChatViews) views).mCoinRechargeView != null &&
                    ((RandomVideoChatViews) views).mCoinRechargeView.isPanelShown()) {
                ((RandomVideoChatViews) views).mCoinRechargeView.hide();
            }
            if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getCurrentUser() != null) {
                if (controller.getCardInfoValue() != null && getCoinBalance() > controller.getCardInfoValue().getCoinCost()) {
                    controller.setCostingValue(false);
                    showLowBalanceDialog(false);
                }
            }
            if (!"coin_feature_video_chat_gift".equals(entrance)) {
                "entrance_coin_feature_video_chat_coin_remain".equals(entrance);
            }
        }
    }

    @Override
    public void handleRoomGift(RoomGiftBean roomGiftBean) {
        // The gift is logged as JSON and handed to GiftReceivedHelper.
        Logger2.i(TAG, "收到了礼物: " + new Gson().toJson(roomGiftBean));
        roomGiftBean.getReceiver_id();
        UserUtils.getCurrentUserStatus();
        //处理礼物通知
        GiftReceivedHelper.handleRoomGift(roomGiftBean);
    }

    @Override
    public boolean isVideoCardDurationShown() {
        return ((RandomVideoChatViews) views).videoCarddurationTimeLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * The RTC join is underway; the screen catches up with the match state.
     */
    @Override
    public void onVideoTokenReady() {
        // checkMatchState returns at once once the message list exists, so repeated token
        // callbacks are harmless.
        if (isFinishing()) {
            return;
        }
        checkMatchState();
    }

    /**
     * A call timer starts from zero: no card countdown animation of an earlier state keeps running.
     */
    @Override
    public void clearTimers() {
        stopCountdown();
        clearVideoCardAnimation();
    }

    /**
     * The water wave runs while the match is still being made; bindUserInfo stops it as well.
     */
    @Override
    public void showMatchingState(boolean matching) {
        if (isFinishing()) {
            return;
        }
        if (matching) {
            ((RandomVideoChatViews) views).threeLineWaterView.startWave();
        } else {
            ((RandomVideoChatViews) views).threeLineWaterView.stopWave();
        }
    }

    @Override
    public void clearVideoCardAnimation() {
        ((RandomVideoChatViews) views).livehostVideoCardLeftTime.clearAnimation();
    }

    @Override
    public void setTimerVisible(boolean visible) {
        if (views != null && ((RandomVideoChatViews) views).videoCarddurationTimeLayout != null) {
            ((RandomVideoChatViews) views).videoCarddurationTimeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void launchCoinPurchase(String coinEntrance, int source, int requestCode) {
        CoinPurchaseLauncher.launchForResult(this,
                coinEntrance, source, requestCode);
    }

    @Override
    public void handleGlobalGift(GlobalGiftBean globalGift) {
        Logger2.d("全区广播", "收到了全区礼物");
        //处理全区礼物
        GiftReceivedHelper.handleGlobalGift(globalGift);
    }

    /**
     * Makes the host card shake and vibration happen at most once per activity.
     */
    public boolean hostCardShaken;

    @Override
    public void playHostCardAnimation() {
        if (!hostCardShaken) {
            hostCardShaken = true;
            // Scales 1.2 → 0.7 → 1 over 1.5 s, repeated 10 times, so 11 runs lasting about 16.5 s;
            // the device vibrates for one second only if it has a vibrator.
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("ScaleX", 1.2f, 0.7f, 1f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("ScaleY", 1.2f, 0.7f, 1f);
            ObjectAnimator alphaAnim = ObjectAnimator.ofPropertyValuesHolder(((RandomVideoChatViews) views).livehostVideoCardLeftTime,
                    pvhX, pvhY)
                    .setDuration(1500L);
            alphaAnim.setRepeatCount(10);
            alphaAnim.start();
            //震动
            Vibrator vibrator = (Vibrator) AppContext.getContext()
                    .getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(1000L);
            }
        }
    }

    @Override
    public void showCountdown(String content, int color) {
        if (isFinishing())
            return;
        ((RandomVideoChatViews) views).livehostVideoCardLeftTime.setText(content);
        // A colour is applied only when it is positive; otherwise the previous text colour stays.
        if (color > 0) {
            ((RandomVideoChatViews) views).livehostVideoCardLeftTime.setTextColor(color);
        }
    }

    @Override
    public void stopCountdown() {
        if (views != null && ((RandomVideoChatViews) views).livehostVideoCardLeftTime != null) {
            ((RandomVideoChatViews) views).livehostVideoCardLeftTime.clearAnimation();
        }
    }

    @Override
    public void startCountdown() {
        // Scales 1 → 0.5 → 1 over 1.5 s; a repeat count of 6 gives 7 runs, about 10.5 s.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("ScaleX", 1f, 0.5f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("ScaleY", 1f, 0.5f, 1f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofPropertyValuesHolder(((RandomVideoChatViews) views).videoCardTimeLeftTv,
                pvhX, pvhY)
                .setDuration(1500L);
        alphaAnim.setRepeatCount(6);
        alphaAnim.start();
    }

    @Override
    public void onAudioTranslateChanged(boolean open) {
        if (isFinishing()) {
            return;
        }
        // Needs messageAdapter, so this must come after initMessageList.
        audioTranslateOn = open;
        messageAdapter.setTranslateEnabled(open);
        int res = open ? R.drawable.voice_icon_trans_on : R.drawable.voice_icon_trans_off;
        ((RandomVideoChatViews) views).audioTextTranslateIv.setImageResource(res);
    }

    @Override
    public void onTranslateResult(boolean sent) {
        if (isFinishing()) return;
        if (((RandomVideoChatViews) views).audioTextTranslateIv == null) {
            return;
        }
        // A sent translation is shown as a type-3 message carrying the peer's room info and the
        // server time; it needs both the room info and the adapter.
        if (sent) {
            ChatMessage message = new ChatMessage("", controller.getRoomInfoValue(),
                    "", controller.getRoomInfoValue().getId(), 3, AccountManager.getInstance()
                    .getServerTime());
            messageAdapter.addMessage(message);
            scrollMessagesToBottom();
        }
    }

    /**
     * 进场特效设置
     */
    private void playEntranceEffects() {
        boolean selfEffectValid = false;
        // Each valid effect is looked up 500 ms later by its entry_effect_id in the loaded
        // animation map. An id not found in the map is only logged.
        if (UserUtils.isEntryEffectValid(myConversation)) {
            Logger2.i(TAG, "自己的进场特效有效");
            selfEffectValid = true;
            AppContext.runDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed runnable checks the activity and the record again, because
                    // either may be gone after 500 ms.
                    if (isFinishing() || getMyConversationAlt(RandomVideoChatActivity.this) == null)
                        return;
                    EntranceEffect entranceEffect = (EntranceEffect) LottiePreviewLoader.getInstance()
                            .getAnimations()
                            .get(getMyConversation(RandomVideoChatActivity.this).getEntry_effect_id());
                    if (entranceEffect != null) {
                        Logger2.i(TAG, "找到自己的进场特效，id = " + entranceEffect.getId() + "开始加载");
                        ((RandomVideoChatViews) views).mEntranceEffectView.setName(UserUtils.getCurrentUserUid())
                                .showName(entranceEffect.getId() + "");
                    } else {
                        Logger2.i(TAG, "对方的进场特效 找不到 id 对应的特效，id = " + getMyConversationB(RandomVideoChatActivity.this).getEntry_effect_id());
                    }
                }
            }, 500L);
        } else {
            Logger2.i(TAG, "自己的进场特效过期了");
        }

        if (UserUtils.isEntryEffectValid(otherConversation)) {
            Logger2.i(TAG, "对方的进场特效有效");
            // Copied into a local so the inner runnable can read it.
            boolean isSelfEffectValid = selfEffectValid;
            AppContext.runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || getOtherConversation(RandomVideoChatActivity.this) == null) return;
                    EntranceEffect entranceEffect = (EntranceEffect) LottiePreviewLoader.getInstance()
                            .getAnimations()
                            .get(getOtherConversationB(RandomVideoChatActivity.this).getEntry_effect_id());
                    if (entranceEffect != null) {
                        Logger2.i(TAG, "找到对方的进场特效，id = " + entranceEffect.getId() + "开始加载");
                        //自己的特效有效时，对方的特效显示在下方
                        (isSelfEffectValid ? ((RandomVideoChatViews) views).mEntranceEffectViewBottom : ((RandomVideoChatViews) views).mEntranceEffectView)
                                .setName(getController(RandomVideoChatActivity.this).getRoomInfoValue().getUsername())
                                .showName(entranceEffect.getId() + "");
                    } else {
                        Logger2.i(TAG, "对方的进场特效 找不到 id 对应的特效，id = " + getOtherConversationAlt(RandomVideoChatActivity.this).getEntry_effect_id());
                    }
                }
            }, 500L);
        } else {
            Logger2.i(TAG, "对方的进场特效过期了");
        }
    }

    /**
     * These six accessors return one of the two conversation fields unchanged; the delayed
     * runnables in playEntranceEffects use them.
     */
    public static ConversationBean getMyConversation(RandomVideoChatActivity videoChatActivity) {
        return videoChatActivity.myConversation;
    }

    public static ConversationBean getMyConversationAlt(RandomVideoChatActivity videoChatActivity) {
        return videoChatActivity.myConversation;
    }

    public static ConversationBean getMyConversationB(RandomVideoChatActivity videoChatActivity) {
        return videoChatActivity.myConversation;
    }

    public static ConversationBean getOtherConversation(RandomVideoChatActivity videoChatActivity) {
        return videoChatActivity.otherConversation;
    }

    public static ConversationBean getOtherConversationAlt(RandomVideoChatActivity videoChatActivity) {
        return videoChatActivity.otherConversation;
    }

    public static ConversationBean getOtherConversationB(RandomVideoChatActivity videoChatActivity) {
        return videoChatActivity.otherConversation;
    }

    public void scrollMessagesToBottom() {
        if (((RandomVideoChatViews) views).messageRecylerView != null) {
            ((RandomVideoChatViews) views).messageRecylerView.post(new Runnable() {
                @Override
                public void run() {
                    if (((RandomVideoChatViews) views).messageRecylerView != null) {
                        ((RandomVideoChatViews) views).messageRecylerView.smoothScrollToPosition(getMessageAdapter(RandomVideoChatActivity.this).getMessageCount() -
                                1);
                    }
                }
            });
        }
    }

    @Override
    public void setCountdownVisible(boolean leftVisible) {
        if (views != null && ((RandomVideoChatViews) views).livehostVideoCardLeftTimeLayout != null) {
            ((RandomVideoChatViews) views).livehostVideoCardLeftTimeLayout.setVisibility(leftVisible ? View.VISIBLE :
                    View.GONE);
        }
    }

    /**
     * Opening resets the button to reset and clears beautyEdited; closing with unsaved edits
     * restores the stored values, discarding the edits. While an animation is running, the state
     * changes but no new animation starts.
     */
    private void toggleBeautyPanel(final boolean open) {
        if (isFinishing())
            return;
        beautyPanelOpen = open;
        if (open) {
            ((RandomVideoChatViews) views).beautySave.setText(getString(R.string.reset));
            beautyEdited = false;
            ((RandomVideoChatViews) views).beautyControllerLayout.setVisibility(View.VISIBLE);
        }
        if (open) { //开启
            ((RandomVideoChatViews) views).beautyControllerLayout.setVisibility(View.VISIBLE);
        } else if (beautyEdited) {
            //恢复美颜界面之前状态
            restoreBeautySettings();
        }


        if (beautyPanelAnimating)
            return;

        beautyPanelAnimating = true;
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(400L); // 总时长

        va.addUpdateListener((animation) -> {
            if (((RandomVideoChatViews) views).beautyControllerLayout == null) {
                return;
            }
            float value = animation.getAnimatedFraction();

            FrameLayout.LayoutParams lp =
                    (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).beautyControllerLayout.getLayoutParams();
            if (open) {
                lp.height = (int) (beautyPanelHeight * value);
            } else {
                lp.height = (int) (beautyPanelHeight * (1 - value));
            }
            FrameLayout.LayoutParams lps =
                    (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).videoDataLayout.getLayoutParams();
            // Same margin rule as the gift browser, applied to the beauty panel's height.
            if (((RandomVideoChatViews) views).coinsTipLayout.getVisibility() ==
                    View.VISIBLE) {
                if (lp.height > bottomSpacing) {
                    lps.bottomMargin = (bottomSpacing + lp.height);
                } else {
                    lps.bottomMargin = bottomSpacing * 2;
                }
            } else {
                if (lp.height > bottomSpacing) {
                    lps.bottomMargin = (lp.height);
                } else {
                    lps.bottomMargin = bottomSpacing;
                }
            }
            ((RandomVideoChatViews) views).videoDataLayout.setLayoutParams(lps);
            updateVideoMargin(lps.bottomMargin);
            ((RandomVideoChatViews) views).beautyControllerLayout.setLayoutParams(lp);
            if (value == 1.0) { //结束
                beautyPanelAnimating = false;
                if (!open) {
                    ((RandomVideoChatViews) views).beautyControllerLayout.setVisibility(View.GONE);
                }
            }
        });

        va.start();
    }

    @Override
    public void setGiftSendEnabled(boolean enabled) {
        if (views == null || ((RandomVideoChatViews) views).mGiftBrowser == null) {
            return;
        }
        ((RandomVideoChatViews) views).mGiftBrowser.setSendEnabled(enabled);
    }

    /**
     * Hides the recharge view, enables gifts only for a connected uid, and shows the balance after
     * reservations.
     */
    private void updateCoinsDisplay() {
        ((RandomVideoChatViews) views).mCoinRechargeView.hide();
        setGiftSendEnabled(controller.getUid() != -1);
        ((RandomVideoChatViews) views).mGiftBrowser.setCostText(String.format(Locale.getDefault(), "%d", getCoinBalance()));
    }

    @Override
    public void showHint(boolean visibility, String leftTime) {
        //显示倒计时
        if (isFinishing()) return;
        ((RandomVideoChatViews) views).videoCardTimeLeftTv.setVisibility(visibility ? View.VISIBLE : View.GONE);
        ((RandomVideoChatViews) views).videoCardTimeLeftTv.setText(leftTime);

    }

    /**
     * The height a bottom panel opens to: its layout height, or, when the layout wraps it, the
     * height it measures at the window's width.
     */
    private int measurePanelHeight(View panel) {
        // A fixed layout height is positive; match_parent (−1) and wrap_content (−2) are negative
        // and fall through to measuring.
        int height = panel.getLayoutParams().height;
        if (height > 0) return height;
        // An exact window width with an unspecified height gives the panel's natural height for
        // that width.
        panel.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return panel.getMeasuredHeight();
    }

    /**
     * Applies the three sliders' values to the camera's beauty effects, as onSeekBarProgress does.
     * setProgress reports nothing when a slider already holds the value, so this runs after the
     * values are loaded, saved or restored (restored is true for the last).
     */
    private void updateBeautyState(boolean restored) {
        // Same 0–100 to 0.0–1.0 mapping as onSeekBarProgress.
        BeautyCameraManager.getInstance()
                .setSkinSmoothing(((RandomVideoChatViews) views).beautySmoothSeekBar.getProgress() * 1.0f / 100);
        BeautyCameraManager.getInstance()
                .setColorLevel(((RandomVideoChatViews) views).beautyEyeSeekBar.getProgress() * 1.0f / 100);
        BeautyCameraManager.getInstance()
                .setFaceShape(((RandomVideoChatViews) views).beautyFacefitSeekBar.getProgress() * 1.0f / 100);
    }

    /**
     * Each setProgress that changes a slider runs onSeekBarProgress and marks the panel edited, so
     * beautyEdited is cleared only after the sliders are set.
     */
    private void restoreBeautySettings() {
        int smooth = PreferenceStore.getInt2(this, "value_beauty_smooth", 40);
        int eyeFactory = PreferenceStore.getInt2(this, "value_beauty_eye", 0);
        int faceFactory = PreferenceStore.getInt2(this, "value_beauty_facefit", 0);
        ((RandomVideoChatViews) views).beautyFacefitSeekBar.setProgress(faceFactory);
        ((RandomVideoChatViews) views).beautySmoothSeekBar.setProgress(smooth);
        ((RandomVideoChatViews) views).beautyEyeSeekBar.setProgress(eyeFactory);
        updateBeautyState(true);
        if (isFinishing())
            return;
        // Clearing this after the restore leaves the panel in its unedited state with the reset
        // label.
        beautyEdited = false;
        ((RandomVideoChatViews) views).beautySave.setText(R.string.reset);
    }

    /**
     * Stores the current slider values as the saved ones, applies them, clears the edited state
     * and closes the panel.
     */
    private void resetBeautySettings() {
        //保存当前美颜设置
        PreferenceStore.setInt(this, "value_beauty_smooth",
                ((RandomVideoChatViews) views).beautySmoothSeekBar.getProgress());
        PreferenceStore.setInt(this, "value_beauty_eye",
                ((RandomVideoChatViews) views).beautyEyeSeekBar.getProgress());
        PreferenceStore.setInt(this, "value_beauty_facefit",
                ((RandomVideoChatViews) views).beautyFacefitSeekBar.getProgress());
        updateBeautyState(false);
        if (isFinishing())
            return;
        // Cleared before toggleBeautyPanel(false), so closing does not call restoreBeautySettings
        // and overwrite what was just saved.
        beautyEdited = false;
        ((RandomVideoChatViews) views).beautySave.setText(R.string.reset);
        toggleBeautyPanel(false);

    }

    /**
     * Grows or shrinks the paid-save guide between 0 and beautyPanelHeight over 400 ms; on open
     * the text shows the current beauty cost.
     */
    public void toggleBeautyGuide(final boolean open) {
        if (isFinishing())
            return;
        beautyGuideOpen = open;
        if (open) {
            ((RandomVideoChatViews) views).beautyContent.setText(getResources().getString(R.string.dialog_content_video_beauty_camera_content, UserUtils.getVideoBeautyCost()));
            ((RandomVideoChatViews) views).beautyGuideLayout.setVisibility(View.VISIBLE);
        }

        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(400L); // 总时长

        final boolean finalOpen = open;
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (((RandomVideoChatViews) views).beautyGuideLayout == null) {
                    return;
                }
                float value = animation.getAnimatedFraction();

                FrameLayout.LayoutParams lp =
                        (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).beautyGuideLayout.getLayoutParams();
                if (finalOpen) {
                    lp.height = (int) (beautyPanelHeight * value);
                } else {
                    lp.height = (int) (beautyPanelHeight * (1 - value));
                }
                ((RandomVideoChatViews) views).beautyGuideLayout.setLayoutParams(lp);

                if (value == 1.0) { //结束
                    beautyPanelAnimating = false;
                    if (!finalOpen) {
                        ((RandomVideoChatViews) views).beautyGuideLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        va.start();
    }

    @Override
    public RandomVideoChatViews createViews(View content, View.OnClickListener listener) {
        return new RandomVideoChatViews(content, listener);
    }

    public static RandomVideoChatHelper getController(RandomVideoChatActivity videoChatActivity) {
        return videoChatActivity.controller;
    }

    public static String getRoomId(RandomVideoChatActivity videoChatActivity) {
        return videoChatActivity.id;
    }

    @Override
    public void initMessageList() {
        // Orientation 1 is LinearLayoutManager.VERTICAL, so messages run top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(1);
        layoutManager.setReverseLayout(false);
        ((RandomVideoChatViews) views).messageRecylerView.setLayoutManager(layoutManager);
        // The adapter's callback scrolls to the newest message. Setting messageAdapter here also
        // makes later checkMatchState calls return early.
        messageAdapter = new MessageAdapter(this, () -> {
            if (((RandomVideoChatViews) views).messageRecylerView != null)
                scrollMessagesToBottom();
        });
        ((RandomVideoChatViews) views).messageRecylerView.setAdapter(messageAdapter);
        ((RandomVideoChatViews) views).messageRecylerView.setOuterClickListner(new NoInterruptClickRecyclerView.OnOuterClickListener() {
            @Override
            public void onOuterClick() {
                // Taps on the list outside any message close the top-most panel.
                tryDismissTopPanel(RandomVideoChatActivity.this);
            }
        });
        //语音翻译开关状态
        translateStateRef = ChatDatabase.getReference2(10).child(id + "/translate_state");
        // Created once per activity; a second initMessageList keeps the existing translator.
        if (translator == null) {
            translator = new AudioTranslator(controller.getRoomInfoValue(), id, this);
        }
        // The translate tip stays visible until the translate button has been used once.
        boolean hasShow = PreferenceStore.getBooleanOr(this,
                "audio_translate_switch_tip_has_show_video", false);
        ((RandomVideoChatViews) views).translateTip.setVisibility(hasShow ? View.GONE : View.VISIBLE);
    }

    public static MessageAdapter getMessageAdapter(RandomVideoChatActivity videoChatActivity) {
        return videoChatActivity.messageAdapter;
    }

    public static boolean tryDismissTopPanel(RandomVideoChatActivity videoChatActivity) {
        return videoChatActivity.dismissTopPanel();
    }


    private void setupStickerList() {
        // Five columns, with StickerAdapter.SPACING between items.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        ((RandomVideoChatViews) views).arstickerRv.addItemDecoration(new GridSpacingItemDecoration(StickerAdapter.SPACING, 5));
        ((RandomVideoChatViews) views).arstickerRv.setLayoutManager(layoutManager);
        stickerAdapter = new StickerAdapter(this, (bean) -> {
            selectedSticker = bean;
            if (bean.isInstalled()) {
                ((RandomVideoChatViews) views).buyLayout.setVisibility(View.GONE);
                // A sticker id of −1 gives a blocked value of 0; any other id gives 1.
                int blocked = bean.getStickerId() == -1 ? 0 : 1;
                AnalyticsHelper.logEventValue(AppContext.getContext(), "sticker_use", "" + selectedSticker.getStickerId());
                StickerMessage message = new StickerMessage(bean.getGoodsName(), 0, bean.getBundlePath(), 4,
                        blocked, 0);
                BeautyCameraManager.getInstance()
                        .setFilter(message);
            } else {
                // The price string is parsed as a float and truncated, so "12.9" becomes 12. The
                // buy bar shows only when the sticker is unbought (status 0) and costs more than
                // zero.
                int costStickerCoins = (int) Float.parseFloat(bean.getPrice());
                //未购买且需要收费
                if (bean.getBuyStatus() == 0 && costStickerCoins > 0) {
                    //显示 购买界面
                    ((RandomVideoChatViews) views).buyLayout.setVisibility(View.VISIBLE);
                    ((RandomVideoChatViews) views).stickerCost.setText(getString(R.string.arsticker_coins_cost,
                            costStickerCoins + ""));
                } else {
                    ((RandomVideoChatViews) views).buyLayout.setVisibility(View.GONE);
                }
            }
        });
        ((RandomVideoChatViews) views).arstickerRv.setAdapter(stickerAdapter);
    }


    /**
     * 购买当前选中的贴纸
     */
    private void buySticker() {
        // Only an unbought sticker is purchased, and its price is checked against
        // UserUtils.getCurrentUserRank().
        if (selectedSticker != null && selectedSticker.getBuyStatus() == 0) {
            int costStickerCoins = (int) Float.parseFloat(selectedSticker.getPrice());
            if (UserUtils.getCurrentUserRank() >= costStickerCoins) {
                AnalyticsHelper.logEventValue(AppContext.getContext(), "sticker_buy", "" + selectedSticker.getStickerId());
                MatchRepository.fetchVipBean(new StickerBuyRequest(selectedSticker.getStickerId()) {
                    @Override
                    public void onResult(boolean success, @Nullable ApiResponse3<StickerBuyResult> response) {
                        onStickerBuyResult(RandomVideoChatActivity.this, success,
                                response, getStickerId());
                    }
                }, selectedSticker.getStickerId());
                // The adapter is marked as pending at once; handleStickerBuyResult later sets the
                // final states.
                stickerAdapter.updateBuyStatus(selectedSticker.getStickerId(), 0, 0, true);
            } else {
                showCoinRecharge("entrance_coin_random_video_sticker_buy");
            }
        }
    }

    public static void onStickerBuyResult(RandomVideoChatActivity videoChatActivity,
                                          boolean success,
                                          ApiResponse3 response, int stickerId) {
        videoChatActivity.handleStickerBuyResult(success, response, stickerId);
    }

    /**
     * 根据购买结果更新ui
     *
     * @param success   请求是否成功
     * @param response  返回数据
     * @param stickerId 贴纸id
     */
    private void handleStickerBuyResult(boolean success,
                                        ApiResponse3<StickerBuyResult> response, int stickerId) {
        // The states default to bought (1) and downloaded (2) for success and for code 202; any
        // other failure sets both to 0.
        if (views == null || ((RandomVideoChatViews) views).buyLayout == null) {
            return;
        }
        int purchaseState = 1;
        int downloadState = 2;

        if (success) {
            // On success the response is expected to have data; the stored coin value comes from
            // the buy info, and the sticker is written to the local database.
            StickerBuyResult resultBean = response.getData();
            StickerBuyInfo purchaseInfo = resultBean.getBuyInfo();
            StickerBean stickerBean = resultBean.getSticker();
            if (purchaseInfo != null) {
                UserUtils.setVideoCardStatus(
                        purchaseInfo.getCoins());
            }
            //写数据库
            if (stickerBean != null) {
                DbArStickerBean dbArStickerBean = DbArStickerBean.warp(stickerBean);
                ArStickerDatabase.getInstance(AppContext.getContext()).getStickerDao()
                        .insert(dbArStickerBean);
            }
        } else if (response != null) {
            int code = response.getCode();
            // Code 202 (already bought) keeps the bought states, so the sticker becomes usable.
            if (code == 202) {
                Toast.makeText(getApplicationContext(),
                        R.string.text_you_have_already_purchased,
                        Toast.LENGTH_SHORT).show();
            } else {
                if (code == 203) { //余额不足
                    Toast.makeText(getApplicationContext(), R.string.your_balance_is_not_enough,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                }
                purchaseState = 0;
                downloadState = 0;
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
            purchaseState = 0;
            downloadState = 0;
        }
        if (stickerAdapter != null) {
            stickerAdapter.updateBuyStatus(stickerId, purchaseState, downloadState, false);
        }
    }


    private void toggleArsticker(boolean isOpen) {
        // Unlike the other panels, a toggle during an animation is ignored entirely and its state
        // is not changed.
        if (arstickerAnimating)
            return;
        arstickerAnimating = true;
        arstickerOpen = isOpen;
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(400L); // 总时长

        final boolean finalOpen = isOpen;
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isFinishing())
                    return;
                if (views == null || ((RandomVideoChatViews) views).arstickerLayout == null)
                    return;

                float value = animation.getAnimatedFraction();

                // The sheet slides by translationY between SCREEN_HEIGHT (hidden) and 0 (fully
                // shown).
                if (finalOpen) {
                    ((RandomVideoChatViews) views).arstickerLayout.setTranslationY(ActivityLauncher.SCREEN_HEIGHT * (1 - value));
                } else {
                    ((RandomVideoChatViews) views).arstickerLayout.setTranslationY(ActivityLauncher.SCREEN_HEIGHT * value);
                }

                FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).videoDataLayout.getLayoutParams();
                // Visible height of the sheet. For example, on a 2000 px screen a quarter of the
                // way through opening, translationY is 1500 and diff is 500, which then follows
                // the same margin rule as the other panels.
                int diff = (int) (ActivityLauncher.SCREEN_HEIGHT - ((RandomVideoChatViews) views).arstickerLayout.getTranslationY());
                if (((RandomVideoChatViews) views).coinsTipLayout.getVisibility() ==
                        View.VISIBLE) {
                    if (diff > getBottomSpacingD(RandomVideoChatActivity.this)) {
                        lps.bottomMargin = (getBottomSpacingB(RandomVideoChatActivity.this) + diff);
                    } else {
                        lps.bottomMargin = getBottomSpacingE(RandomVideoChatActivity.this) * 2;
                    }
                } else {
                    if (diff > getBottomSpacing(RandomVideoChatActivity.this)) {
                        lps.bottomMargin = diff;
                    } else {
                        lps.bottomMargin = getBottomSpacingC(RandomVideoChatActivity.this);
                    }
                }
                applyVideoMargin(RandomVideoChatActivity.this, lps.bottomMargin);
                ((RandomVideoChatViews) views).videoDataLayout.setLayoutParams(lps);

                if (value == 1.0) { //结束
                    setArstickerAnimating(RandomVideoChatActivity.this, false);
                }
            }
        });

        va.start();
    }

    /**
     * Returns the value it stores, as setSendingGift does.
     */
    public static boolean setArstickerAnimating(RandomVideoChatActivity videoChatActivity, boolean b) {
        videoChatActivity.arstickerAnimating = b;
        return b;
    }

    public static void applyVideoMargin(RandomVideoChatActivity videoChatActivity, int bottomMargin) {
        videoChatActivity.updateVideoMargin(bottomMargin);
    }

    /**
     * These getBottomSpacing variants all return bottomSpacing; toggleArsticker's listener uses
     * them.
     */
    public static int getBottomSpacingB(RandomVideoChatActivity videoChatActivity) {
        return videoChatActivity.bottomSpacing;
    }

    public static int getBottomSpacingE(RandomVideoChatActivity videoChatActivity) {
        return videoChatActivity.bottomSpacing;
    }

    public static int getBottomSpacingD(RandomVideoChatActivity videoChatActivity) {
        return videoChatActivity.bottomSpacing;
    }

    public static int getBottomSpacingC(RandomVideoChatActivity videoChatActivity) {
        return videoChatActivity.bottomSpacing;
    }

    //调整上层视频窗口的底部间距
    private void updateVideoMargin(int bottomMargin) {
        // Moves whichever container is currently the small window: the remote container when the
        // remote is small, otherwise the local preview.
        if (controller.isRemoteSmall()) {
            FrameLayout.LayoutParams lps1 = (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).removeVideoContairerLayout.getLayoutParams();
            lps1.bottomMargin = bottomMargin;
            ((RandomVideoChatViews) views).removeVideoContairerLayout.setLayoutParams(lps1);
        } else {
            FrameLayout.LayoutParams lps1 =
                    (FrameLayout.LayoutParams) ((RandomVideoChatViews) views).localVideoViewContainer.getLayoutParams();
            lps1.bottomMargin = bottomMargin;
            ((RandomVideoChatViews) views).localVideoViewContainer.setLayoutParams(lps1);
        }
    }

    /**
     * 语音转文字 初始化失败
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speechToTextInitErrorEvent(SpeechInitErrorEvent event) {
        // Shows an error toast; when translation is on, turns it off locally and writes 0 under
        // this user's key.
        Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
        //自动关闭
        if (translateStateRef != null && audioTranslateOn) {
            audioTranslateOn = !audioTranslateOn;
            translateStateRef.child(myUserId + "")
                    .setValue(audioTranslateOn ? 1 : 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCoinsEventEvent(CoinsUpdateEvent event) {
        // Refreshes the gift browser's balance label from getCoinBalance.
        if (ActivityUtils.isActivityDead(this)
                || ((RandomVideoChatViews) views).mGiftBrowser != null && AppConfig2.getProfile() != null
                && AppConfig2.getProfile().getCurrentUser() != null) {
            ((RandomVideoChatViews) views).mGiftBrowser.setCostText(String.format(Locale.getDefault(), "%d", getCoinBalance()));
        }
    }

    /**
     * 打开关闭折扣ui
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saleCoinsShowEvent(ToggleFlag event) {
        if (isFinishing())
            return;
        ((RandomVideoChatViews) views).discountView.setVisibility(event.getEnabled() ? View.VISIBLE :
                View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tempOfferAnimEvent(TempOfferEvent event) {
        if (isFinishing())
            return;
        // The temporary offer shows only while key_show_temp_offer is stored as true; onResume
        // checks the same preference.
        if (PreferenceStore.getBooleanOr(AppContext.getContext(),
                "key_show_temp_offer", false)) {
            ((RandomVideoChatViews) views).discountView.showTempOffer();
        }
    }

    @Override
    public String getPageName() {
        return "video_chat__feauture_activity";
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }
}

/*
 * Runs a one-to-one video call screen with a chosen partner and keeps it in step with a shared
 * call helper (RtcFeatureChatHelper from VideoCallManager). The static launchers pack the partner
 * and call options into an intent. initViews reads them back into the helper and then takes one of
 * four paths: restore a call already in progress, join by unique token, prompt a coin purchase, or
 * send an invite whose answer starts the call. The helper drives the screen back through the
 * VideoChatView callbacks, and getUid() == -1 counts as not yet connected, which blocks gifts,
 * messages, reports and the video swap. Bottom panels open and close with 400 ms animations that
 * also push the video data layout and the small video tile upward. Spendable coins are
 * UserUtils.getCurrentUserRank() minus giftSpent, the coins reserved by gift requests still in
 * flight.
 */
package com.android.xap.videochat;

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
import com.melvalia.common.bindviews.activityviews.FeatureVideoViews;
import com.melvalia.common.chat.NoInterruptClickRecyclerView;
import com.melvalia.common.view.RemoteAgoraTextureView;
import com.melvalia.common.view.gift.GiftBrowser;
import com.melvalia.common.view.gift.GiftHandler;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.annotations.NotNull;
import com.calteria.app.AccountManager;
import com.calteria.app.ActivityLauncher;
import com.calteria.app.ActivityUtils;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.ApiResponse3;
import com.calteria.app.AppConfigManager;
import com.calteria.app.AppContext;
import com.calteria.app.AppStateManager;
import com.calteria.app.AudioTranslator;
import com.calteria.app.ChatCallResult;
import com.calteria.app.BeautyCameraManager;
import com.calteria.app.BlurTransformation;
import com.calteria.app.ChatMessage;
import com.calteria.app.TimeUtils;
import com.calteria.app.CoinPurchaseLauncher;
import com.calteria.app.CoinSpendTracker;
import com.calteria.app.CoinsUpdateEvent;
import com.calteria.app.ConfirmDialog;
import com.calteria.app.ChatDatabase;
import com.calteria.app.DensityUtils;
import com.calteria.app.DialogUtils;
import com.calteria.app.DistanceFormatter;
import com.calteria.app.DualVideoRecorder;
import com.calteria.app.EntranceEffect;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.calteria.app.GiftBean;
import com.calteria.app.GiftReceivedHelper;
import com.calteria.app.GridSpacingItemDecoration;
import com.calteria.app.InviteResponse;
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
import com.calteria.app.AppConfig2;
import com.calteria.app.R;
import com.calteria.app.RandomChatView;
import com.calteria.app.ReadyCallback;
import com.calteria.app.MatchRepository;
import com.calteria.app.ReportController;
import com.calteria.app.RoomEndEvent;
import com.calteria.app.RoomJoinData;
import com.calteria.app.RoomUserList;
import com.calteria.app.RoundOutlineProvider;
import com.calteria.app.RtcFeatureChatHelper;
import com.calteria.app.ScreenUtils;
import com.calteria.app.SettlementResult;
import com.calteria.app.SpeechInitErrorEvent;
import com.calteria.app.StickerAdapter;
import com.calteria.app.StickerBean;
import com.calteria.app.StickerBuyInfo;
import com.calteria.app.StickerBuyRequest;
import com.calteria.app.StickerBuyResult;
import com.calteria.app.StickerMessage;
import com.calteria.app.CoinManager;
import com.calteria.app.TempOfferEvent;
import com.calteria.app.ToggleFlag;
import com.calteria.app.User;
import com.calteria.app.UserUtils;
import com.calteria.app.VideoCallManager;
import com.calteria.app.VideoChatInputDialog;
import com.calteria.app.VideoChatView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Every view is reached by casting binding to FeatureVideoViews, which createViews builds over the
 * layout from getLayoutId. The report, audio translation and call helper callbacks can arrive
 * while the screen is finishing, so many of them begin with an isFinishing() check.
 */
public class FeatureVideoChatActivity extends BaseBindViewActivity<FeatureVideoViews> implements VideoChatView, ReportController
        .ReportCallback, AudioTranslator.AudioTranslatorListener, RandomChatView {

    /**
     * Keys for the extras that startVideoChat writes and readIntent reads back. The unique token,
     * the room id and the return-back flag travel under literal keys instead.
     */
    public static final String EXTRA_DATA = "extra_data";
    public static final String EXTRA_ENTRANCE = "extra_entrance";
    public static final String EXTRA_IS_USER_VIDEO_CARD = "extra_isuservideocard";
    public static final String EXTRA_ORDER_NO = "extra_orderno";
    public static final String EXTRA_IS_SYSTEM = "extra_issystem";
    public static final String EXTRA_EARN = "extra_earn";
    public static final String EXTRA_COST = "extra_cost";
    public static final String EXTRA_COST_USER_ID = "extra_cost_userid";

    /**
     * Entrance codes compared with the entrance field. ONE selects entrance type 2 and its own
     * purchase channel. SIX takes the join-by-token path in initViews. SIX and SEVEN both switch
     * the matching tip to the connect text.
     */
    public static final int ENTRANCE_CODE_ONE = 1;
    public static final int STATE_CODE_THREE = 3;
    public static final int STATE_CODE_FOUR = 4;
    public static final int ENTRANCE_CODE_FIVE = 5;
    public static final int ENTRANCE_CODE_SIX = 6;
    public static final int ENTRANCE_CODE_SEVEN = 7;
    public static final int ENTRANCE_CODE_EIGHT = 8;

    public static final int REQUEST_CODE_CHAT = 997;

    /**
     * Shared call helper, fetched in initViews through ensureRenderer(1) and attached to this
     * screen. readIntent writes the token, the card flag and the partner into it; when returnBack
     * is set, the room id and uid are read back from it instead.
     */
    public RtcFeatureChatHelper videoController;

    /**
     * True only for intents built by newIntent. The screen then rebuilds the connected or matching
     * layout from the helper's state rather than sending a new invite.
     */
    public boolean returnBack;
    /**
     * Own id from UserUtils.getCurrentUserStatus(), used as the child key under translateStateRef.
     */
    public int myUserId;

    /**
     * Firebase node for the room's translate_state, created in initMessageList. The translate
     * button writes 1 or 0 under myUserId. audioTranslateOn itself changes only in
     * onAudioTranslateChanged and speechToTextInitErrorEvent.
     */
    public DatabaseReference translateStateRef;

    /**
     * Same as startVideoChat with no unique token, room id or order number, and with isSystem
     * false.
     */
    public static void startWithData(Context context, User data, int entrance, boolean isUserVideoCard) {
        startVideoChat(context, data, null, entrance, null, null, false, isUserVideoCard);
    }

    public static void startVideoChat(Context context, User data, String uniqueToken,
                                      int entrance, String roomId, String orderNo, boolean isSystem, boolean isUserVideoCard) {
        // An active call takes priority over everything: the toast is shown and no intent is
        // built.
        if (ActivityLauncher.isInCall()) {
            Toast.makeText(context.getApplicationContext(), R.string.rtc_chat_tip, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // A shown card dialog stops the launch. The null-data check comes after it, so the dialog
        // can appear even when no partner was given.
        boolean permissionPromptShown = checkPermissionAndPrompt(context);
        if (permissionPromptShown) {
            return;
        }
        if (data == null) {
            return;
        }
        Intent intent = new Intent(context, FeatureVideoChatActivity.class);
        // With SINGLE_TOP and CLEAR_TOP, an existing instance receives the intent through
        // onNewIntent. That method only calls resumeVideoState and does not run readIntent again,
        // so a running screen does not pick up a second set of extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_ENTRANCE, entrance);
        intent.putExtra("extra_unique_token", uniqueToken);
        intent.putExtra("extra_roomid", roomId);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_IS_SYSTEM, isSystem);
        intent.putExtra(EXTRA_IS_USER_VIDEO_CARD, isUserVideoCard);
        // Written false here; newIntent is the one place that sets it true.
        intent.putExtra("extra_is_return_back", false);
        context.startActivity(intent);
    }

    /**
     * Shows the feature video card dialog when needed.
     *
     * @return true : the dialog is shown
     */
    public static boolean checkPermissionAndPrompt(Context context) {
        // The result is just UserUtils.hasFeatureVideoCache(). When it is true, card dialog 146 is
        // shown first and startVideoChat abandons the launch; when it is false, nothing is shown.
        if (UserUtils.hasFeatureVideoCache()) {
            DialogUtils.showCustomCardDialog(context, 146);
        }

        return UserUtils.hasFeatureVideoCache();
    }


    /**
     * Entrance code from the intent, or -1 when the extra is missing, as it is for newIntent's
     * resume intents.
     */
    public int entrance;

    /**
     * Created by initMessageList once the call is connected. resumeVideoState treats null here as
     * the sign that the connected layout still has to be set up.
     */
    public MessageAdapter messageAdapter;

    /**
     * Built on the first message tap and reused afterwards.
     */
    public VideoChatInputDialog chatInputHelper;

    /**
     * Each dialog is built on first use and kept. show is skipped while the dialog is already on
     * screen.
     */
    public ConfirmDialog hostEndDialog;
    public ConfirmDialog userEndDialog;

    /**
     * Frame animation behind the gift button, started in initViews and stopped in onDestroy.
     */
    public AnimationDrawable matchGiftAnimation;

    public static final String TAG = FeatureVideoChatActivity.class.getSimpleName();

    /**
     * Room id from the intent, later replaced by the helper's id when resuming or by the invite
     * answer's id. Gift sending refuses to run while it is empty, and reports and the translate
     * node are keyed by it.
     */
    public String roomId;
    /**
     * Order number from the intent, passed along with the invites sent from initViews and
     * onVipStateChanged.
     */
    public String orderNo;

    /**
     * Fed as the score to reportVideo and as elapsed time to showLowBalanceDialog. In reportVideo,
     * a score above zero is what adds the partner to the block list.
     */
    public int coinsUsed = 0;

    /**
     * Must run after videoController is set, since both branches call into it. Resuming keeps the
     * helper's existing call state; a fresh launch passes the token, the card flag and the partner
     * on to it.
     */
    private void readIntent() {
        Intent intent = getIntent();
        returnBack = intent.getBooleanExtra("extra_is_return_back", false);
        entrance = intent.getIntExtra(EXTRA_ENTRANCE, -1);
        String callSource = intent.getStringExtra("extra_unique_token");
        roomId = intent.getStringExtra("extra_roomid");
        User partner = (User) intent.getSerializableExtra(EXTRA_DATA);
        orderNo = intent.getStringExtra(EXTRA_ORDER_NO);
        boolean isUserVideoCard = intent.getBooleanExtra(EXTRA_IS_USER_VIDEO_CARD, false);
        myUserId = UserUtils.getCurrentUserStatus();
        // Resume intents carry only the return-back flag, so the room id read from the extra is
        // null and gets replaced here.
        if (returnBack) {
            roomId = videoController.getRoomId();
        } else {
            if (!TextUtils.isEmpty(callSource)) {
                videoController.setUniqueToken(callSource);
            }
            videoController.setUsingVideoCard(isUserVideoCard);
            // With no partner in the extras, the helper's earlier stream info stays as it was.
            if (partner != null) {
                VideoCallManager.getInstance().setStreamInfo(partner);
            }
        }
    }

    /**
     * 继续视频聊天
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, FeatureVideoChatActivity.class);
        // RESET_TASK_IF_NEEDED takes the place of CLEAR_TOP, and only the return-back flag is
        // written. readIntent therefore sees entrance -1 and takes the room id from the helper.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra("extra_is_return_back", true);
        return intent;
    }

    public static void returnToChat(Context context) {
        context.startActivity(newIntent(context));
    }

    /**
     * The recharge panel starts hidden. Gifts can be sent only once the helper has a remote uid;
     * resumeVideoState enables them for calls that connect later.
     */
    private void initCoinView() {
        ((FeatureVideoViews) binding).mCoinRechargeView.hide();
        setGiftSendEnabled(videoController.getUid() != -1);
    }

    /**
     * Starts the beauty camera preview in the local container, then loads the saved beauty levels
     * so they apply to it. The remote view stays gone until the helper asks for it through
     * getRemoteView.
     */
    private void initVideoLayout() {
        ((FeatureVideoViews) binding).videoLayout.setVisibility(View.VISIBLE);
        BeautyCameraManager.getInstance().start(((FeatureVideoViews) binding).localVideoViewContainer);
        initBeautyControls();
        // Resumed calls and entrances six and seven already have a peer, so the tip shows the
        // connect text instead of the layout's default.
        if (returnBack || entrance == ENTRANCE_CODE_SIX || entrance == ENTRANCE_CODE_SEVEN) {
            ((FeatureVideoViews) binding).matchingTip.setText(R.string.video_connect);
        }
        ((FeatureVideoViews) binding).remoteVideoView.setVisibility(View.GONE);
    }

    /**
     * Last sticker tapped in the grid. buySticker acts on it, and the buy bar shows its price.
     */
    public StickerBean selectedSticker;
    public StickerAdapter stickerAdapter;

    private void setupStickerList() {
        // Five columns, matching the span count given to GridSpacingItemDecoration.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        ((FeatureVideoViews) binding).arstickerRv.addItemDecoration(new GridSpacingItemDecoration(StickerAdapter.SPACING, 5));
        ((FeatureVideoViews) binding).arstickerRv.setLayoutManager(layoutManager);
        // Installed stickers are applied at once as a camera filter and hide the buy bar. Stickers
        // that are not installed may open the buy bar instead, depending on buy status and price.
        stickerAdapter = new StickerAdapter(this, sticker -> {
            FeatureVideoChatActivity.this.selectedSticker = sticker;
            if (sticker.isInstalled()) {
                ((FeatureVideoViews) binding).buyLayout.setVisibility(View.GONE);
                // Sticker id -1 gives mode 0 and every other id gives mode 1. The filter message
                // also carries the goods name and the bundle path.
                int stickerMode = sticker.getStickerId() == -1 ? 0 : 1;
                AnalyticsHelper.onEventWithLabel(AppContext.getAppContext(), "sticker_use", "" + FeatureVideoChatActivity.this.selectedSticker.getStickerId());
                StickerMessage message = new StickerMessage(sticker.getGoodsName(),
                        0, sticker.getBundlePath(),
                        4,
                        stickerMode,
                        0);
                BeautyCameraManager.getInstance().setFilter(message);
            } else {
                // The price string is parsed and truncated, e.g. "12.5" becomes 12. A string that
                // does not parse throws NumberFormatException out of the click.
                int price = (int) Float.parseFloat(sticker.getPrice());
                // Stickers with buyStatus other than 0, or with price 0, hide the buy bar rather
                // than offering it.
                if (sticker.getBuyStatus() == 0 && price > 0) {
                    ((FeatureVideoViews) binding).buyLayout.setVisibility(View.VISIBLE);
                    ((FeatureVideoViews) binding).stickerCost.setText(getString(R.string.arsticker_coins_cost, "" + price));
                } else {
                    ((FeatureVideoViews) binding).buyLayout.setVisibility(View.GONE);
                }
            }
        });
        ((FeatureVideoViews) binding).arstickerRv.setAdapter(stickerAdapter);
    }

    /**
     * Acts only on a selected sticker whose buyStatus is 0. The truncated price is compared with
     * UserUtils.getCurrentUserRank(): price "30.9" gives 30, so a value of 30 is enough. Anything
     * less opens the recharge panel under the sticker channel.
     */
    private void buySticker() {
        if (selectedSticker != null && selectedSticker.getBuyStatus() == 0) {
            int price = (int) Float.parseFloat(selectedSticker.getPrice());
            if (UserUtils.getCurrentUserRank() >= price) {
                AnalyticsHelper.onEventWithLabel(AppContext.getAppContext(), "sticker_buy", "" + selectedSticker.getStickerId());
                // The request reports back with its own sticker id. The answer therefore updates
                // the sticker that was bought, even if another one is selected in the meantime.
                StickerBuyRequest request = new StickerBuyRequest(selectedSticker.getStickerId()) {
                    @Override
                    public void onResult(boolean isSuccess, @Nullable ApiResponse3<StickerBuyResult> response) {
                        onBuyStickerCallback(isSuccess, response, getStickerId());
                    }
                };
                MatchRepository.fetchVipBean(request, selectedSticker.getStickerId());
                // The grid is set to 0/0 with true right after sending. onBuyStickerCallback later
                // writes the final state with false.
                stickerAdapter.updateBuyStatus(selectedSticker.getStickerId(), 0, 0, true);
            } else {
                showCoinRecharge("entrance_coin_feature_video_sticker_buy");
            }
        }
    }

    /**
     * Returns early once the views are gone. The grid state starts at 1 and 2 and is kept on
     * success and on code 202, which shows the already-purchased toast. Any other code, or a
     * missing response, resets it to 0 and 0 with a toast. Example: code 203 shows the balance
     * toast, then calls updateBuyStatus(id, 0, 0, false).
     */
    private void onBuyStickerCallback(boolean isSuccess, ApiResponse3<StickerBuyResult> response, int stickerId) {
        if (binding == null || ((FeatureVideoViews) binding).buyLayout == null) {
            return;
        }
        int buyStatus = 1;
        int installState = 2;
        if (isSuccess) {
            // 购买成功的话，更新本地缓存
            StickerBuyResult result = response.getData();
            StickerBuyInfo buyInfo = result.getBuyInfo();
            StickerBean sticker = result.getSticker();
            if (buyInfo != null) {
                UserUtils.setVideoCardStatus(buyInfo.getCoins());
            }
            if (sticker != null) {
                DbArStickerBean warp = DbArStickerBean.warp(sticker);
                ArStickerDatabase.getInstance(AppContext.getAppContext()).getStickerDao().insert(warp);
            }
        } else if (response != null) {
            int responseCode = response.getCode();
            if (responseCode == 202) {
                Toast.makeText(getApplicationContext(), R.string.text_you_have_already_purchased, Toast.LENGTH_SHORT).show();
            } else {
                if (responseCode == 203) {
                    Toast.makeText(getApplicationContext(), R.string.your_balance_is_not_enough, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                }
                buyStatus = 0;
                installState = 0;
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
            buyStatus = 0;
            installState = 0;
        }
        if (stickerAdapter != null) {
            stickerAdapter.updateBuyStatus(stickerId, buyStatus, installState, false);
        }
    }

    /**
     * Runs the task when AppStateManager fires its ready callback; AppStateManager decides the
     * timing and the thread.
     */
    private void runWhenReady(@NotNull Runnable task) {
        ReadyCallback callback = new ReadyCallback() {
            @Override
            public void onReady() {
                task.run();
            }
        };
        AppStateManager.getInstance().addReadyCallback(callback);
    }

    /**
     * Both effects are looked up by entry effect id in LottiePreviewLoader's animations and shown
     * 500 ms later. This user's effect goes to the top view under the own uid. The partner's goes
     * to the bottom view when this user's effect is also valid, and to the top view otherwise.
     * Each delayed task rechecks isFinishing and its conversation, since either can change during
     * the delay. An id with no matching animation is only logged.
     */
    private void handleEntranceEffects() {
        boolean valid;
        if (UserUtils.isEntryEffectValid(myConversation)) {
            Logger2.i(TAG, "自己的进场特效有效");
            valid = true;
            AppContext.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!FeatureVideoChatActivity.this.isFinishing() && myConversation != null) {
                        EntranceEffect entranceEffect = LottiePreviewLoader.getInstance().getAnimations().get(myConversation.getEntry_effect_id());
                        if (entranceEffect != null) {
                            Logger2.i(TAG, "找到自己的进场特效，id = " + entranceEffect.getId() + "开始加载");
                            ((FeatureVideoViews) binding).mEntranceEffectView.setName(UserUtils.getCurrentUserUid())
                                    .showName("" + entranceEffect.getId());
                        } else {
                            Logger2.i(TAG, "对方的进场特效 找不到 id 对应的特效，id = " + myConversation.getEntry_effect_id());
                        }
                    }
                }
            }, 500L);
        } else {
            Logger2.i(TAG, "自己的进场特效过期了");
            valid = false;
        }
        if (UserUtils.isEntryEffectValid(otherConversation)) {
            Logger2.i(TAG, "对方的进场特效有效");
            // A copy, because the anonymous Runnable can only capture an effectively final local.
            boolean finalValid = valid;
            AppContext.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!FeatureVideoChatActivity.this.isFinishing() && otherConversation != null) {
                        EntranceEffect entranceEffect = LottiePreviewLoader
                                .getInstance()
                                .getAnimations()
                                .get(otherConversation.getEntry_effect_id());
                        if (entranceEffect != null) {
                            Logger2.i(TAG, "找到对方的进场特效，id = " + entranceEffect.getId() + "开始加载");
                            (finalValid ? ((FeatureVideoViews) binding).mEntranceEffectViewBottom :
                                    ((FeatureVideoViews) binding).mEntranceEffectView)
                                    .setName(videoController.getChatUser().getUsername()).showName("" + entranceEffect.getId());
                        } else {
                            Logger2.i(TAG, "对方的进场特效 找不到 id 对应的特效，id = " + otherConversation.getEntry_effect_id());
                        }
                    }
                }
            }, 500L);
        } else {
            Logger2.i(TAG, "对方的进场特效过期了");
        }
    }

    /**
     * The flag is stored and the view made visible before the running-animation check. A call
     * during an animation therefore records the new state without starting a second animator. The
     * running animator keeps the direction it started with, and hides the view at the end only if
     * it was closing.
     */
    private void toggleGiftBrowser(boolean show) {
        if (isFinishing()) {
            return;
        }
        this.giftBrowserShown = show;
        if (show) {
            ((FeatureVideoViews) binding).mGiftBrowser.setVisibility(View.VISIBLE);
        }
        if (giftAnimating) {
            return;
        }
        giftAnimating = true;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(animation -> {
            if (((FeatureVideoViews) binding).mGiftBrowser == null) {
                return;
            }
            float animatedValue = animation.getAnimatedFraction();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ((FeatureVideoViews) binding).mGiftBrowser.getLayoutParams();
            if (show) {
                // Height grows from 0 to giftPanelHeight when opening and shrinks back when
                // closing.
                lp.height = (int) (giftPanelHeight * animatedValue);
            } else {
                lp.height = (int) (giftPanelHeight * (1 - animatedValue));
            }

            FrameLayout.LayoutParams vdlp = (FrameLayout.LayoutParams) ((FeatureVideoViews) binding).videoDataLayout
                    .getLayoutParams();
            // Keeps the video data layout above both the panel and the coins tip. Example with
            // coinsTipHeight 237 px and giftPanelHeight 720 px: at half open the panel is 360 px,
            // giving a margin of 237 + 360 = 597 with the tip visible, or 360 without. At 72 px
            // the margin stays at the floor of 474 or 237, that is two or one tip heights.
            if (((FeatureVideoViews) binding).coinsTipLayout.getVisibility() == View.VISIBLE) {
                if (lp.height > coinsTipHeight) {
                    vdlp.bottomMargin = coinsTipHeight + lp.height;
                } else {
                    vdlp.bottomMargin = coinsTipHeight * 2;
                }
            } else {
                if (lp.height > coinsTipHeight) {
                    vdlp.bottomMargin = lp.height;
                } else {
                    vdlp.bottomMargin = coinsTipHeight;
                }
            }

            // The small video tile follows the same margin.
            setVideoBottomMargin(vdlp.bottomMargin);

            // give margin to make sure video data layout would not be hidden.
            ((FeatureVideoViews) binding).videoDataLayout.setLayoutParams(vdlp);
            ((FeatureVideoViews) binding).mGiftBrowser.setLayoutParams(lp);

            // Only the final frame, with fraction exactly 1, clears the guard and hides a closed
            // panel.
            if (animatedValue == 1) {
                giftAnimating = false;
                if (!show) {
                    ((FeatureVideoViews) binding).mGiftBrowser.setVisibility(View.GONE);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Open-state flags for the bottom panels. handleBackOrClose reads them to decide which one to
     * close, and onClick toggles from them.
     */
    public boolean beautyPanelShown;

    public boolean giftBrowserShown;

    public boolean beautyAnimating;

    public boolean stickerPanelShown;

    /**
     * True once a slider has moved since the panel was opened or its values saved. While true, the
     * save button reads save instead of reset, and closing the panel restores the stored values.
     */
    public boolean beautyChanged;

    public boolean beautyGuideShown;

    /**
     * Opening clears beautyChanged and labels the button reset. Closing with unsaved slider moves
     * calls resetBeauty first, so the preview returns to the stored levels. The animator guard and
     * the final hide work as in toggleGiftBrowser, but here the video margins move only once the
     * helper has a remote uid.
     */
    private void toggleBeauty(boolean show) {
        beautyPanelShown = show;
        if (show) {
            ((FeatureVideoViews) binding).beautySave.setText(getString(R.string.reset));
            beautyChanged = false;
            ((FeatureVideoViews) binding).beautyControllerLayout.setVisibility(View.VISIBLE);
        }
        if (show) {
            ((FeatureVideoViews) binding).beautyControllerLayout.setVisibility(View.VISIBLE);
        } else {
            if (beautyChanged) {
                resetBeauty();
            }
        }
        if (beautyAnimating) {
            return;
        }

        beautyAnimating = true;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(animation -> {
            if (((FeatureVideoViews) binding).beautyControllerLayout == null) {
                return;
            }
            float animatedValue = (float) animation.getAnimatedFraction();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ((FeatureVideoViews) binding).beautyControllerLayout
                    .getLayoutParams();
            if (show) {
                // Height runs between 0 and beautyPanelHeight, which initViews measures.
                lp.height = (int) (beautyPanelHeight * animatedValue);
            } else {
                lp.height = (int) (beautyPanelHeight * (1 - animatedValue));
            }
            // give margin to make sure video data layout would not be hidden.
            if (videoController.getUid() != -1) {
                FrameLayout.LayoutParams vdlp = (FrameLayout.LayoutParams) ((FeatureVideoViews) binding).videoDataLayout
                        .getLayoutParams();

                if (((FeatureVideoViews) binding).coinsTipLayout.getVisibility() == View.VISIBLE) {
                    if (lp.height > coinsTipHeight) {
                        vdlp.bottomMargin = coinsTipHeight + lp.height;
                    } else {
                        vdlp.bottomMargin = coinsTipHeight * 2;
                    }
                } else {
                    if (lp.height > coinsTipHeight) {
                        vdlp.bottomMargin = lp.height;
                    } else {
                        vdlp.bottomMargin = coinsTipHeight;
                    }
                }

                setVideoBottomMargin(vdlp.bottomMargin);
                ((FeatureVideoViews) binding).videoDataLayout.setLayoutParams(vdlp);
            }
            ((FeatureVideoViews) binding).beautyControllerLayout.setLayoutParams(lp);

            if (animatedValue == 1) {
                beautyAnimating = false;
                if (!show) {
                    ((FeatureVideoViews) binding).beautyControllerLayout.setVisibility(View.GONE);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * The beauty_buy_show event is logged on every call, closing included. Opening fills the text
     * with the beauty cost and shows the guide. The guide's height animates between 0 and
     * beautyPanelHeight, and a finished closing run hides it. No video margins change here.
     */
    public void toggleBeautyGuide(boolean show) {
        AnalyticsHelper.onEventWithLabel(AppContext.getAppContext(), "beauty_buy_show", "1");
        beautyGuideShown = show;
        if (show) {
            ((FeatureVideoViews) binding).beautyContent
                    .setText(getResources().getString(R.string.dialog_content_video_beauty_camera_content, UserUtils.getVideoBeautyCost()));
            ((FeatureVideoViews) binding).beautyGuideLayout.setVisibility(View.VISIBLE);
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(animation -> {
            if (((FeatureVideoViews) binding).beautyGuideLayout == null) {
                return;
            }
            float animatedValue = animation.getAnimatedFraction();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ((FeatureVideoViews) binding).beautyGuideLayout
                    .getLayoutParams();
            if (show) {
                lp.height = (int) (beautyPanelHeight * animatedValue);
            } else {
                lp.height = (int) (beautyPanelHeight * (1 - animatedValue));
            }
            ((FeatureVideoViews) binding).beautyGuideLayout.setLayoutParams(lp);

            if (animatedValue == 1) {
                beautyAnimating = false;
                if (!show) {
                    ((FeatureVideoViews) binding).beautyGuideLayout.setVisibility(View.GONE);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Unlike the other panels, this one slides by translation instead of height. A call made while
     * an animation runs is dropped entirely, flag included. Showing moves the panel from
     * SCREEN_HEIGHT to 0; hiding moves it back.
     */
    private void animateSticker(boolean show) {
        if (stickerAnimating) {
            return;
        }

        stickerAnimating = true;
        this.stickerPanelShown = show;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The views can be torn down while the animator is still running.
                if (isFinishing() || binding == null || ((FeatureVideoViews) binding).arstickerLayout == null) {
                    return;
                }

                float animatedValue = animation.getAnimatedFraction();
                if (show) {
                    ((FeatureVideoViews) binding).arstickerLayout.setTranslationY(ActivityLauncher.SCREEN_HEIGHT * (1 - animatedValue));
                } else {
                    ((FeatureVideoViews) binding).arstickerLayout.setTranslationY(ActivityLauncher.SCREEN_HEIGHT * animatedValue);
                }

                if (videoController.getUid() != -1) {
                    // give margin to make sure video data layout would not be hidden.
                    FrameLayout.LayoutParams vdlp = (FrameLayout.LayoutParams) ((FeatureVideoViews) binding).videoDataLayout
                            .getLayoutParams();
                    // Visible height is SCREEN_HEIGHT minus the translation. With 2000 px and a
                    // quarter of an opening run, translationY is 1500 and currentHeight is 500,
                    // which then feeds the same margin rules as the other panels.
                    int currentHeight = (int) (ActivityLauncher.SCREEN_HEIGHT - ((FeatureVideoViews) binding).arstickerLayout.getTranslationY());
                    if (((FeatureVideoViews) binding).coinsTipLayout.getVisibility() == View.VISIBLE) {
                        int bottomMargin = currentHeight;
                        if (bottomMargin > coinsTipHeight) {
                            vdlp.bottomMargin = coinsTipHeight + bottomMargin;
                        } else {
                            vdlp.bottomMargin = coinsTipHeight * 2;
                        }
                    } else {
                        int bottomMargin = currentHeight;
                        if (bottomMargin > coinsTipHeight) {
                            vdlp.bottomMargin = bottomMargin;
                        } else {
                            vdlp.bottomMargin = coinsTipHeight;
                        }
                    }

                    setVideoBottomMargin(vdlp.bottomMargin);
                    ((FeatureVideoViews) binding).videoDataLayout.setLayoutParams(vdlp);
                }

                if (animatedValue == 1) {
                    stickerAnimating = false;
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Moves whichever container is the small tile. When the helper's isLocalVideoSmall() is true,
     * switchVideoLayout(true) has shrunk the remote container and stretched the local one, so the
     * margin goes to the remote container. Otherwise the local container is the tile.
     */
    private void setVideoBottomMargin(int bottomMargin) {
        if (videoController.isLocalVideoSmall()) {
            FrameLayout.LayoutParams localVideoViewContainerLayoutParams = (FrameLayout.LayoutParams) ((FeatureVideoViews) binding)
                    .removeVideoContairerLayout.getLayoutParams();
            localVideoViewContainerLayoutParams.bottomMargin = bottomMargin;
            ((FeatureVideoViews) binding).removeVideoContairerLayout.setLayoutParams(localVideoViewContainerLayoutParams);
        } else {
            FrameLayout.LayoutParams localVideoViewContainerLayoutParams = (FrameLayout.LayoutParams) ((FeatureVideoViews) binding).localVideoViewContainer
                    .getLayoutParams();
            localVideoViewContainerLayoutParams.bottomMargin = bottomMargin;
            ((FeatureVideoViews) binding).localVideoViewContainer.setLayoutParams(localVideoViewContainerLayoutParams);
        }
    }

    /**
     * Each is set while its panel's 400 ms animator runs. onClick refuses the video swap and the
     * sticker panel while any of them is set, since those animators rewrite the same margins.
     */
    public boolean giftAnimating;
    public boolean stickerAnimating;
    public boolean coinsTipAnimating;
    /**
     * Bottom layout sizes in px. coinsTipHeight is the coins tip's height and the least bottom
     * margin of the small video tile (79 dp, as on the voice screen); giftPanelHeight is the gift
     * browser's open height (240 dp, as on the other gift panels). beautyPanelHeight and
     * bottomOperationOffset are read from their views once they are bound (initViews).
     */
    public int coinsTipHeight = DensityUtils.dp2px(AppContext.getContext(), 79);
    public int giftPanelHeight = DensityUtils.dp2px(AppContext.getContext(), 240);
    public int beautyPanelHeight;
    public int bottomOperationOffset;


    /**
     * Set the first time showMatchingState(false) shrinks the local preview into the corner, so
     * later calls do not undo a layout chosen by switchVideoLayout.
     */
    public boolean localViewSized;
    /** The remote video has been handed out to the call helper. */
    public boolean remoteVideoShown;
    /** The screen was closed while the invite was still running. */
    public boolean quickFinished;
    /** This user's and the other user's conversation records in the room. */
    public ConversationBean myConversation;
    public ConversationBean otherConversation;

    @Override
    public void onSendMessage(ChatMessage message) {
        if (isFinishing()) {
            return;
        }
        messageAdapter.addMessage(message);

        scrollMessageToBottom();
    }

    @Override
    public RemoteAgoraTextureView getRemoteView() {
        remoteVideoShown = true;
        ((FeatureVideoViews) binding).userIcon.setVisibility(View.GONE);
        ((FeatureVideoViews) binding).remoteVideoView.setVisibility(View.VISIBLE);
        return ((FeatureVideoViews) binding).remoteVideoView;
    }

    @Override
    public void clearVideoCardAnimation() {
        ((FeatureVideoViews) binding).livehostVideoCardLeftTime.clearAnimation();
    }

    @Override
    public void setLivehostTipVisible(boolean visible) {
        if (isFinishing()) {
            return;
        }

        ((FeatureVideoViews) binding).livehostTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The helper renders the local preview into this container, the same one BeautyCameraManager
     * starts in.
     */
    @Override
    public FrameLayout getPreviewContainer() {
        return ((FeatureVideoViews) binding).localVideoViewContainer;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 801) {
            if (getCoinBalance() >= UserUtils.getVideoBeautyCost()) {
                saveBeauty();
            }
        } else if (requestCode == 802 && getCoinBalance() < UserUtils.unusedTotal
                && videoController.getUid() == -1) {
            if (videoController != null) {
                videoController.hangUpSilently();
            }
        }
    }

    /**
     * Posted so the scroll happens after the list has laid out the newly added item. The target is
     * the last index, messageCount minus one.
     */
    public void scrollMessageToBottom() {
        if (((FeatureVideoViews) binding).messageRecylerView != null) {
            ((FeatureVideoViews) binding).messageRecylerView.post(new Runnable() {
                @Override
                public void run() {
                    if (((FeatureVideoViews) binding).messageRecylerView != null) {
                        ((FeatureVideoViews) binding).messageRecylerView
                                .smoothScrollToPosition(messageAdapter.getMessageCount() - 1);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (!handleBackOrClose()) {
            if (videoController != null) {
                videoController.onActivityClosed(this);
            }
        }
    }

    /**
     * Closes one open element in a fixed order: recharge panel, beauty guide, beauty panel, gift
     * browser, then sticker panel. It returns whether it closed anything. Taps on the root layout
     * and outside the message items use it too.
     */
    private boolean handleBackOrClose() {
        if (((FeatureVideoViews) binding).mCoinRechargeView.isPanelShown()) {
            ((FeatureVideoViews) binding).mCoinRechargeView.hide();
            return true;
        } else if (beautyGuideShown) {
            toggleBeautyGuide(false);
            return true;
        } else if (beautyPanelShown) {
            toggleBeauty(false);
            return true;
        } else if (giftBrowserShown) {
            toggleGiftBrowser(false);
            return true;
        } else if (stickerPanelShown) {
            animateSticker(false);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void finish() {
        if (ReportController.getInstance().isDialogShowing()) {
            ReportController.getInstance().dismissDialogs();
            Logger2.i(TAG, "发出弹窗恢复事件");
            EventBus.getDefault().post(new PopupRecoverEvent());
        } else {
            Logger2.i(TAG, "弹窗没有在 showing，停止录制");
            DualVideoRecorder.getInstance().stopRecording2(false);
        }
        super.finish();
    }

    @Override
    public void onReportError() {
        Logger2.i(TAG, "精选视频，举报出错");
        if (isFinishing() || isDestroyed()) {
            return;
        }

        hideLoading();
        reportVideo(coinsUsed, UserUtils.getCurrentUserStatus(), "entrance_report_failed");
    }

    @Override
    public void releaseRoomResources() {
        super.releaseRoomResources();
        CoinManager.getInstance().removeVipStateListener(this);
        AppStateManager.getInstance().release();
        if (translator != null) {
            translator.release();
        }
        if (messageAdapter != null) {
            messageAdapter.release();
        }
    }

    @Override
    public void setDurationText(String videoTime) {
        // The helper can push duration ticks after the views are gone.
        if (binding == null || ((FeatureVideoViews) binding).videoTime == null) {
            return;
        }

        ((FeatureVideoViews) binding).videoTime.setText(videoTime);
    }

    @Override
    public void setCostTipText(String coinsTipText) {
        ((FeatureVideoViews) binding).coinsTip.setText(coinsTipText);
    }

    @Override
    public void showLowBalanceDialog(boolean shown) {
        if (isFinishing()) {
            return;
        }
        if (((FeatureVideoViews) binding).coinsTipLayout == null) {
            return;
        }
        if (shown && UserUtils.DEFAULT_MINUTES != 0) {
            int usedSeconds = coinsUsed;
            if (videoController.isUsingVideoCard()) {
                usedSeconds -= UserUtils.getFreeVideoSeconds();
            }
            int remain = UserUtils.DEFAULT_MINUTES - usedSeconds % UserUtils.DEFAULT_MINUTES;
            ((FeatureVideoViews) binding).coinsTipLayout.setVisibility(View.VISIBLE);
            ((FeatureVideoViews) binding).coinsTip.setText(getString(R.string.video_coins_tip,
                    UserUtils.DEFAULT_MINUTES, remain));
        }
        // The tip height animates between 0 and coinsTipHeight. A call made during a running
        // animation only updates the text.
        if (coinsTipAnimating) {
            return;
        }
        coinsTipAnimating = true;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(animation -> {
            if (((FeatureVideoViews) binding).coinsTipLayout == null) {
                return;
            }
            float animatedValue = Float.valueOf(animation.getAnimatedFraction());
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)
                    ((FeatureVideoViews) binding).coinsTipLayout.getLayoutParams();
            if (shown) {
                lp.height = (int) (coinsTipHeight * animatedValue);
            } else {
                lp.height = (int) (coinsTipHeight * (1 - animatedValue));
            }

            FrameLayout.LayoutParams vdlp = (FrameLayout.LayoutParams)
                    ((FeatureVideoViews) binding).videoDataLayout.getLayoutParams();
            // The video data layout sits above whichever panel is visible, plus the tip. The
            // beauty panel is checked first, then the gift browser, and otherwise one tip height
            // is used. Example: with the beauty panel hidden, the gift browser at 720 px and the
            // tip fully open at 237 px, the margin is 957.
            if (((FeatureVideoViews) binding).beautyControllerLayout.getVisibility() == View.VISIBLE) {
                vdlp.bottomMargin = beautyPanelHeight + lp.height;
            } else if (((FeatureVideoViews) binding).mGiftBrowser.getVisibility() == View.VISIBLE) {
                vdlp.bottomMargin = giftPanelHeight + lp.height;
            } else {
                vdlp.bottomMargin = coinsTipHeight + lp.height;
            }

            setVideoBottomMargin(vdlp.bottomMargin);
            // give margin to make sure video data layout would not be hidden.
            ((FeatureVideoViews) binding).videoDataLayout.setLayoutParams(vdlp);

            FrameLayout.LayoutParams bfcp = (FrameLayout.LayoutParams)
                    ((FeatureVideoViews) binding).beautyControllerLayout.getLayoutParams();
            // The beauty panel and gift browser sit on top of the tip. The bottom buttons keep
            // their original offset from initViews plus the tip height.
            bfcp.bottomMargin = lp.height;
            ((FeatureVideoViews) binding).beautyControllerLayout.setLayoutParams(bfcp);

            FrameLayout.LayoutParams gbp = (FrameLayout.LayoutParams)
                    ((FeatureVideoViews) binding).mGiftBrowser.getLayoutParams();
            gbp.bottomMargin = lp.height;
            ((FeatureVideoViews) binding).mGiftBrowser.setLayoutParams(gbp);

            FrameLayout.LayoutParams bop = (FrameLayout.LayoutParams)
                    ((FeatureVideoViews) binding).matchBottomOperationLayout.getLayoutParams();
            bop.bottomMargin = bottomOperationOffset + lp.height;
            ((FeatureVideoViews) binding).matchBottomOperationLayout.setLayoutParams(bop);

            ((FeatureVideoViews) binding).coinsTipLayout.setLayoutParams(lp);

            if (animatedValue == 1) {
                coinsTipAnimating = false;
                if (!shown) {
                    ((FeatureVideoViews) binding).coinsTipLayout.setVisibility(View.GONE);
                }
            }
        });
        valueAnimator.start();
    }

    @Override
    public void bindUserInfo() {
        if (videoController.getChatUser() == null) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.user).error(R.drawable.user);
        Glide.with(this)
                .load(videoController.getChatUser().getPicture())
                .apply(requestOptions.centerCrop())
                .into(((FeatureVideoViews) binding).userIcon);
        if ("male".equals(videoController.getChatUser().getGender())) {
            ((FeatureVideoViews) binding).gender.setImageResource(R.drawable.brief_icon_male);
        } else if ("female".equals(videoController.getChatUser().getGender())) {
            ((FeatureVideoViews) binding).gender.setImageResource(R.drawable.brief_icon_female);
        }
        ((FeatureVideoViews) binding).userAge.setText("" + videoController.getChatUser().getAge());
        ((FeatureVideoViews) binding).userName.setText(videoController.getChatUser().getUsername());

        if (!TextUtils.isEmpty(videoController.getChatUser().getCountryName())) {
            ((FeatureVideoViews) binding).userLocation.setText(videoController.getChatUser().getCountryName());
        }
        String text = DistanceFormatter.formatDistance(videoController.getChatUser().getDiscreteDistanceText());
        if (!TextUtils.isEmpty(text)) {
            ((FeatureVideoViews) binding).userDistance.setVisibility(View.VISIBLE);
            ((FeatureVideoViews) binding).userDistance.setText(text);
        } else {
            ((FeatureVideoViews) binding).userDistance.setVisibility(View.GONE);
        }
    }

    @Override
    public void setGiftSendEnabled(boolean enabled) {
        if (isFinishing()) {
            return;
        }
        if (((FeatureVideoViews) binding).mGiftBrowser != null) {
            ((FeatureVideoViews) binding).mGiftBrowser.setSendEnabled(enabled);
        }
    }

    @Override
    public void setCoinCostValue(int coins) {
        // Releases coins reserved by setCoinCost. Despite the name it lowers giftSpent, which
        // raises getCoinBalance() again. Calls must pair one-to-one with setCoinCost, or the
        // available balance drifts.
        giftSpent -= coins;
    }

    @Override
    public void showCountdown(String text, int color) {
        if (isFinishing()) {
            return;
        }
        ((FeatureVideoViews) binding).livehostVideoCardLeftTime.setText(text);
        if (color > 0) {
            ((FeatureVideoViews) binding).livehostVideoCardLeftTime.setTextColor(color);
        }
    }

    @Override
    public void showHint(boolean visible, String text) {
        if (isFinishing()) {
            return;
        }
        ((FeatureVideoViews) binding).videoCardTimeLeftTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        ((FeatureVideoViews) binding).videoCardTimeLeftTv.setText(text);
    }

    @Override
    public boolean isVideoCardDurationShown() {
        return ((FeatureVideoViews) binding).videoCarddurationTimeLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setCountdownVisible(boolean isShow) {
        ((FeatureVideoViews) binding).videoCarddurationTimeLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTimerVisible(boolean visible) {
        ((FeatureVideoViews) binding).livehostVideoCardLeftTimeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startCountdown() {
        if (isFinishing()) {
            return;
        }
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("ScaleX", 1f, 0.5f, 1f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("ScaleY", 1f, 0.5f, 1f);
        ValueAnimator valueAnimator = ObjectAnimator.ofPropertyValuesHolder(((FeatureVideoViews) binding).videoCardTimeLeftTv,
                scaleXHolder, scaleYHolder).setDuration(1500);
        valueAnimator.setRepeatCount(6);
        valueAnimator.start();
    }

    @Override
    public void stopCountdown() {
        ((FeatureVideoViews) binding).videoCardTimeLeftTv.clearAnimation();
    }

    @Override
    public void playHostCardAnimation() {
        if (hostCardAnimated) {
            return;
        }
        hostCardAnimated = true;
        PropertyValuesHolder scaleXBigHolder = PropertyValuesHolder.ofFloat("ScaleX", 1.2f, 0.7f, 1f);
        PropertyValuesHolder scaleYBigHolder = PropertyValuesHolder.ofFloat("ScaleY", 1.2f, 0.7f, 1f);
        ValueAnimator bigScaleValuAnimator = ObjectAnimator.ofPropertyValuesHolder(((FeatureVideoViews) binding).livehostVideoCardLeftTime,
                scaleXBigHolder, scaleYBigHolder).setDuration(1500);
        bigScaleValuAnimator.setRepeatCount(6);
        bigScaleValuAnimator.start();
        Vibrator vibrator = (Vibrator) AppContext.getAppContext().getSystemService(VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(1000);
        }
    }

    /**
     * Passing true makes the remote container the corner tile over a full-size local container;
     * false makes the local container the tile. The remote tile's bottom margin is the larger of
     * the local end margin and 79 dp, and its end margin the larger of the local end margin and 16
     * dp. With a 12 dp local end margin, that gives 79 dp and 16 dp. Corners are rounded to 6 dp
     * on Lollipop and later, and bringToFront puts the tile above the full-size view.
     */
    private void switchVideoLayout(boolean isSmallVideo) {
        if (isSmallVideo) {
            FrameLayout.LayoutParams localVideoLayoutParams = (FrameLayout.LayoutParams) ((FeatureVideoViews) binding).localVideoViewContainer.getLayoutParams();
            FrameLayout.LayoutParams remoteVideoLayoutParams = (FrameLayout.LayoutParams) ((FeatureVideoViews) binding).removeVideoContairerLayout.getLayoutParams();
            remoteVideoLayoutParams.width = ActivityLauncher.smallVideoWidth;
            remoteVideoLayoutParams.height = ActivityLauncher.smallVideoHeight;
            remoteVideoLayoutParams.bottomMargin = Math.max(localVideoLayoutParams.getMarginEnd(), DensityUtils.dpToPx(AppContext.getAppContext(), 79));
            remoteVideoLayoutParams.setMarginEnd(Math.max(localVideoLayoutParams.getMarginEnd(), DensityUtils.dpToPx(AppContext.getAppContext(), 16)));
            ((FeatureVideoViews) binding).removeVideoContairerLayout.setLayoutParams(remoteVideoLayoutParams);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((FeatureVideoViews) binding).removeVideoContairerLayout.setOutlineProvider(new RoundOutlineProvider(getResources().getDimension(R.dimen.dp6)));
                ((FeatureVideoViews) binding).removeVideoContairerLayout.setClipToOutline(true);
            }
            localVideoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            localVideoLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            localVideoLayoutParams.setMarginEnd(0);
            localVideoLayoutParams.bottomMargin = 0;
            ((FeatureVideoViews) binding).localVideoViewContainer.setLayoutParams(localVideoLayoutParams);
            ((FeatureVideoViews) binding).removeVideoContairerLayout.bringToFront();
        } else {
            FrameLayout.LayoutParams remoteVideoLayoutParams = (FrameLayout.LayoutParams) ((FeatureVideoViews) binding).removeVideoContairerLayout.getLayoutParams();
            FrameLayout.LayoutParams localVideoLayoutParams = (FrameLayout.LayoutParams) ((FeatureVideoViews) binding).localVideoViewContainer.getLayoutParams();
            localVideoLayoutParams.width = ActivityLauncher.smallVideoWidth;
            localVideoLayoutParams.height = ActivityLauncher.smallVideoHeight;
            // The remote margins are copied before they are zeroed below, so the local tile lands
            // where the remote tile was.
            localVideoLayoutParams.bottomMargin = remoteVideoLayoutParams.bottomMargin;
            localVideoLayoutParams.setMarginEnd(remoteVideoLayoutParams.getMarginEnd());
            ((FeatureVideoViews) binding).localVideoViewContainer.setLayoutParams(localVideoLayoutParams);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((FeatureVideoViews) binding).localVideoViewContainer.setOutlineProvider(new RoundOutlineProvider(getResources().getDimension(R.dimen.dp6)));
                ((FeatureVideoViews) binding).localVideoViewContainer.setClipToOutline(true);
            }
            remoteVideoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            remoteVideoLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            remoteVideoLayoutParams.setMarginEnd(0);
            remoteVideoLayoutParams.bottomMargin = 0;
            ((FeatureVideoViews) binding).removeVideoContairerLayout.setLayoutParams(remoteVideoLayoutParams);
            ((FeatureVideoViews) binding).localVideoViewContainer.bringToFront();
        }
    }

    @Override
    public void onSeekBarProgress(SeekBar seekBar, int progress, boolean fromUser) {
        super.onSeekBarProgress(seekBar, progress, fromUser);
        String percentText = getResources().getString(R.string.text_percent, progress);
        if (seekBar == ((FeatureVideoViews) binding).beautySmoothSeekBar) {
            BeautyCameraManager.getInstance().setFaceShape(progress * 1.0f / 100);
            ((FeatureVideoViews) binding).smoothSeekbarProcess.setText(percentText);
        } else if (seekBar == ((FeatureVideoViews) binding).beautyEyeSeekBar) {
            BeautyCameraManager.getInstance().setSkinSmoothing(progress * 1.0f / 100);
            ((FeatureVideoViews) binding).eyeProcess.setText(percentText);
        } else if (seekBar == ((FeatureVideoViews) binding).beautyFacefitSeekBar) {
            BeautyCameraManager.getInstance().setColorLevel(progress * 1.0f / 100);
            ((FeatureVideoViews) binding).facefitProcess.setText(percentText);
        }
        if (!beautyChanged) {
            beautyChanged = true;
            ((FeatureVideoViews) binding).beautySave.setText(getString(R.string.save));
        }
    }

    private void saveBeauty() {
        // The button reads "reset" until a slider moves (see onSeekBarProgress). Unchanged
        // state therefore resets to 0/40/0, the same fallbacks that initBeautyControls and
        // resetBeauty use.
        if (beautyChanged) {
            // Female users save directly. Others open the paid guide when getCoinBalance() covers
            // the beauty cost, and otherwise go to the coin purchase. That purchase returns with
            // request code 801 to onActivityResult.
            if (UserUtils.isFemale()) {
                saveBeautyAndClose();
            } else {
                if (getCoinBalance() >= UserUtils.getVideoBeautyCost()) {
                    toggleBeautyGuide(true);
                } else {
                    CoinPurchaseLauncher.launch(this, "coin_feature_beauty", 405, 801);
                }
            }
            AnalyticsHelper.onEventWithLabel(AppContext.getAppContext(), "beauty_save_click", "1");
        } else {
            ((FeatureVideoViews) binding).beautyFacefitSeekBar.setProgress(0);
            ((FeatureVideoViews) binding).beautySmoothSeekBar.setProgress(40);
            ((FeatureVideoViews) binding).beautyEyeSeekBar.setProgress(0);
            PreferenceStore.setInt(this, "value_beauty_smooth",
                    ((FeatureVideoViews) binding).beautySmoothSeekBar.getProgress());
            PreferenceStore.setInt(this, "value_beauty_eye",
                    ((FeatureVideoViews) binding).beautyEyeSeekBar.getProgress());
            PreferenceStore.setInt(this, "value_beauty_facefit",
                    ((FeatureVideoViews) binding).beautyFacefitSeekBar.getProgress());
        }
    }

    /**
     * Stores the three levels and reapplies them. beautyChanged is cleared before the panel
     * closes, so toggleBeauty(false) does not restore the old stored values over the ones just
     * saved.
     */
    private void saveBeautyAndClose() {
        PreferenceStore.setInt(this, "value_beauty_smooth",
                ((FeatureVideoViews) binding).beautySmoothSeekBar.getProgress());
        PreferenceStore.setInt(this, "value_beauty_eye",
                ((FeatureVideoViews) binding).beautyEyeSeekBar.getProgress());
        PreferenceStore.setInt(this, "value_beauty_facefit",
                ((FeatureVideoViews) binding).beautyFacefitSeekBar.getProgress());
        refreshBeauty(false);
        if (isFinishing()) {
            return;
        }
        beautyChanged = false;
        ((FeatureVideoViews) binding).beautySave.setText(R.string.reset);
        toggleBeauty(false);
    }

    /**
     * The height a bottom panel opens to: its layout height, or, when the layout wraps it, the
     * height it measures at the window's width.
     */
    private int measurePanelHeight(View panel) {
        int height = panel.getLayoutParams().height;
        if (height > 0) {
            return height;
        }
        // Reached for MATCH_PARENT, WRAP_CONTENT or 0: the panel is measured at the display width
        // with no height limit.
        panel.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return panel.getMeasuredHeight();
    }

    /**
     * Applies the three sliders' values to the camera's beauty effects, as onSeekBarProgress does.
     * setProgress reports nothing when a slider already holds the value, so this runs after the
     * values are loaded, saved or restored (restored is true for the last).
     */
    private void refreshBeauty(boolean restored) {
        BeautyCameraManager.getInstance().setFaceShape(((FeatureVideoViews) binding).beautySmoothSeekBar.getProgress() * 1.0f / 100);
        BeautyCameraManager.getInstance().setSkinSmoothing(((FeatureVideoViews) binding).beautyEyeSeekBar.getProgress() * 1.0f / 100);
        BeautyCameraManager.getInstance().setColorLevel(((FeatureVideoViews) binding).beautyFacefitSeekBar.getProgress() * 1.0f / 100);
    }

    /**
     * Restores the stored levels and reapplies them, defaulting to 40 for smooth and 0 for the
     * other two when nothing is stored. Used when the beauty panel closes with unsaved changes.
     */
    private void resetBeauty() {

        int smooth = PreferenceStore.getInt2(this, "value_beauty_smooth", 40);
        int eye = PreferenceStore.getInt2(this, "value_beauty_eye", 0);
        int faceFit = PreferenceStore.getInt2(this, "value_beauty_facefit", 0);

        ((FeatureVideoViews) binding).beautyFacefitSeekBar.setProgress(faceFit);
        ((FeatureVideoViews) binding).beautySmoothSeekBar.setProgress(smooth);
        ((FeatureVideoViews) binding).beautyEyeSeekBar.setProgress(eye);
        refreshBeauty(true);
        if (isFinishing()) {
            return;
        }
        beautyChanged = false;
        ((FeatureVideoViews) binding).beautySave.setText(R.string.reset);
    }

    /**
     * Handles the answer to MatchRepository.buyBeauty. Code 200 stores the returned balance and
     * beauty status, tracks the beauty cost as spend in category 6, then saves and closes. 202
     * marks beauty as free and saves, 203 shows the balance toast, and other codes show the
     * network toast. Any successful answer closes the guide if it is open. Loading is hidden even
     * when the request failed.
     */
    public MatchRepository.ResultCallback2<ChatCallResult> beautyBuyListener = (success, result) -> {
        if (success && result != null) {
            int code = result.getCode();
            if (code == 200) {
                UserUtils.setVideoCardStatus(result.getBalance());
                UserUtils.setBeautyStatus(result.getStatus());
                CoinSpendTracker.track(UserUtils.getVideoBeautyCost(), 6);
                saveBeautyAndClose();
                AnalyticsHelper.onEventWithLabel(AppContext.getAppContext(), "beauty_buy_success", "1");
            } else if (code == 202) {
                UserUtils.setBeautyFree(true);
                saveBeautyAndClose();
            } else if (code == 203) {
                Toast.makeText(getApplicationContext(), R.string.your_balance_is_not_enough, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
            }
            if (beautyGuideShown) {
                toggleBeautyGuide(false);
            }
        }
        hideLoading();
    };

    /**
     * Confirming ends the call with the end-video-tips entrance label; cancelling does nothing.
     */
    private ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener endDialogListener = new ConfirmDialog
            .ConfirmDialogBuilder.ConfirmDialogListener() {
        @Override
        public void onConfirm(ConfirmDialog dialog) {
            if (isFinishing()) {
                return;
            }
            if (videoController != null) {
                videoController.endWithReason(true, "entrance_end_video_tips");
            }
        }

        @Override
        public void onCancel() {
            if (isFinishing()) {

            }
        }
    };

    /**
     * Shown when closing a connected call that another user pays for.
     */
    private void showHostEndDialog() {
        if (hostEndDialog == null) {
            hostEndDialog = new ConfirmDialog
                    .ConfirmDialogBuilder(this)
                    .setTitle(getString(R.string.host_end_video_confirm_title))
                    .setContent(getString(R.string.host_end_video_confirm_content))
                    .setListener(endDialogListener)
                    .build();
        }
        if (hostEndDialog.isShowing()) {
            return;
        }
        hostEndDialog.show();
    }

    /**
     * The entrance string is captured when the dialog is first built. Later calls reuse that
     * dialog and its label.
     */
    private void showUserEndDialog(String entrance) {
        if (userEndDialog == null) {
            userEndDialog = new ConfirmDialog
                    .ConfirmDialogBuilder(this)
                    .setTitle(getString(R.string.user_end_video_confirm_title))
                    .setContent(null)
                    .setListener(new ConfirmDialog
                            .ConfirmDialogBuilder.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            if (isFinishing()) {
                                return;
                            }
                            if (videoController != null) {
                                videoController.endWithReason(true, entrance);
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (isFinishing()) {

                            }
                        }
                    })
                    .build();
        }
        if (userEndDialog.isShowing()) {
            return;
        }
        userEndDialog.show();

    }

    @Override
    public void onClick(View view) {
        if (!TimeUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        // Connected calls ask for confirmation: the host dialog when someone else pays, the user
        // dialog when this user pays. Before a remote uid exists, the attempt ends at once.
        if (id == R.id.close || id == R.id.loading_cancel) {
            if (videoController.getUid() != -1 && videoController.getCostCoinsUserId() != UserUtils.getCurrentUserStatus()) {
                showHostEndDialog();
            } else if (videoController.getUid() != -1 && videoController.getCostCoinsUserId() == UserUtils.getCurrentUserStatus()) {
                showUserEndDialog("entrance_close");
            } else {
                if (videoController != null) {
                    // Closed before the call connected: a late invite answer only closes the room.
                    quickFinished = true;
                    videoController.hangUpSilently();
                }
            }
            // Connected calls log the connect-close event. Unconnected ones log the calling-close
            // event, and only when this user is the payer.
            if (videoController.isConnected()) {
                AnalyticsHelper.onEvent(AppContext.getAppContext(), "feature_video_connect_close");
            } else if (videoController.getCostCoinsUserId() == UserUtils.getCurrentUserStatus()) {
                AnalyticsHelper.onEvent(AppContext.getAppContext(), "feature_video_calling_close");
            }
        } else if (id == R.id.match_beauty || id == R.id.loading_beauty) {
            AnalyticsHelper.onEvent(AppContext.getAppContext(), "feature_video_beauty_click");
            toggleBeauty(!beautyPanelShown);
        } else if (id == R.id.match_report) {
            // Reports need a partner in the room. The numeric codes go to ReportController as they
            // are, and the channel and user ids are set right after open.
            if (videoController.getUid() < 0) {
                return;
            }
            AnalyticsHelper.onEvent(this, "popular_click_report");
            ReportController.getInstance().open(this, AppConfigManager.isPopularUser() ? 4412 : 4413, 3453, false, this);
            ReportController.getInstance().setChannelId(roomId);
            ReportController.getInstance().setUserId("" + videoController.getChatUser().getId());
        } else if (id == R.id.fl_gift) {
            AnalyticsHelper.onEvent(this, "popular_click_gift");
            // Flips the gift browser from its current flag. A flip during its animation only
            // records the flag.
            toggleGiftBrowser(!giftBrowserShown);
        } else if (id == R.id.beauty_value_save) {
            saveBeauty();
        } else if (id == R.id.coins_close) {
            showLowBalanceDialog(false);
        } else if (id == R.id.coins_tip_layout) {
            showCoinRecharge("coin_feature_video_chat");
        } else if (id == R.id.match_send_message) {
            AnalyticsHelper.onEvent(AppContext.getAppContext(), "feature_video_message_click");
            if (videoController.getUid() == -1) {
                return;
            }
            openMessageInput();
        } else if (id == R.id.root_layout) {
            handleBackOrClose();
        } else if (id == R.id.beauty_confirm) {
            // Shows loading and sends the purchase; beautyBuyListener hides loading and saves when
            // the code allows it. The panel closes in the meantime.
            showLoadingHelper();
            MatchRepository.buyBeauty(beautyBuyListener);
            toggleBeauty(false);
        } else if (id == R.id.beauty_guide_close) {
            toggleBeautyGuide(false);
        } else if (id == R.id.outLine_layout) {
            // Swaps which video is the corner tile. This is refused while unconnected or while any
            // panel animator runs, since those animators also write the tile's margins.
            if (videoController.getUid() != -1 && !beautyAnimating && !giftAnimating && !stickerAnimating
                    && !coinsTipAnimating) {
                boolean localSmall = !videoController.isLocalVideoSmall();
                videoController.setLocalVideoSmall(localSmall);
                switchVideoLayout(localSmall);
            }
        } else if (id == R.id.match_sticker || id == R.id.loading_sticker) {
            if (!beautyAnimating && !giftAnimating && !stickerAnimating && !coinsTipAnimating) {
                if (id == R.id.match_sticker) {
                    AnalyticsHelper.onEventWithLabel(AppContext.getAppContext(), "sticker_icon_click", "3");
                } else {
                    AnalyticsHelper.onEventWithLabel(AppContext.getAppContext(), "sticker_icon_click", "2");
                }
                animateSticker(true);
            }
        } else if (id == R.id.arsticker_buy_btn) {
            buySticker();
        } else if (id == R.id.audio_to_text_translate && videoController.getUid() != -1) {
            Logger2.d("VideoOrAudioMessageHelper", "mRoomTranslateStateDatabaseReference : " + translateStateRef);
            if (translateStateRef != null) {
                AnalyticsHelper.onEventWithLabel(AppContext.getAppContext(), "audio_translate_switch", !audioTranslateOn ? "1" : " 0");
                translateStateRef.child("" + myUserId).setValue(!audioTranslateOn ? 1 : 0);
            }
            PreferenceStore.setBoolean(this, "audio_translate_switch_tip_has_show_video", Boolean.TRUE);
            ((FeatureVideoViews) binding).translateTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        resumeVideoState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.d("sadfasdsf", "onDestroy");
        if (matchGiftAnimation != null) {
            matchGiftAnimation.stop();
        }
    }

    @Override
    public void onTranslateResult(boolean enabled) {
        if (isFinishing()) {
            return;
        }
        if (((FeatureVideoViews) binding).audioTextTranslateIv == null) {
            return;
        }
        if (enabled) {
            ChatMessage message = new ChatMessage("", videoController.getChatUser(),
                    videoController.getChatUser().getPicture(),
                    videoController.getChatUser().getId(),
                    3, AccountManager.getInstance().getServerTime());
            messageAdapter.addMessage(message);
            scrollMessageToBottom();
        }
    }

    /**
     * Uploads the settlement and ends the call at once, without waiting for the answer. When the
     * answer arrives, a partner not yet blocked is blocked and announced with a RoomEndEvent if
     * score is above zero, whatever the success flag. A successful answer also stores the returned
     * balance, parsed and truncated, e.g. "12.9" becomes 12.
     */
    private void reportVideo(int score, int selfId, String entrance) {
        MatchRepository.uploadPhotoInfo(roomId, score, selfId, entrance, new MatchRepository.ResultCallback2<SettlementResult>() {
            @Override
            public void onResult(boolean success, SettlementResult f) {
                // 加入黑名单
                if (videoController.getChatUser() != null
                        && !UserUtils.isBlockedId(videoController.getChatUser().getId()) && score > 0) {
                    UserUtils.blockId(videoController.getChatUser().getId());
                    EventBus.getDefault().post(new RoomEndEvent(videoController.getChatUser().getId(),
                            videoController.getChatUser().getUsername(),
                            videoController.getChatUser().getPicture(),
                            videoController.getChatUser().getDeviceToken(),
                            1));
                }
                if (success) {
                    UserUtils.setVideoCardStatus((int) Float.parseFloat(f.getBalance()));
                }
            }
        });
        if (videoController != null) {
            videoController.hangUpSilently();
        }
    }

    @Override
    public void onReportComplete(String reportId) {
        Logger2.i(TAG, "精选视频，举报完成");
        if (isFinishing() || isDestroyed()) {
            return;
        }

        hideLoading();

        reportVideo(coinsUsed, UserUtils.getCurrentUserStatus(), "entrance_report_finish");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.remove("android:support:fragments");
    }


    @Override
    public void onPause() {
        super.onPause();
        videoController.onActivityPause();
    }


    @Override
    public void onResume() {
        // The helper is re-attached on each resume, before the layout is resynced.
        super.onResume();
        if (PreferenceStore.getBooleanOr(AppContext.getAppContext(), "key_show_temp_offer", false)) {
            ((FeatureVideoViews) binding).discountView.showTempOffer();
        }
        videoController.attachView(this);
        resumeVideoState();
    }

    /**
     * The RTC join is underway; the screen catches up with the match state.
     */
    @Override
    public void onVideoTokenReady() {
        if (isFinishing()) {
            return;
        }
        resumeVideoState();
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
     * Acts only until messageAdapter exists. A connected call still showing the loading layout
     * switches to the connected layout. It then shows the host tip when someone else pays, enables
     * gifts, and builds the message list, which stops this branch from running again. The partner
     * info is rebound on every run while the adapter is missing.
     */
    private void resumeVideoState() {
        if (messageAdapter == null) {
            if (videoController.getUid() != -1
                    && ((FeatureVideoViews) binding).loadingLayout.getVisibility() == View.VISIBLE) {

                showMatchingState(false);
                if (videoController.getCostCoinsUserId() != UserUtils.getCurrentUserStatus()) {
                    setLivehostTipVisible(true);
                }
                setGiftSendEnabled(videoController.getUid() != -1);
                initMessageList();
            }
            bindUserInfo();
        }
    }

    @Override
    public void handleRoomGift(RoomGiftBean gift) {
        Logger2.i(TAG, "收到了礼物: " + new Gson().toJson(gift));
        GiftReceivedHelper.handleRoomGift(gift);
    }

    @Override
    public void handleGlobalGift(GlobalGiftBean bean) {
        Logger2.d("全区广播", "收到了全区礼物");
        GiftReceivedHelper.handleGlobalGift(bean);
    }

    /**
     * Coins reserved by gift requests in flight; reset to 0 in initViews.
     */
    public int giftSpent = 0;

    /**
     * 获取可用金币，考虑礼物的支出
     */
    @Override
    public int getCoinBalance() {
        // Example: a rank value of 500 with a 120-coin gift in flight gives 380.
        return UserUtils.getCurrentUserRank() - giftSpent;
    }

    @Override
    public void setCoinCost(int coins) {
        giftSpent += coins;
    }

    @Override
    public void onConversationAdded(DataSnapshot dataSnapshot) {
        Logger2.d(TAG, " mRoomConversationsEventChangeListener onChildAdded ");
        String key = dataSnapshot.getKey();
        if (key == null) {
            Logger2.d(TAG, "RoomConversations  key == null");
            return;
        }
        if (key.equals(String.valueOf(UserUtils.getCurrentUserStatus()))) {
            Logger2.d(TAG, "RoomConversations  自己的特效 dataSnapshot = " + dataSnapshot.toString());
            myConversation = dataSnapshot.getValue(ConversationBean.class);
            if (myConversation != null) {
                Context context = AppContext.getAppContext();
                if (!PreferenceStore.getBooleanOr(context, "entrance_effect_dialog", false)) {
                    PreferenceStore.setBoolean(AppContext.getAppContext(), "entrance_effect_dialog", myConversation.getVideo_times() == 1);
                }
            }
        } else {
            Logger2.d(TAG, "RoomConversations  对方的特效 dataSnapshot = " + dataSnapshot.toString());
            otherConversation = dataSnapshot.getValue(ConversationBean.class);
        }
        handleConversationChange();
    }

    @Override
    public void handleConversationChange() {
        if (isFinishing()) {
            return;
        }
        if (ActivityUtils.isActivityDead(this)) {
            return;
        }
        if (videoController.getUid() == -1) {
            return;
        }
        if (myConversation != null && otherConversation != null) {
            if (entranceEffectPlayed) {
                Logger2.i(TAG, "handleConversationChange  进场特效，已经播放过一次进场特效了");
                return;
            }
            Logger2.i(TAG, "handleConversationChange  双方的会话信息都拿到了");
            handleEntranceEffects();
            entranceEffectPlayed = true;
        } else {
            Logger2.i(TAG, "handleConversationChange  mMyConversationBean == null ----- " + (myConversation == null));
            Logger2.i(TAG, "handleConversationChange  mOtherConversationBean == null ----- " + (otherConversation == null));
        }
    }

    @Override
    public FeatureVideoViews createViews(View view, View.OnClickListener listener) {
        return new FeatureVideoViews(view, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feature_video_chat;
    }

    /**
     * 进场特效是否播放过标志位
     */
    public boolean entranceEffectPlayed = false;

    /**
     * 礼物 browser 的点击监听
     */
    public final GiftBrowser.GiftSendListener giftSendListener = new GiftBrowser.GiftSendListener() {

        @Override
        public void onSendGift(final GiftBean gift, int amount) {
            if (giftSending) {
                Logger2.w(TAG, "正在发送礼物");
                return;
            }
            if (TextUtils.isEmpty(videoController.getUniqueToken()) || TextUtils.isEmpty(roomId)) {
                Logger2.w(TAG, "频道信息不全");
                return;
            }

            final int cost = Integer.parseInt(gift.getPrice()) * amount;
            if (getCoinBalance() < cost) {
                AnalyticsHelper.onEvent(FeatureVideoChatActivity.this, "popular_click_gift_pop_recharge");
                ((FeatureVideoViews) binding).mCoinRechargeView.show("coin_feature_video_chat_gift");
                return;
            }
            // One gift request at a time. The cost is reserved in giftSpent before the call, so
            // getCoinBalance() already shows the lower balance while the request runs. The
            // callback releases the reservation whether or not the send succeeded.
            giftSending = true;
            setCoinCost(cost);
            MatchRepository.sendGift("" + videoController.getChatUser().getId(), gift.getId(), amount,
                    videoController.getUniqueToken(), roomId, "2", (success, data) -> {
                        // The reservation is released on every answer. The shown balance then
                        // re-reads getCoinBalance().
                        giftSending = false;
                        setCoinCostValue(cost);
                        if (success && ((FeatureVideoViews) binding).mGiftBrowser != null) {
                            AnalyticsHelper.onEvent(FeatureVideoChatActivity.this, "popular_click_gift_send_success");
                            ((FeatureVideoViews) binding).mGiftBrowser.setCostText(String.format(Locale.getDefault(), "%d", getCoinBalance()));
                            if (data != null) {
                                ((FeatureVideoViews) binding).mRewardOverlay.setLuckyBottleBean(data.getLuckyBottle());
                            }
                        }
                    });
        }

        @Override
        public void onCoinsClick() {
            AnalyticsHelper.onEvent(FeatureVideoChatActivity.this, "popular_click_gift_coin_remain");
            ((FeatureVideoViews) binding).mCoinRechargeView.show("entrance_coin_feature_video_chat_coin_remain");
        }
    };

    /**
     * 是否在发送礼物中
     */
    public boolean giftSending = false;

    @Override
    public void initViews() {
        if (!AppContext.isScreenshotAllowed()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        EventBus.getDefault().register(this);

        videoController = (RtcFeatureChatHelper) VideoCallManager.getInstance().ensureRenderer(1);

        readIntent();
        // Read before any panel animation rewrites these layout params.
        beautyPanelHeight = measurePanelHeight(((FeatureVideoViews) binding).beautyControllerLayout);
        bottomOperationOffset = ((FrameLayout.LayoutParams) ((FeatureVideoViews) binding).matchBottomOperationLayout.getLayoutParams()).bottomMargin;

        ((FeatureVideoViews) binding).discountView.setEntrance("entrance_coin_sale_popular_chat");
        ((FeatureVideoViews) binding).discountView.setType(ProductManager.getInstance().getOfferType());

        matchGiftAnimation = (AnimationDrawable) ((FeatureVideoViews) binding).matchGift.getBackground();
        matchGiftAnimation.start();
        giftSpent = 0;

        videoController.attachView(this);
        // When resuming, a connected call gets the connected layout and the message list, and the
        // tile layout stored in the helper is restored. Otherwise the matching layout shows.
        if (returnBack) {
            if (videoController.getUid() != -1) {

                showMatchingState(false);
                if (videoController.getCostCoinsUserId() != UserUtils.getCurrentUserStatus()) {
                    setLivehostTipVisible(true);
                }
                initMessageList();

                if (videoController.isLocalVideoSmall()) {
                    switchVideoLayout(true);
                }

            } else {
                showMatchingState(true);
            }
        } else {
            // Entrance six joins through the unique token. outerAddVideoListener handles the
            // answer, and the connected layout shows at once.
            if (entrance == ENTRANCE_CODE_SIX) {
                videoController.setMatching(true);
                if (!TextUtils.isEmpty(videoController.getUniqueToken())) {
                    MatchRepository.fetchPhotoList(videoController.getUniqueToken(),
                            "1",
                            "entrance_feature_invited_by_user", videoController.isUsingVideoCard(),
                            new WeakReference<>(outerAddVideoListener));
                }
                showMatchingState(false);
            } else {
                // The partner check !popular || popular && enabled reduces to !popular || enabled.
                // When it holds, there is no video card, and getCoinBalance() is below
                // UserUtils.unusedTotal, a purchase page opens after 3 s instead of an invite. Its
                // channel depends on the remaining card count and on entrance ONE. Example: with
                // unusedTotal 100, a balance of 60 prompts and a balance of 100 invites.
                if (!videoController.isUsingVideoCard() && (!AppConfigManager.isPopularUser() || AppConfigManager.isPopularUser() &&
                        AppConfigManager.isFeatureEnabled(videoController.getChatUser()))
                        && getCoinBalance() < UserUtils.unusedTotal) {
                    ((FeatureVideoViews) binding).userinfoLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (UserUtils.getRemainPopularVideoCardCount() > 0) {
                                // Request code 802 comes back through onActivityResult. A
                                // completed top-up reaches onVipStateChanged, which can send the
                                // invite.
                                launchCoinPurchase("coin_not_user_video_card", 407, 802);
                            } else {
                                if (entrance == ENTRANCE_CODE_ONE) {
                                    launchCoinPurchase("coin_feature_adapter_item_click", 407, 802);
                                } else {
                                    launchCoinPurchase("coin_gift_adapter_item_click", 407, 802);
                                }
                            }
                        }
                    }, 3000L);
                } else {
                    if (videoController.getChatUser() != null) {
                        videoController.setMatching(true);
                        // The listener is passed in a WeakReference, but it is a field of this
                        // activity, so it stays reachable as long as the activity is.
                        MatchRepository.fetchPageList(videoController.getChatUser().getId(),
                                getEntranceType(),
                                orderNo,
                                videoController.isUsingVideoCard(),
                                new WeakReference<>(inviteVideoListener));
                    }
                }
                showMatchingState(true);
            }
        }
        // Setup shared by every path.
        initVideoLayout();

        bindUserInfo();

        initCoinView();

        setupStickerList();

        setupRemoteVideoDirtyListener();

        applyStatusBarPadding();

        CoinManager.getInstance().addVipStateListener(this);

        AnalyticsHelper.onEvent(AppContext.getAppContext(), "enter_feature_video");
        ((FeatureVideoViews) binding).userinfoLayout.setKeepScreenOn(true);

        GiftHandler.getInstance().bind(((FeatureVideoViews) binding).mGiftOverlay);

        ((FeatureVideoViews) binding).mGiftBrowser.setOnSendGiftListener(giftSendListener);

        ((FeatureVideoViews) binding).mRewardOverlay.setRewardMarginBottom(280);
        ((FeatureVideoViews) binding).mRewardOverlay.setLuckyBottleBean(UserUtils.getLuckyBottleProcess());
    }

    /**
     * Adds the status bar height to the user info layout's top padding and height, and to the
     * matching tip's top margin. Example: a 72 px bar and a 160 px info height give 232 px. The
     * padding grows on every call; the shown code calls this only from initViews.
     */
    public void applyStatusBarPadding() {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);

        ((FeatureVideoViews) binding).userinfoLayout.setPadding(((FeatureVideoViews) binding).userinfoLayout.getPaddingLeft(),
                ((FeatureVideoViews) binding).userinfoLayout.getPaddingTop() + statusBarHeight,
                ((FeatureVideoViews) binding).userinfoLayout.getPaddingRight(),
                ((FeatureVideoViews) binding).userinfoLayout.getPaddingBottom());

        int height = getResources().getDimensionPixelSize(R.dimen.video_user_info_height) + statusBarHeight;
        ViewGroup.LayoutParams lp = ((FeatureVideoViews) binding).userinfoLayout.getLayoutParams();
        lp.height = height;
        ((FeatureVideoViews) binding).userinfoLayout.setLayoutParams(lp);

        int marginTop = statusBarHeight + getResources().getDimensionPixelSize(R.dimen.match_tip_margin_top);
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) ((FeatureVideoViews) binding).matchingTip.getLayoutParams();
        flp.topMargin = marginTop;
        ((FeatureVideoViews) binding).matchingTip.setLayoutParams(flp);
    }

    /**
     * After a dirty report, the remote view is replaced 2 s later by a new one with the same
     * layout params and listener, and the helper is told to render the current uid into it. The
     * two checks cover the screen closing before and during the delay.
     */
    private void setupRemoteVideoDirtyListener() {
        ((FeatureVideoViews) binding).remoteVideoView.setDirtyListener(new RemoteAgoraTextureView.DirtyListener() {
            @Override
            public void onDirty(final RemoteAgoraTextureView view) {
                if (binding != null && !isFinishing()) {
                    ((FeatureVideoViews) binding).removeVideoContairerLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (binding != null && !isFinishing()) {
                                ViewGroup.LayoutParams lp = view.getLayoutParams();
                                ((FeatureVideoViews) binding).removeVideoContairerLayout.removeView(view);
                                ((FeatureVideoViews) binding).remoteVideoView = new RemoteAgoraTextureView(FeatureVideoChatActivity.this);
                                ((FeatureVideoViews) binding).remoteVideoView.setDirtyListener(view.getDirtyListener());
                                ((FeatureVideoViews) binding).removeVideoContairerLayout.addView(((FeatureVideoViews) binding).remoteVideoView, lp);
                                videoController.onRemoteVideoUpdated(videoController.getUid());
                            }
                        }
                    }, 2000L);
                }
            }
        });
    }

    public boolean hostCardAnimated;

    /**
     * Entrance type sent with invites: 2 for entrance ONE, 3 for every other entrance.
     */
    private int getEntranceType() {
        if (entrance == ENTRANCE_CODE_ONE) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public void onVipStateChanged(int monetaryAmount, String channel, int times) {
        if (monetaryAmount != 0) {
            return;
        }
        if (((FeatureVideoViews) binding).mCoinRechargeView != null && ((FeatureVideoViews)
                binding).mCoinRechargeView.isPanelShown()) {
            ((FeatureVideoViews) binding).mCoinRechargeView.hide();
        }
        if (!isFinishing() && !videoController.isMatching() && videoController.getChatUser() != null &&
                getCoinBalance() > UserUtils.unusedTotal) {
            videoController.setMatching(true);
            MatchRepository.fetchPageList(videoController.getChatUser().getId(),
                    getEntranceType(), orderNo, videoController.isUsingVideoCard(), new WeakReference<>(inviteVideoListener));
            return;
        }
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null &&
                getCoinBalance() > UserUtils.unusedTotal) {
            if (videoController != null) {
                videoController.setCoinTipEnabled(false);
            }
            showLowBalanceDialog(false);
        }
        if ("coin_feature_video_chat_gift".equals(channel)) {
            AnalyticsHelper.onEvent(this, "popular_click_gift_pop_recharge_success");
        } else if ("entrance_coin_feature_video_chat_coin_remain".equals(channel)) {
            AnalyticsHelper.onEvent(this, "popular_click_gift_coin_remain_recharge_success");
        }
    }

    /**
     * Code 200 with a user list stores the token, then unusedTotal and DEFAULT_MINUTES, which the
     * low-balance maths uses, then the unique token. If the screen was closed meanwhile
     * (quickFinished), it reports with that token and starts no call. Otherwise it sets the room
     * id, the first user's lucky count and the connected flag before startCall. Code 202 shows a
     * denial toast that depends on whether this user was the sender. 202, 201, 203, other codes
     * and failures all hang up silently.
     */
    public MatchRepository.ResultCallback2<InviteResponse> inviteVideoListener = new MatchRepository
            .ResultCallback2<InviteResponse>() {
        @Override
        public void onResult(boolean success, InviteResponse data) {
            if (success) {
                int code = data.getCode();
                RoomUserList roomUserList = data.getRoomUserList();
                if (data.getCode() == 202) {
                    if (data.getSenderId() == UserUtils.getCurrentUserStatus()) {
                        Logger2.i(TAG, "鉴黄 ：自己鉴黄违规");
                        Toast.makeText(FeatureVideoChatActivity.this.getApplicationContext(), R.string
                                .check_video_denied_self, Toast.LENGTH_LONG).show();
                    } else {
                        Logger2.i(TAG, "鉴黄  ：对方违规");
                        Toast.makeText(FeatureVideoChatActivity.this.getApplicationContext(), R.string
                                .check_video_denied_other, Toast.LENGTH_LONG).show();
                    }
                    if (videoController != null) {
                        videoController.hangUpSilently();
                    }
                } else if (code == 200 && roomUserList != null) {
                    videoController.setToken(roomUserList.getToken());
                    UserUtils.unusedTotal = roomUserList.getTotal();
                    UserUtils.DEFAULT_MINUTES = roomUserList.getDuration();
                    if (videoController != null) {
                        videoController.setUniqueToken(roomUserList.getUniqueToken());
                        if (quickFinished) {
                            if (!TextUtils.isEmpty(videoController.getUniqueToken())) {
                                MatchRepository.searchUsers(videoController.getUniqueToken(),
                                        "2", "entrance_feature_quick_finish", null);
                            }
                            return;
                        }
                    }
                    Logger2.i(TAG, " 邀请视频正常回调  data : " + data.getRoomUserList().toString());
                    roomId = roomUserList.getRoomId();
                    videoController.setRoomId(roomId);
                    ArrayList<RoomUserList.RoomUser> roomUsers = roomUserList.getUsers();
                    if (roomUsers != null && roomUsers.size() > 0) {
                        UserUtils.setLuckyCount(roomUsers.get(0).getLuckyCount());
                    }
                    videoController.setConnected(true);
                    VideoCallManager.getInstance().startCall(roomUserList.getChannelName(), roomUserList.getRoomId());
                } else if (code == 201) { //对方忙线
                    Toast.makeText(FeatureVideoChatActivity.this.getApplicationContext(), R.string.video_lasy,
                            Toast.LENGTH_SHORT).show();
                    AnalyticsHelper.onEvent(AppContext.getAppContext(), "feature_video_busy");
                    if (videoController != null) {
                        videoController.hangUpSilently();
                    }
                } else if (code == 203) { //余额不足
                    Toast.makeText(FeatureVideoChatActivity.this.getApplicationContext(), R.string
                            .your_balance_is_not_enough, Toast.LENGTH_SHORT).show();
                    if (videoController != null) {
                        videoController.hangUpSilently();
                    }
                } else {
                    Toast.makeText(FeatureVideoChatActivity.this.getApplicationContext(), R.string
                            .net_error_tip, Toast.LENGTH_SHORT).show();
                    if (videoController != null) {
                        videoController.hangUpSilently();
                    }
                }
            } else {
                Toast.makeText(FeatureVideoChatActivity.this.getApplicationContext(), R.string
                        .net_error_tip, Toast.LENGTH_SHORT).show();
                if (videoController != null) {
                    videoController.hangUpSilently();
                }
            }
        }
    };

    /**
     * Handles the join-by-token answer inside a task posted through AppContext.post. Code 200 with
     * data sets the token, stream info, connected flag and helper room id, starts the call and
     * resets the join wait. 202, other codes and failures end the call with a reason that names
     * the case.
     */
    public MatchRepository.ResultCallback2<ApiResponse3<RoomJoinData>> outerAddVideoListener =
            new MatchRepository.ResultCallback2<ApiResponse3<RoomJoinData>>() {
                @Override
                public void onResult(boolean success, final ApiResponse3<RoomJoinData> data) {
                    Logger2.i(TAG, " iNetAddvideoOuterListner  data :" + data);
                    AppContext.post(new Runnable() {
                        @Override
                        public void run() {
                            if (success) {
                                RoomJoinData joinData = data.getData();
                                if (data.getCode() == 200 && joinData != null) {
                                    videoController.setToken(joinData.getToken());
                                    User partner = joinData.getUser();
                                    if (partner != null) {
                                        VideoCallManager.getInstance().setStreamInfo(partner);
                                    }
                                    videoController.setConnected(true);
                                    videoController.setRoomId(joinData.getRoomId());
                                    VideoCallManager.getInstance().startCall(joinData.getChannelName(), joinData.getRoomId());
                                    if (videoController != null) {
                                        videoController.resetJoinWait();
                                    }
                                    ArrayList<RoomUserList.RoomUser> roomUsers = joinData.getRoomUsers();
                                    if (roomUsers != null && roomUsers.size() > 0) {
                                        UserUtils.setLuckyCount(roomUsers.get(0).getLuckyCount());
                                    }
                                } else if (data.getCode() == 202) {
                                    Logger2.d(TAG, " 对方忙绿  0：不在聊天室(离开)；1:等待中,2：正在视频聊天；3：正在拨打视频；4：被邀请视频   ");
                                    if (videoController != null) {
                                        videoController.endWithReason(true, "entrance_get_agora_video_token_202");
                                    }
                                } else {
                                    if (videoController != null) {
                                        videoController.endWithReason(true, "entrance_get_agora_video_token_error");
                                    }
                                    Logger2.d(TAG, " iNetAddvideoOuterListner 接口返回异常 获取到房间号，以及用户信息失败 :");
                                }
                            } else {
                                if (videoController != null) {
                                    videoController.endWithReason(true, "entrance_get_agora_video_token_failed");
                                }
                                Logger2.d(TAG, " iNetAddvideoOuterListner 接口返回异常 获取到房间号，以及用户信息失败 :");
                            }
                        }
                    });
                }
            };

    /**
     * Listeners are attached before setProgress, so a stored value that differs from a bar's
     * current progress is applied through onSeekBarProgress. refreshBeauty then covers values that
     * raise no callback. Defaults are 40 for smooth and 0 for the other two.
     */
    private void initBeautyControls() {

        Resources resources = getResources();

        ((FeatureVideoViews) binding).beautyFacefitSeekBar.setOnSeekBarChangeListener(this);
        ((FeatureVideoViews) binding).beautySmoothSeekBar.setOnSeekBarChangeListener(this);
        ((FeatureVideoViews) binding).beautyEyeSeekBar.setOnSeekBarChangeListener(this);

        int smooth = PreferenceStore.getInt2(this, "value_beauty_smooth", 40);
        int eye = PreferenceStore.getInt2(this, "value_beauty_eye", 0);
        int faceFit = PreferenceStore.getInt2(this, "value_beauty_facefit", 0);

        ((FeatureVideoViews) binding).beautyFacefitSeekBar.setProgress(faceFit);
        ((FeatureVideoViews) binding).beautySmoothSeekBar.setProgress(smooth);
        ((FeatureVideoViews) binding).beautyEyeSeekBar.setProgress(eye);

        ((FeatureVideoViews) binding).smoothSeekbarProcess.setText(resources.getString(R.string
                .text_percent, smooth));
        ((FeatureVideoViews) binding).eyeProcess.setText(resources.getString(R.string.text_percent,
                eye));
        ((FeatureVideoViews) binding).facefitProcess.setText(resources.getString(R.string
                .text_percent, faceFit));

        refreshBeauty(false);
    }

    @Override
    public void launchCoinPurchase(String channel, int requestCode, int requestCodePageOne) {
        CoinPurchaseLauncher.launch(this, channel, requestCode, requestCodePageOne);
    }

    /**
     * Mirrors the state reported through onAudioTranslateChanged. The translate button writes its
     * opposite to Firebase.
     */
    public boolean audioTranslateOn;
    /**
     * Built once in initMessageList and released in releaseRoomResources.
     */
    public AudioTranslator translator;

    @Override
    public void onAudioTranslateChanged(boolean enabled) {
        if (isFinishing()) {
            return;
        }
        if (((FeatureVideoViews) binding).audioTextTranslateIv == null) {
            return;
        }
        this.audioTranslateOn = enabled;
        messageAdapter.setTranslateEnabled(enabled);
        ((FeatureVideoViews) binding).audioTextTranslateIv.setImageResource(enabled ? R.drawable.voice_icon_trans_on :
                R.drawable.voice_icon_trans_off);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        if (stickerAdapter != null) {
            stickerAdapter.release();
        }
        ((FeatureVideoViews) binding).userinfoLayout.setKeepScreenOn(false);
        ((FeatureVideoViews) binding).mEntranceEffectView.cancelAnimations();
        EventBus.getDefault().unregister(this);
        ((FeatureVideoViews) binding).mGiftBrowser.release();
        videoController.onActivityDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saleCoinsShowEvent(ToggleFlag e) {
        if (isFinishing()) {
            return;
        }
        ((FeatureVideoViews) binding).discountView.setVisibility(e.getEnabled() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCoinsEventEvent(CoinsUpdateEvent e) {
        if (ActivityUtils.isActivityDead(this) || ((FeatureVideoViews) binding).mGiftBrowser != null &&
                AppConfig2.getProfile() != null &&
                AppConfig2.getProfile().getUser() != null) {
            ((FeatureVideoViews) binding).mGiftBrowser.setCostText(String.format(Locale.getDefault(), "%d",
                    getCoinBalance()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speechToTextInitErrorEvent(SpeechInitErrorEvent e) {
        Toast.makeText(AppContext.getAppContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
        if (translateStateRef != null && audioTranslateOn) {
            audioTranslateOn = false;
            translateStateRef.child("" + myUserId).setValue(audioTranslateOn ? 1 : 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tempOfferAnimEvent(TempOfferEvent e) {
        if (PreferenceStore.getBooleanOr(AppContext.getAppContext(), "key_show_temp_offer", false)) {
            ((FeatureVideoViews) binding).discountView.showTempOffer();
        }
    }

    @Override
    public void showCoinRecharge(String channel) {
        ((FeatureVideoViews) binding).mCoinRechargeView.show(channel);
    }

    @Override
    public void destroyView() {
        finish();
    }

    /**
     * Empty replies are dropped. A reply is sent only when the own profile and the partner are
     * both known, followed by a message statistic. Any non-empty reply turns the translate switch
     * tip preference off.
     */
    private final VideoChatInputDialog.ReplyListener replyListener = new VideoChatInputDialog.ReplyListener() {
        @Override
        public void onReply(String reply, @Nullable Serializable pendingMessage) {
            AnalyticsHelper.onEvent(AppContext.getAppContext(), "feature_video_send_message");
            if (!TextUtils.isEmpty(reply)) {
                if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null &&
                        videoController.getChatUser() != null) {
                    MessageSender.sendTextBetweenUsers(AppConfig2.getProfile().getUser(),
                            videoController.getChatUser(), reply);
                    MatchRepository.sendMessageStatistic(1,
                            videoController.getChatUser().getId(), false, reply, 1);
                }
                PreferenceStore.setBoolean(FeatureVideoChatActivity.this, "TRANSLATE_SWITCH_TIP_SHOW", Boolean.FALSE);
            }
        }
    };

    /**
     * Builds the input dialog once, attached to replyListener, then shows it.
     */
    private void openMessageInput() {
        if (chatInputHelper == null) {
            chatInputHelper = new VideoChatInputDialog();
            chatInputHelper.attach(this, replyListener);
        }
        chatInputHelper.showDefault();
    }

    @Override
    public void initMessageList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(1);
        layoutManager.setReverseLayout(false);
        ((FeatureVideoViews) binding).messageRecylerView.setLayoutManager(layoutManager);
        messageAdapter = new MessageAdapter(this, () -> {
            if (((FeatureVideoViews) binding).messageRecylerView != null) {
                scrollMessageToBottom();
            }
        });
        ((FeatureVideoViews) binding).messageRecylerView.setAdapter(messageAdapter);
        ((FeatureVideoViews) binding).messageRecylerView.setOuterClickListner(new NoInterruptClickRecyclerView.OnOuterClickListener() {
            @Override
            public void onOuterClick() {
                handleBackOrClose();
            }
        });
        translateStateRef = ChatDatabase.getReference2(10).child(roomId + "/translate_state");
        if (translator == null) {
            translator = new AudioTranslator(videoController.getChatUser(), roomId, this);
        }
        boolean switchTipShown = PreferenceStore.getBooleanOr(this, "audio_translate_switch_tip_has_show_video", false);
        ((FeatureVideoViews) binding).translateTip.setVisibility(switchTipShown ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setMatchingTip(boolean shown, String text) {
        if (isFinishing()) {
            return;
        }
        ((FeatureVideoViews) binding).matchingTip.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(text)) {
            ((FeatureVideoViews) binding).matchingTip.setText(text);
        }
    }

    @Override
    public void showMatchingState(boolean matching) {
        if (videoController.getChatUser() == null) {
            return;
        }
        ((FeatureVideoViews) binding).loadingLayout.setVisibility(matching ? View.VISIBLE : View.GONE);
        ((FeatureVideoViews) binding).matchDucccessLayout.setVisibility(matching ? View.GONE : View.VISIBLE);
        ((FeatureVideoViews) binding).matchingTip.setVisibility(matching ? View.GONE : View.VISIBLE);
        if (matching) {
            BlurTransformation blurTransformation = new BlurTransformation(this, 4);
            Glide.with(this)
                    .load(videoController.getChatUser().getPicture())
                    .apply(RequestOptions.bitmapTransform(blurTransformation).dontAnimate())
                    .into(((FeatureVideoViews) binding).loadingUserIcon);
            ((FeatureVideoViews) binding).loadingUserName.setText(videoController.getChatUser().getUsername());
        } else if (!localViewSized) {
            localViewSized = true;
            FrameLayout.LayoutParams localVideoLayoutParams = (FrameLayout.LayoutParams) ((FeatureVideoViews) binding).localVideoViewContainer.getLayoutParams();
            localVideoLayoutParams.width = ActivityLauncher.smallVideoWidth;
            localVideoLayoutParams.height = ActivityLauncher.smallVideoHeight;
            localVideoLayoutParams.setMarginEnd(ActivityLauncher.smallVideoMarginEnd);
            localVideoLayoutParams.bottomMargin = ActivityLauncher.smallVideoMarginBottom;
            ((FeatureVideoViews) binding).localVideoViewContainer.setLayoutParams(localVideoLayoutParams);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((FeatureVideoViews) binding).localVideoViewContainer.setOutlineProvider(new RoundOutlineProvider(getResources().getDimension(R.dimen.dp6)));
                ((FeatureVideoViews) binding).localVideoViewContainer.setClipToOutline(true);
            }
        }
    }

    @Override
    public String getPageName() {
        return "video_chat__feauture_activity";
    }
}

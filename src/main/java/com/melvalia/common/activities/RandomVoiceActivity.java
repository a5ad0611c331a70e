/*
 * Runs a random voice-chat screen. It reads the launch extras, then either queues for a random
 * partner or joins a given room, and switches the UI between a waiting state and a matched state.
 * All call state (remote uid, match type, room info, room config, mic and speaker) lives in a
 * RandomVoiceChatHelper taken from VideoCallManager and attached to this activity. The activity
 * implements the view callbacks its interfaces declare: connect state, call duration, free-time
 * and countdown cards, coin tip, translation and gifts. A remote uid of -1 means "not matched
 * yet", and most methods branch on it. EventBus events and CoinManager VIP listeners are
 * registered in initData and removed on page destroy.
 */
package com.melvalia.common.activities;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.bean.videochat.ConversationBean;
import com.melvalia.common.bean.videochat.GlobalGiftBean;
import com.melvalia.common.bean.videochat.RoomGiftBean;
import com.melvalia.common.bindviews.activityviews.RandomVoiceViews;
import com.melvalia.common.chat.NoInterruptClickRecyclerView;
import com.melvalia.common.view.gift.GiftBrowser;
import com.melvalia.common.view.gift.GiftHandler;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.calteria.app.ChatMessage;
import com.calteria.app.QueueResponse;
import androidx.core.content.res.ResourcesCompat;
import com.calteria.app.AppContext;
import com.calteria.app.User;
import com.google.gson.Gson;
import com.calteria.app.AppConfig2;
import com.calteria.app.RandomMatchData;
import com.calteria.app.PreferenceStore;
import androidx.annotation.Nullable;
import com.calteria.app.AudioTranslator;
import com.calteria.app.AppInitializer;
import com.calteria.app.CoinPurchaseLauncher;
import com.calteria.app.GiftReceivedHelper;
import com.calteria.app.EntranceEffect;
import com.calteria.app.RandomVoiceChatHelper;
import com.calteria.app.CoinManager;
import com.calteria.app.HomePageContract;
import com.calteria.app.SaleCoinsEvent;
import com.calteria.app.Logger2;
import com.calteria.app.DistanceFormatter;
import com.calteria.app.GiftBean;
import com.calteria.app.SpeechInitErrorEvent;
import com.calteria.app.TempOfferEvent;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.ChatDatabase;
import com.calteria.app.DensityUtils;
import com.calteria.app.CallStateListener;
import com.calteria.app.ActivityUtils;
import com.calteria.app.ProductManager;
import com.calteria.app.TimeUtils;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.CoinsUpdateEvent;
import com.calteria.app.MatchRepository;
import com.calteria.app.ActivityLauncher;
import com.calteria.app.BaseBindViewActivity;
import com.calteria.app.MessageAdapter;
import com.calteria.app.R;
import com.calteria.app.LottiePreviewLoader;
import com.calteria.app.RoomConfig;
import com.calteria.app.VideoCallManager;
import com.calteria.app.UserUtils;
import org.greenrobot.eventbus.Subscribe;
import com.calteria.app.GiftPriceInfo;
import com.calteria.app.RoomUserList;
import com.calteria.app.AccountManager;
import com.calteria.app.VideoChatView;
import com.calteria.app.ConfirmDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音随机
 */
public class RandomVoiceActivity extends BaseBindViewActivity<RandomVoiceViews> implements VideoChatView, HomePageContract, AudioTranslator.AudioTranslatorListener
        , CallStateListener {

    public static final String TAG = RandomVoiceActivity.class.getSimpleName();

    /**
     * Set by releaseCall, so onPageDestroy can skip releaseCall when it has already run.
     */
    public boolean isReleased;

    /**
     * Log tag for the conversation snapshots handled in onConversation.
     */
    public static final String CHILD_EVENT_TAG = "ChildEventListener";

    /**
     * Keys of the extras that launch writes and readIntentExtras reads back.
     */
    public static final String EXTRA_IS_JOIN = "extra_isjoin";
    public static final String EXTRA_DATAS = "EXTRA_DATAS";
    public static final String EXTRA_IS_USE_RANDOM_CARD = "extra_is_use_random_card";
    /**
     * Replaced in initData by the helper from VideoCallManager. Most view callbacks dereference it
     * without a null check, so they rely on initData having run first.
     */
    public RandomVoiceChatHelper callPresenter;
    /**
     * Stays null until initMessageList runs. refreshFromIntent treats null as "the matched UI has
     * not been built yet".
     */
    public MessageAdapter messageAdapter;
    /**
     * Full pixel height the coin tip grows to in showCoinsTip: 79dp, converted once with the
     * application context's density.
     */
    public int coinsTipHeight = DensityUtils.dp2px(AppContext.getContext(), 79);
    /**
     * True while a coin-tip height animator runs. A second showCoinsTip call then only updates the
     * text and does not start another animator.
     */
    public boolean coinsTipAnimating;

    /**
     * True when the activity was opened by createReturnBackIntent. No new match starts in that
     * case, and the UI is rebuilt from the helper's existing state.
     */
    public boolean isReturnBack;

    /**
     * Frame animation taken from the matchGift background. It is started in initData and stopped
     * in onDestroy.
     */
    public AnimationDrawable matchGiftAnimation;

    /**
     * giftPanelShown records the last requested panel state. giftAnimating blocks a second height
     * animator while one runs.
     */
    public boolean giftPanelShown;
    public boolean giftAnimating;
    /**
     * Set when a recharge reports resultCode 0. From then on, gift-send analytics report "2"
     * instead of "1".
     */
    public boolean rechargeSucceeded;
    /**
     * Latest snapshots for the remote user and for this user. Entrance effects wait until both are
     * non-null.
     */
    public ConversationBean otherConversation;
    public ConversationBean selfConversation;

    /**
     * 进场动画只获取一次
     */
    public boolean entranceEffectPlayed = false;

    /**
     * Once true, highlightCountdown does nothing. This class never sets it back to false.
     */
    public boolean femaleCardAnimated;
    /**
     * True from the moment a gift request is sent until its callback runs, so further send taps
     * are dropped.
     */
    public boolean sendingGift = false;

    /**
     * Both dialogs are built on first use and reused after that.
     */
    public ConfirmDialog userEndDialog;
    public ConfirmDialog hostEndDialog;

    /**
     * Created once in initMessageList and released in releaseCall.
     */
    public AudioTranslator translator;
    /**
     * Points to the "<roomNumber>/translate_state" node. Each user writes 1 or 0 under a child
     * named by their own user id.
     */
    public DatabaseReference translateStateRef;
    /**
     * Mirrors the last onAudioTranslateChanged value. It is also cleared when speech recognition
     * fails to start.
     */
    public boolean audioTranslateOn;
    /**
     * True means queue for a random partner. False means join the room described by the helper's
     * room number and room info.
     */
    public boolean isJoin;
    /**
     * Room key from RandomMatchData. joinRoom receives it on the non-queue path.
     */
    public String roomKey;

    /**
     * Kept as a field because startMatching hands MatchRepository only a WeakReference to it. The field
     * keeps the listener reachable for as long as the activity lives. Every outcome except code
     * 200 ends in hangUp.
     */
    public MatchRepository.ResultCallback2<QueueResponse> videoQueueListener = new MatchRepository.ResultCallback2<QueueResponse>() {
        @Override
        public void onResult(boolean success, QueueResponse data) {
            // Handles the queue reply. Code 200 configures the room, codes 202 and 203 and any
            // other code end the call, and 203 also opens the coin purchase screen.
            Logger2.d(TAG, " iNetAddvideoQueueOuterListner  data : " + data);
            if (success && data != null) {
                // 202 is a refusal. Comparing the refused user id with our own id picks the toast:
                // self refused versus the other side refused.
                if (data.getCode() == 202) {
                    if (data.getDeniedUserId() == UserUtils.getUserId()) {
                        Toast.makeText(getApplicationContext(), R.string.video_denied_self, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.video_denied_other, Toast.LENGTH_LONG).show();
                    }
                    if (getPresenter(RandomVoiceActivity.this) != null) {
                        getPresenter(RandomVoiceActivity.this).endCall(UserUtils.getUserId());
                    }
                } else if (data.getCode() == 200) {
                    // 排队成功
                    RoomConfig roomConfigVo = data.getRoomConfig();
                    // The room config and its match range are stored on the helper before the user
                    // list and coins below are read from the same config.
                    if (getPresenter(RandomVoiceActivity.this) != null) {
                        getPresenter(RandomVoiceActivity.this).setRoomConfig(roomConfigVo);
                        getPresenter(RandomVoiceActivity.this).setMatchRange(roomConfigVo.getMatchRange());
                    }

                    // The video card is marked active only when the config lists at least one room
                    // user. A null or empty list marks it inactive.
                    ArrayList<RoomUserList.RoomUser> userList = roomConfigVo.getRoomUsers();
                    if (userList != null && userList.size() > 0) {
                        getPresenter(RandomVoiceActivity.this).setVideoCardActive(true);
                    } else {
                        getPresenter(RandomVoiceActivity.this).setVideoCardActive(false);
                    }

                    // The config's coins value is stored through setVideoCardStatus only when it
                    // differs from getCurrentUserRank.
                    if (roomConfigVo.getCoins() != UserUtils.getCurrentUserRank()) {
                        UserUtils.setVideoCardStatus(roomConfigVo.getCoins());
                    }
                } else if (data.getCode() == 203) {
                    // 203 opens the coin purchase screen. VIP users get the single option 408.
                    // Other users get 101, 410 and 408.
                    if (CoinManager.getInstance().isVip()) {
                        CoinPurchaseLauncher.launch(RandomVoiceActivity.this, "coin_random_video_more_ways", 408);
                    } else {
                        CoinPurchaseLauncher.launch(RandomVoiceActivity.this, "coin_random_video_more_ways", 101, 410, 408);
                    }
                    if (getPresenter(RandomVoiceActivity.this) != null) {
                        getPresenter(RandomVoiceActivity.this).endCall(UserUtils.getUserId());
                    }
                } else {
                    // Any other code counts as a network error and ends the call the same way.
                    Toast.makeText(getApplicationContext(), R.string.net_error_tip, Toast.LENGTH_LONG).show();
                    if (getPresenter(RandomVoiceActivity.this) != null) {
                        getPresenter(RandomVoiceActivity.this).endCall(UserUtils.getUserId());
                    }
                }
            } else {
                // 失败
                Toast.makeText(getApplicationContext(), R.string.net_error_tip, Toast.LENGTH_LONG).show();
                if (getPresenter(RandomVoiceActivity.this) != null) {
                    getPresenter(RandomVoiceActivity.this).endCall(UserUtils.getUserId());
                }
            }
        }
    };

    @Override
    public RandomVoiceViews createViews(View rootView, View.OnClickListener listener) {
        return new RandomVoiceViews(rootView, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_random_voice_layout;
    }

    @Override
    public void initData() {
        callPresenter = new RandomVoiceChatHelper();
        // The helper comes from VideoCallManager.ensureRenderer(3) and is cast. Everything below
        // reads and writes call state through this instance, which is how a return-back launch
        // sees an existing match.
        callPresenter = (RandomVoiceChatHelper) VideoCallManager.getInstance().ensureRenderer(3);
        callPresenter.attachView(this);

        readIntentExtras();

        bindSelfUserInfo();
        // Returning with uid != -1 means a partner is already connected. In that case the message
        // list is built here instead of waiting for a match.
        if (isReturnBack) {
            // 已经匹配到对面
            if (callPresenter.getUid() != -1) {
                // 恢复的是主播
                if (callPresenter.getMatchType() != UserUtils.getUserId()) {
                    // startMatching sets the match type to our own id only on the queue path. A
                    // different value means the room was joined rather than queued, and the host
                    // tip is shown.
                    setLivehostTipVisible(true);
                }
                setConnectState(false, true);
                initMessageList();
            } else {    // 还在匹配
                setConnectState(true, false);
            }
        } else {
            setConnectState(true, false);
        }

        mViews.discountView.setEntrance("entrance_coin_sale_random_voice_chat");
        mViews.discountView.setType(ProductManager.getInstance().getOfferType());

        // The cast assumes matchGift's background is an AnimationDrawable, as declared in the
        // layout.
        matchGiftAnimation = (AnimationDrawable) mViews.matchGift.getBackground();
        matchGiftAnimation.start();

        refreshGiftState();    //礼物相关

        // Paired with the two remove calls in releaseCall.
        CoinManager.getInstance().addVipStateListener(this);
        CoinManager.getInstance().addVipChangeListener(this);
        // EventBus refuses to register the same subscriber twice, so the check keeps a repeated
        // initData from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Keeps the display on while this layout is attached. onPageDestroy switches it off.
        mViews.otherUserInfoLayout.setKeepScreenOn(true);
        if (!isReturnBack) {
            startMatching(); // 开始匹配
            callPresenter.registerNetworkListener();
        }

        // These calls also push the values into the helper (muteLocalAudio,
        // setSoundEnabledAndApply), not just into the icons.
        setMicMuted(callPresenter.isMicMuted());
        setSpeakerphoneState(callPresenter.isSoundEnabled());

        // Binds the shared GiftHandler to this screen's gift overlay. The browser's sends go to
        // giftSendListener.
        GiftHandler.getInstance().bind(mViews.mGiftOverlay);
        mViews.mGiftBrowser.setOnSendGiftListener(giftSendListener);
        mViews.mRewardOverlay.setRewardMarginBottom(280);
        mViews.mRewardOverlay.setLuckyBottleBean(UserUtils.getLuckyBottleProcess());
    }

    private void bindSelfUserInfo() {
        // Runs only when a profile is loaded. Otherwise the self views keep their layout defaults.
        if (AppConfig2.getProfile() != null) {
            User user = AppConfig2.getProfile().getUser();

            // The same avatar goes into both the waiting-screen icon and the in-call self icon.
            // The user drawable is the placeholder and the error image.
            Glide.with(this).load(user.getPicture())
                    .apply(new RequestOptions().placeholder(R.drawable.user).error(R.drawable.user).dontAnimate())
                    .into(mViews.loadingUserIcon);
            Glide.with(this).load(user.getPicture())
                    .apply(new RequestOptions().placeholder(R.drawable.user).error(R.drawable.user).dontAnimate())
                    .into(mViews.userSelfIcon);

            mViews.selfName.setText(user.getUsername());
            mViews.selfCity.setText(user.getCity());
            Drawable drawable;
            // Only the exact string "male" gets the male styling. Any other value, including null,
            // falls through to the female icon and background.
            if ("male".equals(user.getGender())) {
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.call_icon_male, null);
                mViews.selfAgeGender.setBackgroundResource(R.drawable.feature_video_invite_age_male_bg);
            } else {
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.call_icon_female, null);
                mViews.selfAgeGender.setBackgroundResource(R.drawable.feature_video_invite_age_bg);
            }
            mViews.selfAgeGender.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mViews.selfAgeGender.setText(user.getAge() + "");
        }
    }

    /**
     * 读取相关数据
     */
    private void readIntentExtras() {
        // A return-back intent carries only its flag. The method returns early, and the helper
        // keeps the match settings from the earlier launch.
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        // 首先判断只是返回的
        isReturnBack = intent.getBooleanExtra("extra_is_return_back", false);
        if (isReturnBack) {
            return;
        }

        isJoin = intent.getBooleanExtra(EXTRA_IS_JOIN, false);

        boolean isUseRandomCard = intent.getBooleanExtra(EXTRA_IS_USE_RANDOM_CARD, false);
        callPresenter.setVideoCardActive(isUseRandomCard);
        RandomMatchData data = (RandomMatchData) intent.getSerializableExtra(EXTRA_DATAS);
        // When no RandomMatchData is present, gender, type and range stay as the helper had them,
        // and roomKey stays null.
        if (data != null) {
            callPresenter.setMatchGender(data.getGender());
            callPresenter.setMatchType(data.getMatchType());
            callPresenter.setMatchRange(data.getMatchRange());
            roomKey = data.getRoomKey();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Runs before super.onCreate, so it happens before anything the base class does during
        // creation.
        AppInitializer.init();
        super.onCreate(bundle);
    }

    @Override
    public void onResume() {
        // The helper is reattached on every resume to pair with onActivityPause. refreshFromIntent
        // then builds the matched UI if a match arrived while the list was not yet built.
        super.onResume();

        if (PreferenceStore.getBooleanOr(AppContext.getContext(), "key_show_temp_offer", false)) {
            mViews.discountView.showTempOffer();
        }

        if (callPresenter != null) {
            callPresenter.attachView(this);
        }

        refreshFromIntent();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (callPresenter != null) {
            callPresenter.onActivityPause();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshFromIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (matchGiftAnimation != null) {
            matchGiftAnimation.stop();
        }
    }

    /**
     * 更新数据
     */
    private void refreshFromIntent() {
        if (messageAdapter == null) {
            // 已经匹配到对面
            if (callPresenter != null && callPresenter.getUid() != -1) {
                // 恢复的是主播
                if (callPresenter.getMatchType() != UserUtils.getUserId()) {
                    setLivehostTipVisible(true);
                }
                setConnectState(false, true);
                // 绑定礼物界面
                setGiftPanelVisible(callPresenter.getUid() != -1);
                initMessageList();
                showUser(callPresenter.getRoomInfo());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saleCoinsShowEvent(final SaleCoinsEvent event) {
        mViews.discountView.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tempOfferAnimEvent(TempOfferEvent event) {
        if (PreferenceStore.getBooleanOr(AppContext.getContext(), "key_show_temp_offer", false)) {
            mViews.discountView.showTempOffer();
        }
    }


    // =========================  Background click start ===============================
    private boolean closeOverlays() {

        if (mViews.mCoinRechargeView.isPanelShown()) {
            mViews.mCoinRechargeView.hide();
            return true;
        }

        if (giftPanelShown) {
            animateGiftPanel(false);
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        if (closeOverlays()) return;
        if (callPresenter != null) {
            callPresenter.onActivityClosed(this);
        }
    }

    public static void startReturnBack(Context context) {
        Intent intent = createReturnBackIntent(context);
        context.startActivity(intent);
    }

    /**
     * 启动
     *
     * @param context context
     */
    public static void launch(Context context, RandomMatchData data, boolean isJoin, boolean isUseRandomCard) {
        if (!ActivityLauncher.isInCall()) {
            Intent intent = new Intent(context, RandomVoiceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_IS_JOIN, isJoin);
            intent.putExtra(EXTRA_IS_USE_RANDOM_CARD, isUseRandomCard);
            intent.putExtra(EXTRA_DATAS, data);
            context.startActivity(intent);
        } else {
            Toast.makeText(context.getApplicationContext(),
                    R.string.rtc_chat_tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the "come back to the running call" intent. It has no CLEAR_TOP and carries only the
     * return-back flag, so readIntentExtras skips all match extras.
     */
    public static Intent createReturnBackIntent(Context context) {
        Intent intent = new Intent(context, RandomVoiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_is_return_back", true);
        return intent;
    }

    // =========================  Background click end ===============================

    @Override
    public void onClick(View v) {
        // A click goes on only when TimeUtils.isFastClick() returns true. Otherwise it is ignored.
        if (!TimeUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.voice_close || id == R.id.cancel) {
            if (id == R.id.cancel) {
                AnalyticsHelper.logEvent(AppContext.getContext(), "random_voice_loading_cancle");
            } else {
                AnalyticsHelper.logEvent(AppContext.getContext(), "random_voice_close");
            }
            // Three cases. Matched by joining a room opens the host end dialog. Matched through
            // the queue opens the user end dialog. Not matched yet ends the call at once, with no
            // confirmation.
            boolean matched = callPresenter.getUid() != -1;
            if (matched && callPresenter.getMatchType() != UserUtils.getUserId()) { // 主播挂断事件
                showHostEndDialog();
            } else if (matched && callPresenter.getMatchType() == UserUtils.getUserId()) { // 用户挂断事件
                showUserEndDialog();
            } else {
                callPresenter.endCall(UserUtils.getUserId());
            }
        } else if (id == R.id.voice_speak || id == R.id.wait_voice_speak) {
            // The value is the new muted state. The analytics second value is "0" for the in-call
            // button and "1" for the waiting-screen button, and the third is "off" when muting.
            boolean localAudioMute = !callPresenter.isMicMuted();
            setMicMuted(localAudioMute);
            AnalyticsHelper.logEventValues(RandomVoiceActivity.this, "random_voice_speak_swith",
                    id == R.id.voice_speak ? "0" : "1",
                    localAudioMute ? "off" : "on");
        } else if (id == R.id.voice_highten || id == R.id.wait_voice_heighten) {
            // Same toggle pattern for the speaker. The third analytics value is "on" when the
            // speaker becomes enabled.
            boolean isSpeakerphone = !callPresenter.isSoundEnabled();
            setSpeakerphoneState(isSpeakerphone);
            AnalyticsHelper.logEventValues(RandomVoiceActivity.this, "random_voice_voice_highten_swith",
                    id == R.id.voice_highten ? "0" : "1",
                    isSpeakerphone ? "on" : "off");
        } else if (id == R.id.fl_gift) {
            animateGiftPanel(true);
            AnalyticsHelper.logEvent(this, "random_voice_gift_click");
        } else if (id == R.id.root_layout) {
            closeOverlays();
        } else if (id == R.id.coins_close) {
            showCoinsTip(false);
            AnalyticsHelper.logEvent(AppContext.getContext(), "random_voice_not_enough_coins_tip_close");
        } else if (id == R.id.coins_tip_layout) {
            mViews.mCoinRechargeView.show("entrance_coin_random_voice");
            // add for translate audio to text
        } else if (id == R.id.audio_to_text_translate) {
            // Translation can be toggled only after a match. The write asks for the opposite of
            // the current state (0 when on, 1 when off). audioTranslateOn itself changes only in
            // onAudioTranslateChanged.
            if (callPresenter.getUid() == -1) {
                return;
            }
            if (translateStateRef != null) {
                AnalyticsHelper.logEventValue(AppContext.getContext(), "audio_translate_switch",
                        audioTranslateOn ? " 0" : "1");
                translateStateRef.child(UserUtils.getUserId() + "")
                        .setValue(audioTranslateOn ? 0 : 1);
            }
            // Marks the switch tip as seen, so initMessageList keeps it hidden from now on.
            PreferenceStore.setBoolean(this, "audio_translate_switch_tip_has_show_audio", true);
            mViews.translateTip.setVisibility(View.GONE);
        }
    }

    private void animateGiftPanel(boolean show) {
        // The flag is set before the animating check, so it always holds the latest request. The
        // panel is made visible first, so its height can grow from zero.
        giftPanelShown = show;
        if (show) {
            mViews.mGiftBrowser.setVisibility(View.VISIBLE);
        }

        if (giftAnimating) return;
        int[] location = new int[2];
        mViews.distantLayout.getLocationOnScreen(location);
        // Animates the panel height between 0 and 240dp over 400ms. For example, at fraction 0.5
        // the height is 120dp in pixels, both when opening and when closing.
        int height = DensityUtils.dp2px(AppContext.getContext(), 240);

        giftAnimating = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(400);
        animator.addUpdateListener(valueAnimator -> {
            if (mViews.mGiftBrowser == null) return;

            float value = valueAnimator.getAnimatedFraction();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mViews.mGiftBrowser.getLayoutParams();
            if (show) {
                lp.height = (int) (height * value);
            } else {
                lp.height = (int) (height * (1 - value));
            }
            mViews.mGiftBrowser.setLayoutParams(lp);

            // The animated fraction reaches exactly 1 only on the last frame. That frame clears
            // the busy flag and, when closing, hides the panel.
            if (value == 1) {
                giftAnimating = false;
                if (!show) {
                    mViews.mGiftBrowser.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }

    private void showHostEndDialog() {
        // Built once. The isShowing check keeps a second tap from stacking another copy.
        // Confirming ends the call unless the activity is already finishing, and cancelling only
        // dismisses.
        if (hostEndDialog == null) {
            hostEndDialog = new ConfirmDialog.ConfirmDialogBuilder(this)
                    .setTitle(getString(R.string.host_end_video_confirm_title))
                    .setContent(getString(R.string.host_end_video_confirm_content))
                    .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            if (isFinishing()) {
                                return;
                            }
                            // HOST STOP CALL
                            callPresenter.endCall(UserUtils.getUserId());
                        }

                        @Override
                        public void onCancel() {
                            if (isFinishing()) {
                                return;
                            }
                        }
                    }).build();
        }
        if (hostEndDialog.isShowing()) {
            return;
        }
        hostEndDialog.show();
    }

    private void showUserEndDialog() {
        // Same lazy, single-instance pattern as the host dialog, but with a title only. Confirming
        // ends the call.
        if (userEndDialog == null) {
            userEndDialog = new ConfirmDialog.ConfirmDialogBuilder(this)
                    .setTitle(getString(R.string.user_end_video_confirm_title))
                    .setContent(null)
                    .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            if (isFinishing()) {
                                return;
                            }
                            // USER STOP CALL
                            callPresenter.endCall(UserUtils.getUserId());
                        }

                        @Override
                        public void onCancel() {
                            if (isFinishing()) {
                                return;
                            }
                        }
                    }).build();
        }
        if (userEndDialog.isShowing()) {
            return;
        }
        userEndDialog.show();
    }

    //=========================  Messages =========================

    /**
     * 初始化消息列表
     */
    @Override
    public void initMessageList() {

        if (isFinishing()) {
            return;
        }
        if (callPresenter == null) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(1);
        manager.setReverseLayout(false);
        mViews.messageRecylerView.setLayoutManager(manager);
        messageAdapter = new MessageAdapter(this, () -> {
            if (mViews.messageRecylerView != null) {
                scrollMessagesToBottom();
            }
        });
        mViews.messageRecylerView.setAdapter(messageAdapter);
        // A tap on empty space in the list closes the same overlays as a tap on the root layout.
        mViews.messageRecylerView.setOuterClickListner(new NoInterruptClickRecyclerView.OnOuterClickListener() {
            @Override
            public void onOuterClick() {
                RandomVoiceActivity.this.closeOverlays();
            }
        });

        // add for translate audio to text
        // 初始化翻译开关
        translateStateRef = ChatDatabase.getReference2(10)
                .child(callPresenter.getRoomNumber() + "/translate_state");
        // 初始化翻译
        if (translator == null) {
            // Created only once, so a second initMessageList call keeps the existing translator
            // and its listener.
            translator = new AudioTranslator(callPresenter.getRoomInfo(), callPresenter.getRoomNumber(), this);
        }
        // 第一次，显示 开关提示按钮信息
        boolean hasShow = PreferenceStore.getBooleanOr(this, "audio_translate_switch_tip_has_show_audio", false);
        mViews.translateTip.setVisibility(hasShow ? View.GONE : View.VISIBLE);
    }

    public void scrollMessagesToBottom() {
        if (mViews.messageRecylerView != null) {
            // Posted so the scroll runs after the list has laid out any item just added. The
            // target is the last index, getMessageCount() - 1.
            mViews.messageRecylerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mViews.messageRecylerView != null) {
                        mViews.messageRecylerView.smoothScrollToPosition(getMessageAdapter(RandomVoiceActivity.this).getMessageCount() - 1);
                    }
                }
            });
        }
    }

    @Override
    public void onSendMessage(ChatMessage message) {
        if (isFinishing()) {
            return;
        }
        messageAdapter.addMessage(message);
        scrollMessagesToBottom();
    }

    // ====================== interface start ======================== //
    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
        mViews.otherUserInfoLayout.setKeepScreenOn(false);
        EventBus.getDefault().unregister(this);
        if (mViews.mGiftBrowser != null) {
            mViews.mGiftBrowser.release();
        }
        if (mViews.threeLineWaterview != null) {
            mViews.threeLineWaterview.stopWave();
        }
        if (!isReleased) {
            releaseCall();
        }
        if (callPresenter != null) {
            callPresenter.onActivityDestroy();
        }
    }

    @Override
    public void releaseCall() {
        isReleased = true;
        if (mViews.threeLineWaterview != null) {
            mViews.threeLineWaterview.stopWave();
        }
        CoinManager.getInstance().removeVipStateListener(this);
        CoinManager.getInstance().removeVipChangeListener(this);
        // 停止audio 2 text
        if (translator != null) {
            translator.release();
        }
        if (messageAdapter != null) {
            messageAdapter.release();
        }
    }

    @Override
    public void setConnectState(boolean visiable, boolean isItemSelect) {
        if (mViews.next_loding_View == null) {
            return;
        }
        mViews.loadingLayout.setVisibility(isItemSelect ? View.GONE : View.VISIBLE);
        mViews.matchLayout.setVisibility(isItemSelect ? View.VISIBLE : View.GONE);

        mViews.next_loding_View.setVisibility(visiable ? View.VISIBLE : View.GONE);
        mViews.userOtherIcon.setVisibility(visiable ? View.GONE : View.VISIBLE);
        mViews.distantLayout.setVisibility(visiable ? View.INVISIBLE : View.VISIBLE);
        mViews.otherAgeGender.setVisibility(visiable ? View.GONE : View.VISIBLE);

        mViews.threeLineWaterview.setVisibility(visiable ? View.GONE : View.VISIBLE);

        mViews.rootLayout.setBackgroundResource(visiable ?
                R.drawable.voice_loading_img_bg : R.drawable.voice_img_bg);

        mViews.voiceCallDuration.setVisibility(visiable ? View.GONE : View.VISIBLE);

        // While searching, the partner's name and city show dashes and the wave stops. Once
        // connected, the spinner stops and the wave starts.
        if (visiable) {
            mViews.otherName.setText("-----");
            mViews.otherCity.setText("---");
            mViews.next_loding_View.start();
            mViews.threeLineWaterview.stopWave();
        } else {
            mViews.next_loding_View.stop();
            mViews.threeLineWaterview.startWave();
        }
    }

    // add for translate audio to text
    @Override
    public void onTranslateResult(boolean open) {
        if (isFinishing()) {
            return;
        }
        if (mViews.audioTextTranslateIv == null) {
            return;
        }
        // Only switching on adds a message to the list, built from the remote user's room info and
        // the server time, with type value 3. Switching off adds nothing.
        if (open) {
            ChatMessage msg = new ChatMessage("",
                    callPresenter.getRoomInfo(),
                    " mUser.getPicture()",
                    callPresenter.getRoomInfo().getId(),
                    3,
                    AccountManager.getInstance().getServerTime());
            messageAdapter.addMessage(msg);
            scrollMessagesToBottom();
        }
    }

    // 语音识别初始化失败时关闭翻译
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speechToTextInitErrorEvent(SpeechInitErrorEvent event) {
        Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
        // Acts only if translation is on. It clears the flag and then writes 0 for our own user
        // id, so the shared state shows translation off.
        if (translateStateRef != null && audioTranslateOn) {
            audioTranslateOn = false;
            translateStateRef.child(UserUtils.getUserId() + "")
                    .setValue(audioTranslateOn ? 1 : 0);
        }
    }

    @Override
    public void onConversation(DataSnapshot snapshot) {
        Logger2.d(CHILD_EVENT_TAG, " mRoomConversationsEventChangeListener onChildAdded ");
        // A snapshot whose key equals our user id is our own entrance data. Any other key is taken
        // as the partner's.
        String key = snapshot.getKey();
        if (key == null) {
            Logger2.d(CHILD_EVENT_TAG, "RoomConversations  key == null");
            return;
        }
        if (key.equals(String.valueOf(UserUtils.getUserId()))) {
            Logger2.d(CHILD_EVENT_TAG, "RoomConversations  自己的特效 dataSnapshot = " + snapshot.toString());
            selfConversation = snapshot.getValue(ConversationBean.class);
            if (selfConversation != null) {
                // The preference is written only while it is still false. It becomes true when
                // video_times is 1 and then stays true.
                if (!PreferenceStore.getBooleanOr(AppContext.getContext(), "entrance_effect_dialog", false)) {
                    PreferenceStore.setBoolean(AppContext.getContext(), "entrance_effect_dialog",
                            selfConversation.getVideo_times() == 1);
                }
            }
        } else {
            Logger2.d(CHILD_EVENT_TAG, "RoomConversations  对方的特效 dataSnapshot = " + snapshot.toString());
            otherConversation = snapshot.getValue(ConversationBean.class);
        }
        handleConversationChange();
    }

    @Override
    public void handleConversationChange() {

        // Plays the entrance effects once per activity, and only when the screen is alive, a
        // partner is matched, and both snapshots have arrived.
        if (ActivityUtils.isActivityDead(this)) {
            Logger2.d(TAG, "handleConversationChange  ActivityUtils.isDead(this)");
            return;
        }
        if (callPresenter.getUid() == -1) {
            Logger2.d(TAG, "handleConversationChange  isRemoteInvaild()  == -1");
            return;
        }
        if (selfConversation != null && otherConversation != null) {
            if (entranceEffectPlayed) {
                Logger2.d(TAG, "handleConversationChange  进场特效，已经播放过一次进场特效了");
                return;
            }

            Logger2.d(TAG, "handleConversationChange  双方的会话信息都拿到了");
            playEntranceEffects();
            entranceEffectPlayed = true;
        } else {
            Logger2.d(TAG, "handleConversationChange  还有一方的会话信息没有拿到");
        }
    }

    private void playEntranceEffects() {

        boolean playedSelfEntranceEffect = false;
        // 先给自己播特效
        if (UserUtils.isEntryEffectValid(selfConversation)) {

            Logger2.d(TAG, "自己的进场特效有效");
            playedSelfEntranceEffect = true;

            AppContext.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || selfConversation == null) {
                        return;
                    }
                    EntranceEffect effectBean = LottiePreviewLoader.getInstance().getAnimations().get(selfConversation.getEntry_effect_id());
                    if (effectBean != null) {

                        Logger2.d(TAG, "找到自己的进场特效，id = " + effectBean.getId() + "开始加载");
                        mViews.mEntranceEffectView.setName(UserUtils.getCurrentUserNickname())
                                .showName("" + effectBean.getId());

                    } else {
                        Logger2.d(TAG, "对方的进场特效 找不到 id 对应的特效，id = " + selfConversation.getEntry_effect_id());
                    }
                }
            }, 500);

        } else {
            Logger2.d(TAG, "自己的进场特效过期了");
        }

        // 自己的特效播放时，对方的特效显示在下方
        if (UserUtils.isEntryEffectValid(otherConversation)) {
            Logger2.d(TAG, "对方的进场特效有效");

            // A copy of the flag, because the anonymous Runnable below can capture only
            // effectively final locals.
            boolean finalPlayedSelfEntranceEffect = playedSelfEntranceEffect;
            AppContext.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || otherConversation == null) {
                        return;
                    }
                    EntranceEffect effectBean = LottiePreviewLoader.getInstance().getAnimations().get(otherConversation.getEntry_effect_id());
                    if (effectBean != null) {

                        Logger2.d(TAG, "找到对方的进场特效，id = " + effectBean.getId() + "开始加载");
                        (!finalPlayedSelfEntranceEffect ? mViews.mEntranceEffectView : mViews.mEntranceEffectViewBottom)
                                .setName(getPresenter(RandomVoiceActivity.this).getRoomInfo().getUsername())
                                .showName("" + effectBean.getId());
                    } else {
                        Logger2.d(TAG, "对方的进场特效 找不到 id 对应的特效，id = " + otherConversation.getEntry_effect_id());
                    }
                }
            }, 500);

        } else {
            Logger2.d(TAG, "对方的进场特效过期了");
        }
    }

    // ====================== interface end ======================== //

    @Override
    public void updateDuration(String time) {
        // Shows the elapsed-time text as given. It is ignored once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        mViews.voiceCallDuration.setText(time);
    }

    @Override
    public void setMicMuted(boolean muted) {
        if (isFinishing()) {
            return;
        }
        // Selected means the mic is live. The in-call and waiting-screen buttons are both updated,
        // so either screen shows the same state.
        mViews.voiceSpeak.setSelected(!muted);
        mViews.voiceSpeak.setImageResource(!muted ?
                R.drawable.voice_icon_mic_on : R.drawable.voice_icon_mic_off);
        mViews.waitVoiceSpeak.setSelected(!muted);
        mViews.waitVoiceSpeak.setImageResource(!muted ?
                R.drawable.wait_icon_mic_on : R.drawable.wait_icon_mic_off);

        Logger2.d(TAG, "muteLocalAudioStream(localAudioMute) :localAudioMute " + muted);
        callPresenter.muteLocalAudio(muted);
    }

    @Override
    public void setSpeakerphoneState(boolean enableSpeakType) {
        if (isFinishing()) {
            return;
        }
        // Both speaker buttons show the same state, and the helper then applies the change to the
        // audio route.
        mViews.voiceHighten.setSelected(enableSpeakType);
        mViews.voiceHighten.setImageResource(enableSpeakType ?
                R.drawable.voice_icon_speaker_on : R.drawable.voice_icon_speaker_off);
        mViews.waitVoiceHeighten.setSelected(enableSpeakType);

        mViews.waitVoiceHeighten.setImageResource(enableSpeakType ?
                R.drawable.wait_icon_speaker_on : R.drawable.wait_icon_speaker_off);

        Logger2.d(TAG, "setEnableSpeakerphone(isSpeakerphone) :isSpeakerphone " + enableSpeakType);
        callPresenter.setSoundEnabledAndApply(enableSpeakType);
    }

    @Override
    public void showRechargeDialog(String tagType) {
        mViews.mCoinRechargeView.show(tagType);
    }

    @Override
    public void showFreeTimeTip(boolean visible, String time) {
        if (isFinishing()) {
            return;
        }
        // The time text is set even when visible is false, so the next show starts with the latest
        // value.
        mViews.maleRandomCardLeftTimeTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        mViews.maleRandomCardLeftTimeTv.setText(time);
    }

    @Override
    public void setVoiceHightenEnabled(boolean enabled) {
        if (isFinishing()) {
            return;
        }
        // Disabling also forces the speaker off, and it dims both buttons to 30% alpha. Enabling
        // restores full alpha and turns the speaker on.
        if (enabled) {
            mViews.voiceHighten.setEnabled(true);
            mViews.voiceHighten.setAlpha(1f);
            mViews.waitVoiceHeighten.setEnabled(true);
            mViews.waitVoiceHeighten.setAlpha(1f);
            setSpeakerphoneState(true);
        } else {
            mViews.voiceHighten.setEnabled(false);
            mViews.voiceHighten.setAlpha(0.3f);
            mViews.waitVoiceHeighten.setEnabled(false);
            mViews.waitVoiceHeighten.setAlpha(0.3f);
            setSpeakerphoneState(false);
        }
    }

    /**
     * A call timer starts from zero: no card countdown animation of an earlier state keeps running.
     */
    @Override
    public void onTimerStarted() {
        stopMaleCardAnimation();
        stopFemaleCardAnimation();
    }

    @Override
    public void setLivehostTipVisible(boolean visible) {
        if (isFinishing()) {
            return;
        }
        mViews.livehostTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFreeTimeTipVisible(boolean visible) {
        if (isFinishing()) {
            return;
        }
        mViews.maleRandomCardLeftlayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isMaleCardVisible() {
        if (isFinishing()) {
            return false;
        }
        // Reports the layout's own visibility, which setFreeTimeTipVisible controls. It returns
        // false once finishing.
        return mViews.maleRandomCardLeftlayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void playMaleCardPulse() {
        if (isFinishing()) {
            return;
        }
        // Scales 1 → 0.5 → 1 over 1500ms. A repeat count of 6 means 7 runs, about 10.5 seconds in
        // total.
        PropertyValuesHolder animatorScaleX = PropertyValuesHolder.ofFloat("ScaleX", 1.0f, 0.5f, 1.0f);
        PropertyValuesHolder animatorScaleY = PropertyValuesHolder.ofFloat("ScaleY", 1.0f, 0.5f, 1.0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                mViews.maleRandomCardLeftTimeTv, animatorScaleX, animatorScaleY).setDuration(1500);

        animator.setRepeatCount(6);
        animator.start();
    }

    @Override
    public void stopMaleCardAnimation() {
        if (isFinishing()) {
            return;
        }
        mViews.maleRandomCardLeftTimeTv.clearAnimation();
    }

    @Override
    public void showCountdown(String time, int color) {
        if (isFinishing()) {
            return;
        }
        mViews.femaleRandomCardLeftTimeTv.setText(time);
        // The color is applied only when greater than zero. Zero or a negative value leaves the
        // current text color.
        if (color > 0) {
            mViews.femaleRandomCardLeftTimeTv.setTextColor(color);
        }
    }

    @Override
    public void setCountdownVisible(boolean visible) {
        if (isFinishing()) {
            return;
        }
        mViews.femaleRandomCardLeftlayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void highlightCountdown() {
        if (isFinishing()) {
            return;
        }
        // The first call pulses the countdown 1.2 → 0.7 → 1.0 for 11 runs of 1500ms, about 16.5
        // seconds, and vibrates for one second if the device has a vibrator.
        if (!femaleCardAnimated) {
            femaleCardAnimated = true;
            PropertyValuesHolder animatorScaleX = PropertyValuesHolder.ofFloat("ScaleX", 1.2f, 0.7f, 1.0f);
            PropertyValuesHolder animatorScaleY = PropertyValuesHolder.ofFloat("ScaleY", 1.2f, 0.7f, 1.0f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                    mViews.femaleRandomCardLeftTimeTv, animatorScaleX, animatorScaleY).setDuration(1500);

            animator.setRepeatCount(10);
            animator.start();

            Vibrator vibrator =
                    (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(1000);
            }
        }
    }

    @Override
    public void stopFemaleCardAnimation() {
        if (isFinishing()) {
            return;
        }
        mViews.femaleRandomCardLeftTimeTv.clearAnimation();
    }

    @Override
    public void showUser(final User d) {
        // A null user is ignored, and the partner views keep their current content.
        if (d == null) {
            return;
        }
        Glide.with(this).load(d.getPicture())
                .apply(new RequestOptions().placeholder(R.drawable.user).error(R.drawable.user).dontAnimate())
                .into(mViews.userOtherIcon);

        mViews.otherName.setText(d.getUsername());
        mViews.otherCity.setText(d.getCity());

        Drawable drawable;
        if ("male".equals(d.getGender())) {
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.call_icon_male, null);
            mViews.otherAgeGender.setBackgroundResource(R.drawable.feature_video_invite_age_male_bg);
        } else {
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.call_icon_female, null);
            mViews.otherAgeGender.setBackgroundResource(R.drawable.feature_video_invite_age_bg);
        }
        mViews.otherAgeGender.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mViews.otherAgeGender.setText(d.getAge() + "");

        String distance = DistanceFormatter.formatDistance(d.getDiscreteDistanceText());
        // An empty formatted distance makes the view INVISIBLE rather than GONE, so the layout
        // keeps its space.
        if (!TextUtils.isEmpty(distance)) {
            mViews.distanceTv.setVisibility(View.VISIBLE);
            mViews.distanceTv.setText(distance);
        } else {
            mViews.distanceTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAudioTranslateChanged(boolean displaySwitchBtn) {
        if (isFinishing()) {
            return;
        }
        // Requires messageAdapter, because the adapter is told whether to show translations.
        audioTranslateOn = displaySwitchBtn;
        messageAdapter.setTranslateEnabled(audioTranslateOn);
        mViews.audioTextTranslateIv.setImageResource(audioTranslateOn ? R.drawable.voice_icon_trans_on :
                R.drawable.voice_icon_trans_off);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onVipChanged(boolean isConnected, boolean isBadNet) {
    }

    @Override
    public void setGiftPanelVisible(boolean canSend) {
        if (isFinishing()) {
            return;
        }
        if (callPresenter != null && mViews.mGiftBrowser != null) {
            mViews.mGiftBrowser.setSendEnabled(canSend);
        }
    }

    //===================更新 COINS 信息============================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCoinsEventEvent(CoinsUpdateEvent event) {
        // Refreshes the coin figure shown in the gift browser, but only while the screen is alive
        // and a profile with a user is loaded.
        if (ActivityUtils.isActivityDead(this)) return;

        if (mViews.mGiftBrowser != null && AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            mViews.mGiftBrowser.setCostText(String.format(Locale.getDefault(), "%d", UserUtils.getCurrentUserRank()));
        }
    }

    private void refreshGiftState() {
        // Starts with the recharge panel hidden, sending enabled only when matched, and the
        // current coin figure shown.
        mViews.mCoinRechargeView.hide();
        setGiftPanelVisible(callPresenter.getUid() != -1);
        mViews.mGiftBrowser.setCostText(String.format(Locale.getDefault(), "%d", UserUtils.getCurrentUserRank()));
    }

    /**
     * Static accessors that the anonymous listeners call with this activity.
     */
    public static boolean isRechargeSucceeded(RandomVoiceActivity a) {
        return a.rechargeSucceeded;
    }

    public static MessageAdapter getMessageAdapter(RandomVoiceActivity a) {
        return a.messageAdapter;
    }

    public static RandomVoiceChatHelper getPresenter(RandomVoiceActivity a) {
        return a.callPresenter;
    }

    public static boolean isSendingGift(RandomVoiceActivity a) {
        return a.sendingGift;
    }

    public static boolean setSendingGift(RandomVoiceActivity a, boolean sending) {
        return a.sendingGift = sending;
    }

    public static boolean closeOverlaysOf(RandomVoiceActivity a) {
        return a.closeOverlays();
    }

    /**
     * 礼物监听
     */
    public final GiftBrowser.GiftSendListener giftSendListener = new GiftBrowser.GiftSendListener() {
        @Override
        public void onSendGift(GiftBean gift, int winMultiple) {
            if (isFinishing()) {
                return;
            }
            if (getPresenter(RandomVoiceActivity.this).getRoomInfo() == null || getPresenter(RandomVoiceActivity.this).getUid() < 0) {
                Logger2.log("对方的信息为空");
                return;
            }

            if (isSendingGift(RandomVoiceActivity.this)) {
                Logger2.w(TAG, "正在发送礼物");
                return;
            }
            if (TextUtils.isEmpty(getPresenter(RandomVoiceActivity.this).getChannelId())
                    || TextUtils.isEmpty(getPresenter(RandomVoiceActivity.this).getRoomNumber())) {
                Logger2.w(TAG, "频道信息不全");
            } else {

                AnalyticsHelper.logEventValue(AppContext.getContext(), "random_voice_send_gift",
                        isRechargeSucceeded(RandomVoiceActivity.this) ? "2" : "1");
                AnalyticsHelper.logEventValue(RandomVoiceActivity.this, "random_voice_click_gift_send", "" + gift.getId());
                int cost = Integer.parseInt(gift.getPrice()) * winMultiple;
                int currentCoins = UserUtils.getCurrentUserRank();
                boolean enoughCoins = (currentCoins - cost) >= 0;
                if (!enoughCoins) {
                    //余额不足，弹出充值面板
                    AnalyticsHelper.logEvent(RandomVoiceActivity.this, "random_click_gift_pop_recharge");
                    mViews.mCoinRechargeView.show("coin_feature_video_chat_gift");
                } else {
                    setSendingGift(RandomVoiceActivity.this, true);
                    // Sends a count of 1 to the partner's id. sendingGift is cleared in the
                    // callback whether or not the send succeeded.
                    MatchRepository.sendGift("" + getPresenter(RandomVoiceActivity.this).getRoomInfo().getId(),
                            gift.getId(), 1,
                            getPresenter(RandomVoiceActivity.this).getChannelId(),
                            getPresenter(RandomVoiceActivity.this).getRoomNumber(),
                            "4",
                            new MatchRepository.ResultCallback2<GiftPriceInfo>() {
                                @Override
                                public void onResult(boolean success, GiftPriceInfo priceInfo) {
                                    setSendingGift(RandomVoiceActivity.this, false);
                                    if (success) {
                                        if (mViews.mGiftBrowser == null) {
                                            return;
                                        }
                                        setSendingGift(RandomVoiceActivity.this, false);
                                        if (success) {

                                            AnalyticsHelper.logEvent(RandomVoiceActivity.this, "random_voice_click_gift_send_success");
                                            mViews.mGiftBrowser.setCostText(String.format(Locale.getDefault(), "%d", UserUtils.getCurrentUserRank()));

                                            // A success reply may carry lucky-bottle progress,
                                            // which replaces what the reward overlay shows.
                                            if (priceInfo != null) {
                                                mViews.mRewardOverlay.setLuckyBottleBean(priceInfo.getLuckyBottle());
                                            }
                                        }
                                    }
                                }
                            });
                }
            }
        }

        @Override
        public void onCoinsClick() {
            AnalyticsHelper.logEvent(RandomVoiceActivity.this, "random_voice_click_gift_coin_remain");
            mViews.mCoinRechargeView.show("entrance_coin_random_voice");
        }
    };


    @Override
    public void onGlobalGift(GlobalGiftBean bean) {
        Logger2.d("全区广播", "收到了全区礼物");
        // Global broadcast gifts go straight to the shared GiftReceivedHelper.
        GiftReceivedHelper.handleGlobalGift(bean);
    }

    @Override
    public void onRoomGift(RoomGiftBean roomGiftBean) {
        // The full gift bean is logged as JSON with Gson before it is handed to the shared helper.
        Logger2.i(TAG, "收到了礼物: " + new Gson().toJson(roomGiftBean));
        roomGiftBean.getReceiver_id();
        UserUtils.getUserId();
        GiftReceivedHelper.handleRoomGift(roomGiftBean);
    }


    @Override
    public void onVipStateChanged(int resultCode, String tag, int coins) {
        // Only resultCode 0 counts as a successful recharge. The tag decides which success event
        // is logged.
        if (resultCode == 0) {
            rechargeSucceeded = true;

            if (mViews.mCoinRechargeView != null) {
                if (mViews.mCoinRechargeView.isPanelShown()) {
                    mViews.mCoinRechargeView.hide();
                }
            }
            if ("entrance_coin_random_voice_chat_gift".equals(tag)) {
                // 从礼品栏充值
                AnalyticsHelper.logEventValue(this, "random_voice_click_gift_pop_recharge_success", "" + coins);
            } else if ("entrance_coin_random_voice_chat_coin_remain".equals(tag)) {
                AnalyticsHelper.logEventValue(this, "random_voice_click_gift_coin_remain_recharge_success", "" + coins);
            }

            // Both steps need coins strictly above the room's coinCost. For example, 60 coins with
            // a cost of 60 leaves the tip and the pending check unchanged.
            if (callPresenter != null && callPresenter.getRoomConfig() != null &&
                    UserUtils.getCurrentUserRank() > callPresenter.getRoomConfig().getCoinCost()) {
                showCoinsTip(false);
            }


            if (callPresenter != null && callPresenter.getRoomConfig() != null &&
                    UserUtils.getCurrentUserRank() > callPresenter.getRoomConfig().getCoinCost()) {
                callPresenter.setCoinCheckPending(false);
            }
        }
    }


    public void startMatching() {
        // With no network, the call ends at once. The queue path shows the loading layout, marks
        // the match type as our own id, and queues through a WeakReference to videoQueueListener.
        // The join path needs a room number and room info, and otherwise does nothing.
        if (!MatchRepository.isNetworkAvailable(this)) {
            Toast.makeText(getApplicationContext(), R.string.net_error_tip,
                    Toast.LENGTH_SHORT).show();
            callPresenter.endCall(UserUtils.getUserId());
            return;
        }

        if (isJoin) {
            mViews.loadingLayout.setVisibility(View.VISIBLE);
            mViews.matchLayout.setVisibility(View.GONE);
            callPresenter.subscribeMatchSuccess();
            callPresenter.setMatchType(UserUtils.getUserId());
            MatchRepository.addVideoQueue(new WeakReference<>(videoQueueListener), "6",
                    callPresenter.isVideoCardActive());
        } else {
            if (!TextUtils.isEmpty(callPresenter.getRoomNumber()) && callPresenter.getRoomInfo() != null) {
                mViews.loadingLayout.setVisibility(View.GONE);
                mViews.matchLayout.setVisibility(View.VISIBLE);
                callPresenter.setMatchType(callPresenter.getRoomInfo().getId());
                callPresenter.joinRoom(roomKey, callPresenter.getRoomNumber());
            }
        }
    }

    @Override
    public void showCoinsTip(boolean show) {
        if (null == mViews.coinsTipLayout) {
            return;
        }
        if (null == callPresenter.getRoomConfig()) {
            return;
        }

        if (show) {
            // Seconds left in the current charge interval. With a card active, the free seconds
            // are subtracted first. For example, 130 seconds, 60 free and an interval of 60 give
            // 70 % 60 = 10 elapsed, so 50 remain. The tip text combines that value with
            // DEFAULT_MINUTES.
            int elapsedTime = callPresenter.getSeconds();
            if (callPresenter.isVideoCardActive()) {
                elapsedTime = callPresenter.getSeconds() - UserUtils.getFreeVideoSeconds();
            }
            int elapsed = elapsedTime % callPresenter.getRoomConfig().getCostInterval();
            int timeRemaining = callPresenter.getRoomConfig().getCostInterval() - elapsed;
            mViews.coinsTipLayout.setVisibility(View.VISIBLE);
            mViews.coinsTip.setText(
                    getString(R.string.video_coins_tip, UserUtils.DEFAULT_MINUTES, timeRemaining));
        }

        if (coinsTipAnimating) return;

        coinsTipAnimating = true;

        // Grows or shrinks the tip between 0 and coinsTipHeight over 400ms. The last frame clears
        // the busy flag and, when hiding, sets the tip to GONE.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(400);
        animator.addUpdateListener(valueAnimator -> {
            if (mViews.coinsTipLayout == null) return;

            float value = (float) valueAnimator.getAnimatedFraction();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mViews.coinsTipLayout.getLayoutParams();
            if (show) {
                lp.height = (int) (coinsTipHeight * value);
            } else {
                lp.height = (int) (coinsTipHeight * (1 - value));
            }
            mViews.coinsTipLayout.setLayoutParams(lp);

            if (value == 1) {
                coinsTipAnimating = false;
                if (!show) {
                    mViews.coinsTipLayout.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }
}

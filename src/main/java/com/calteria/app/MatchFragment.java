/*
 * Drives a swipeable stack of match cards. requestUsers fetches a batch through MatchRepository,
 * and updateCardView fills the adapter and chooses one of three screens: cards, the quota tip, or
 * no users. Card exits send like or dislike requests, and the shared coinCallback receives their
 * results. Super likes pass through interceptSuperlike and trySuperlike, which use a free card,
 * charge coins or open a purchase dialog; finishSuperlike and the guide callbacks then either fire
 * the top card or put it back. Counters such as rewindCount, cardPosition and superlikeSent are
 * plain fields updated by the swipe view's exit and rewind callbacks, so changes must keep them in
 * step.
 */
package com.calteria.app;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.home.HomeHost;
import com.android.customview.widgets.SwipeCardView.SwipeCardView;
import com.android.match.EachLikeMatchActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.bindviews.fragmentviews.HomeMatchViews;
import com.melvalia.common.view.guide.GuideViewHome;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页--配对界面
 */
public class MatchFragment extends BaseFragment<HomeMatchViews> implements HomePageContract, GuideViewHome.GuideListener {


    public static final String TAG = MatchFragment.class.getSimpleName();
    /**
     * Intent extra read in onActivityResult: the value "1" makes the top card perform a like, "3"
     * a dislike, and anything else is ignored.
     */
    public static final String ARGS_STATUS_KEY = "args_status";
    public static final String EACH_LIKED_TYPE = "EACH_LIKED";
    /**
     * These short codes have several uses: like types sent to MatchRepository, analytics labels,
     * and the status values compared in onActivityResult.
     */
    public static final String TYPE_CODE_1 = "1";
    public static final String TYPE_CODE_2 = "2";
    public static final String TYPE_CODE_3 = "3";
    public static final String TYPE_CODE_4 = "4";
    public static final String TYPE_CODE_5 = "5";


    //====================================变量=========================================
    public boolean firstResumed;
    /**
     * Set when the delayed purchase dialog in trySuperlike opens; resetPendingSwipe then puts the
     * top card back once and clears the flag.
     */
    public boolean pendingSwipeReset;
    /**
     * Current batch from the last successful fetch; requestUsers clears and refills it, and
     * cardPosition indexes into it.
     */
    public ArrayList<User> users = new ArrayList<>();
    public MatchCardAdapter cardAdapter;
    public User currentUser = null;
    /**
     * Holds the id of the last user in the batch, stored by onAdapterAboutToEmpty, or -1 once a
     * fetch starts; coinCallback.onLikeFinished compares it with the index it reports to decide
     * when to fetch the next batch.
     */
    public int pendingCardIndex;
    /**
     * Number of exits that can still be undone: onCardExited adds one, onCardRewound subtracts
     * one, and it returns to 0 when a new batch is shown, on retry and on destroy.
     */
    public int rewindCount = 0;
    /**
     * True while a fetch is in flight, so a second requestUsers(false) returns early until the
     * callback clears it.
     */
    public boolean requesting;
    public boolean hasLoaded;
    /**
     * When true, the quota button reloads cards instead of opening the coin store; dayRolloverTask
     * sets it after the day changes, and the quota tips clear it.
     */
    public boolean surpassPending = false;
    public boolean userVisible;
    /**
     * Text attached to the next super like; onGuideAction sets it, and onSuperlike sends it and
     * then empties it.
     */
    public String superlikeMessage;
    /**
     * Records whether the current attempt took the free path, so onCancel and onGuideHidden call
     * incrementVideoCardCounter only when it is set.
     */
    public boolean superlikeSent;
    public boolean superlikeFromSlide;
    /**
     * True when the current super like is paid in coins; passed to sendSuperLike and cleared after
     * each send or cancel.
     */
    public boolean superlikeCharged;
    public long lastTime; // 拉取数据的时间
    //配对卡牌的index
    public int cardPosition;
    /**
     * Set by requestUsers(true) to defer the next fetch until coinCallback sees the like for
     * pendingCardIndex finish; requestUsers(false) clears it.
     */
    public boolean refreshing;


    public static MatchFragment newInstance(Activity activity) {
        MatchFragment fragment = new MatchFragment();
        fragment.setActivity(activity);
        return fragment;
    }


    @Override
    public String getPageName() {
        return "home_normal_match";
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_match;
    }


    @Override
    public void initData() {


    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        loadUserIcon();
        // cardAdapter must exist before bindListeners, because onCardOffset and updateCardView
        // call into it.
        cardAdapter = new MatchCardAdapter(getSafeActivity(), presenter.swipeView);
        presenter.swipeView.setAdapter(cardAdapter);
        bindListeners();

    }

    @Override
    public void onRefresh() {
        // Fetches only until a batch has arrived and never while one is pending; onReload below
        // always fetches.
        if (!hasLoaded && !requesting) {
            loadUsers();
        }
    }


    @Override
    public void onReload() {
        loadUsers();
    }


    @Override
    public HomeMatchViews createPresenter(View view, View.OnClickListener clickListener) {
        return new HomeMatchViews(view, clickListener);
    }


    //===================================点击事件============================================


    private void bindListeners() {
        // Both registrations are undone in onDestroy; the EventBus one lets userUploadPictureEvent
        // reload the avatar.
        CoinManager.getInstance().addVipChangeListener(this);
        EventBus.getDefault().register(this);

        //撤回
        presenter.btn_reverse.setOnClickListener(v -> {
            AnalyticsTracker.onEvent(AppContext.get(), "match_revert");
            // rewindCount is 0 when no card has left the stack since the batch was shown, or when
            // every exit has already been rewound.
            if (rewindCount <= 0) {
                ToastUtils.showToast(AppContext.get(), getString(R.string.no_card_rewind));
                return;
            }
            RewardGuard.RewardCallback grantCallback = () -> {
                UserUtils.rewindTimes = UserUtils.rewindTimes + 1;
                presenter.swipeView.rewind();
            };
            // When tryShowReward returns false the rewind runs at once; otherwise grantCallback
            // performs the same two steps later.
            if (!RewardGuard.getInstance().tryShowReward(getSafeActivity(), grantCallback)) {
                UserUtils.rewindTimes = UserUtils.rewindTimes + 1;
                presenter.swipeView.rewind();
            }
        });

        //5换
        presenter.btn_five_fold.setOnClickListener(v -> {
            AnalyticsTracker.onEvent(AppContext.get(), "match_5_dispaly");
            // Taps are ignored while the countdown runs or the fragment is detached, and the
            // countdown starts only after unlockFiveFold calls back.
            if (!presenter.btn_five_fold.isRunning() && isAdded()) {
                FeatureGate.getInstance().unlockFiveFold(getSafeActivity(), () -> {
                    presenter.btn_five_fold.setTotal(UserUtils.getFiveTimesDisplayDuration());
                    presenter.btn_five_fold.startCountdown();
                });
            }
        });


        presenter.btn_super_like.setOnClickListener(v -> {
            AnalyticsTracker.onEventWithLabel(AppContext.get(), "click_super_like", TYPE_CODE_1);
            if (!MatchRepository.isNetworkAvailable(getSafeActivity())) {
                Toast.makeText(getSafeActivity().getApplicationContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!UserUtils.checkRandomVideoAllowed(getSafeActivity(), 1)) {
                AnalyticsTracker.onEventWithLabel(AppContext.get(), "USER_ACTIOON_PICTURECHECK_SHOW", TYPE_CODE_4);
                return;
            }
            // The return value is ignored here; only the drag path through interceptSuperlike uses
            // it.
            trySuperlike(false);
        });


        presenter.surpassUpgradeBtn.setOnClickListener(new View.OnClickListener() {
            //feeds流浏览次数到达上限后可继续观看提示
            @Override
            public void onClick(View v) {
                // surpassPending turns the quota button into a reload after the day changes;
                // otherwise the tap opens the coin store.
                if (surpassPending) {
                    setMatchingVisible(true);//开始动画
                    presenter.surpassCountLayout.setVisibility(View.GONE);
                    loadUsers();
                } else {
                    CoinPurchaseLauncher.launch(activity, "slide", 402);
                }
            }
        });

        presenter.netErrorRefleshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });

        //=========卡片一些操作回调===================
        presenter.swipeView.setOnItemClickListener((position, item) -> {
        });
        // Runs on each frame of a fling animation and shows one mask at full alpha: dislike or
        // like when neither super-like flag is set, otherwise super like.
        presenter.swipeView.setFlingAnimUpdateListner((superlikeFlag, superlikeMask, dislikeMask, varianceAnimator, norMoveSuperFlag) -> {
            float radio = varianceAnimator.getAnimatedFraction();
            if (presenter.swipeView == null) {
                return;
            }
            if (presenter.swipeView.getSelectedView() == null) {
                return;
            }
            if (!superlikeFlag && !superlikeMask) {
                if (dislikeMask) {
                    setMaskAlpha(false, false, true, 1 * 1f);
                } else {
                    setMaskAlpha(true, false, false, 1 * 1f);
                }
            } else {
                // The drag super-like event is sent only when the animation reaches fraction 1 and
                // norMoveSuperFlag is false.
                if (!norMoveSuperFlag && radio == 1) {
                    // 拖动超级喜欢
                    AnalyticsTracker.onEvent(AppContext.get(), "SWIP_TOP_SUPER_LIKE");
                }
                setMaskAlpha(false, true, false, 1 * 1f);
            }


        });
        presenter.swipeView.setFlingListener(new SwipeCardView.OnFlingListener() {
            @Override
            public boolean shouldBlockSuperlike(Object dataObject, boolean isPass, boolean isLike, boolean isMatch, boolean norMoveSuperFlag) {


                // Returning true keeps the card from leaving as a super like; norMoveSuperFlag is
                // passed on as fromSlide.
                return interceptSuperlike(norMoveSuperFlag);
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
                // Skipped while the activity is finishing, so no request is sent for a card
                // dropped during teardown.
                if (getSafeActivity() != null && getSafeActivity().isFinishing()) {
                    return;
                }
                // ColorResolver.isReversed() swaps the codes: a left exit normally sends type 1
                // and sends type 3 when reversed, and onRightCardExit does the opposite.
                if (ColorResolver.isReversed()) {
                    currentUser = (User) dataObject;
                    MatchRepository.sendLikeWithFlags(currentUser.getId(), TYPE_CODE_3, false, false, false, coinCallback);
                    onFling();
                } else {
                    currentUser = (User) dataObject;
                    MatchRepository.sendLikeWithFlags(currentUser.getId(), TYPE_CODE_1, false, false, false, coinCallback);
                    onFling();
                }
            }

            @Override
            public void onSuperlike(Object dataObject) {
                currentUser = (User) dataObject;
                //发送喜欢
                MatchRepository.sendSuperLike(currentUser.getId(), TYPE_CODE_2, superlikeMessage, superlikeCharged, false, coinCallback);
                onFling();
                superlikeMessage = "";
                superlikeCharged = false;
            }

            @Override
            public void onCardSelected(Object dataObject) {

            }

            @Override
            public void onScroll(float position) {
                applySwipeProgress(position);

            }

            @Override
            public void onCardOffset(float offset) {
                presenter.card_num.setTranslationY(offset);
                cardAdapter.setTopOffset(offset);

            }

            @Override
            public void onRightCardExit(Object dataObject) {
                if (getSafeActivity() != null && getSafeActivity().isFinishing()) {
                    return;
                }
                if (ColorResolver.isReversed()) {
                    currentUser = (User) dataObject;
                    MatchRepository.sendLikeWithFlags(currentUser.getId(), TYPE_CODE_1, false, false, false, coinCallback);
                    onFling();
                } else {
                    currentUser = (User) dataObject;
                    MatchRepository.sendLikeWithFlags(currentUser.getId(), TYPE_CODE_3, false, false, false, coinCallback);
                    onFling();
                }


            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
                if (users != null && users.size() > 0) {
                    // The last user's id marks which like completion should trigger the next fetch
                    // in coinCallback.onLikeFinished.
                    pendingCardIndex = users.get(users.size() - 1).getId();
                }
                onCardsExhausted();


            }

            @Override
            public void onCardRewound(SwipeCardView.FlingState flingState, Object dataObject, int remainingAdapterCount) {
                User userInfo = (User) dataObject;
                // Same position formula as onCardExited: 10 users with 8 left in the adapter give
                // cardPosition 2 and progress text for card 3.
                cardPosition = (users.size() - remainingAdapterCount);
                presenter.card_num.setText(UserUtils.getCardProgressText(users.size() - remainingAdapterCount + 1));
                MatchRepository.fetchRoomInfo(String.valueOf(userInfo.getId()));
                rewindCount--;

            }

            @Override
            public void onCardExited(int cardOffset) {
                if (presenter.card_num == null) {
                    return;
                }
                // With 10 users and cardOffset 7, cardPosition is 3 and the progress text shows
                // card 4. At cardOffset 0, cardPosition equals users.size(), so the visitor lookup
                // below is skipped to keep users.get in range.
                cardPosition = (users.size() - cardOffset);
                rewindCount++;
                presenter.card_num.setText(UserUtils.getCardProgressText(users.size() - cardOffset + 1));
                AudioPlayer.getInstance().playSwipe();
                if (cardOffset != 0) {
                    PartyMediaManager.getInstance().showVisitor(users.get(cardPosition).getId(), presenter.visitorRomoteContainer, 1);
                }
            }
        });


    }


    // 返回 true 表示拦截本次超级喜欢
    private boolean interceptSuperlike(boolean fromSlide) {
        // Checks run in order: no network or a failed check blocks with feedback. Only a drag
        // reaches trySuperlike; with fromSlide false, passing both checks lets the super like
        // proceed.
        if (!MatchRepository.isNetworkAvailable(getSafeActivity())) {
            Toast.makeText(getSafeActivity().getApplicationContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (!UserUtils.checkRandomVideoAllowed(getSafeActivity(), 1)) {
            AnalyticsTracker.onEventWithLabel(AppContext.get(), "USER_ACTIOON_PICTURECHECK_SHOW", TYPE_CODE_1);
            return true;
        }
        if (fromSlide) {
            return trySuperlike(true);
        }
        return false;
    }

    /**
     * Returns false only when there is no session, or for a free superlike from a drag with
     * message tips off, which counts the free superlike as used first. Every other path returns true, so a
     * drag is blocked while dialogs or the store take over.
     */
    private boolean trySuperlike(boolean fromSlide) {
        if (AppConfig2.getProfile() == null) {
            return false;
        }
        superlikeFromSlide = fromSlide;
        User selfInfo = AppConfig2.getProfile().getUserInfo();
        // A positive free count takes the free path; otherwise the coin balance is compared with
        // getSuperLikeCost().
        double freeSuperlikeCount = UserUtils.getCardRemainCount(selfInfo);
        if (freeSuperlikeCount > 0) {
            boolean showTips = PreferenceStore.getBooleanOr(AppContext.get(), "superlike_message_tip", true);
            if (fromSlide && !showTips) {
                UserUtils.incrementVideoCardCounter();
                return false;
            }
            // Free path: finishSuperlike(true) sets superlikeSent, so a later cancel calls
            // incrementVideoCardCounter.
            finishSuperlike(true);
        } else {
            int currentCoins = UserUtils.getCurrentUserRank();
            if (currentCoins >= UserUtils.getSuperLikeCost()) { // 使用金币
                // Set before finishSuperlike so onSuperlike sends the super like as charged;
                // finishSuperlike's cancel paths clear it again.
                superlikeCharged = true;
                finishSuperlike(false);

                if (superlikeFromSlide) {
                    AnalyticsTracker.onEvent(AppContext.get(), "slide_superlike_touchmove");
                } else {
                    AnalyticsTracker.onEvent(AppContext.get(), "slide_superlike_click");
                }

                AnalyticsTracker.onEventWithLabel(AppContext.get(), "confirm_cost_spend_confirm", TYPE_CODE_3);
                AnalyticsTracker.onEventWithLabel(AppContext.get(), "superlike_cost_spend_confirm", TYPE_CODE_1);
            } else { // 金币不足，前往购买
                if (CoinManager.getInstance().isVip()) {
                    // VIP users get the improve-info dialog, whose action opens the coin store
                    // with request code 402.
                    DialogUtils.showImproveInfoDialog(getSafeActivity(), () -> CoinPurchaseLauncher.launch(getSafeActivity(), "coin_entrance_superlike", 402), "coin_entrance_superlike");
                } else {
                    Runnable pendingRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // VIP status is read again when the delayed runnable runs; a user who
                            // is VIP by then gets only a toast.
                            if (!CoinManager.getInstance().isVip()) {
                                Activity dialogActivity = getSafeActivity();
                                // launchForResult passes 100 or 101 depending on
                                // isAuthenticated(), and pendingSwipeReset asks resetPendingSwipe
                                // to put the dragged card back later.
                                DialogUtils.showImproveInfoDialog(dialogActivity, () -> CoinPurchaseLauncher.launchForResult(getSafeActivity(), "coin_entrance_superlike", UserUtils.isAuthenticated() ? 100 : 101
                                        , 402), "coin_entrance_superlike");
                                pendingSwipeReset = true;
                            } else {
                                Toast.makeText(getSafeActivity().getApplicationContext(), R.string.superlike_supass_count_tip, Toast.LENGTH_LONG).show();
                            }
                        }
                    };
                    // 滑动触发时延迟弹窗
                    long delayTime = fromSlide ? 200 : 0;
                    AppContext.postDelayed(pendingRunnable, delayTime);
                }
            }
        }
        return true;
    }


    /**
     * Does nothing when users is empty. superlikeSent mirrors isPay, so a later cancel in
     * onCancel or onGuideHidden counts the free superlike as used only in the true case.
     */
    public void finishSuperlike(boolean isPay) {
        //如果不弹出对话框，要告诉卡片view让它回家
        superlikeSent = isPay;
        // With tips on, the choice dialog decides. With tips off, the else branch does the same as
        // onCancel at once.
        if (users != null && users.size() > 0) {
            boolean showTips = PreferenceStore.getBooleanOr(AppContext.get(), "superlike_message_tip", true);
            if (showTips) {


                DialogUtils.showSuperlikeChoiceDialog(getSafeActivity(), new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Passes this fragment as the GuideListener, so onGuideAction or
                        // onGuideHidden finishes or undoes the attempt; a host that is not a
                        // HomeHost gets nothing.
                        if (getSafeActivity() instanceof HomeHost) {
                            ((HomeHost) getSafeActivity()).applyGuideListener(MatchFragment.this, isPay);
                        }
                    }

                    @Override
                    public void onCancel() {

                        // Cancel undoes the attempt: the card returns, the coin flag clears, and
                        // only a free-path attempt calls incrementVideoCardCounter.
                        presenter.swipeView.resetTopCard();
                        superlikeCharged = false;
                        if (isPay) {
                            UserUtils.incrementVideoCardCounter();
                            superlikeSent = false;
                        }
                    }
                });
            } else {
                presenter.swipeView.resetTopCard();
                superlikeCharged = false;
                if (isPay) {
                    UserUtils.incrementVideoCardCounter();
                    superlikeSent = false;
                }
            }
        }
    }

    @Override
    public void onVipChanged(boolean isPush, boolean from) {
        // firstResumed lets onCardsExhausted refetch right away for VIP users. The quota screen is
        // left here only for a push change while it is showing.
        firstResumed = true;
        if (presenter.surpassCountLayout != null &&
                presenter.surpassCountLayout.getVisibility() == View.VISIBLE && isPush) {
            setMatchingVisible(true);//滚动动画
            presenter.surpassCountLayout.setVisibility(View.GONE);
            loadUsers();
        }
    }


    public void retryLoad() {
        if (isAdded()) {
            // Every state layout is hidden and the searching view shown first, so updateCardView
            // or showNetError starts from a blank screen.
            presenter.netErrorLayout.setVisibility(View.GONE);
            presenter.usersCardLayout.setVisibility(View.GONE);
            setMatchingVisible(true);
            presenter.card_num.setVisibility(View.GONE);
            presenter.surpassCountLayout.setVisibility(View.GONE);
            presenter.noUserCardLayout.setVisibility(View.GONE);

            // The old batch's exits can no longer be rewound once a new batch is requested.
            rewindCount = 0;
            loadUsers();
        }
    }


    /**
     * 初始化用户头像
     */
    private void loadUserIcon() {
        if (AppConfig2.getProfile() == null) {
            return;
        }
        if (presenter.userIcon == null) {
            return;
        }
        User selfInfo = AppConfig2.getProfile().getUserInfo();
        if (selfInfo != null) {
            // Placeholder and error both use the default avatar, and dontAnimate disables Glide's
            // transition when the icon reloads after an upload event.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.user).error(R.drawable.user)
                    .dontAnimate();
            Glide.with(this).load(selfInfo.getPicture()).apply(options).into(presenter.userIcon);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userUploadPictureEvent(PictureUploadEvent event) {
        loadUserIcon();
    }


    @Override
    public void onGuideAction(String inputMsg, boolean isPay) {
        // The label reflects the previous superlikeMessage, which is read before inputMsg replaces
        // it.
        AnalyticsTracker.onEventWithLabel(AppContext.get(), "superlike_msg_edit_or_choose", UserUtils.isEditedMessage(superlikeMessage) ? TYPE_CODE_1 : "0");
        superlikeMessage = inputMsg;
        // cardPosition is checked because it equals users.size() after the last card exits.
        if (AppConfig2.getProfile() != null && cardPosition < users.size()) {
            MessageSender.sendTextBetweenUsers(AppConfig2.getProfile().getUserInfo(), users.get(cardPosition), superlikeMessage);
        }
        superlikeSent = isPay;
        // The top card flies out as the super like, which onSuperlike sends with this message.
        presenter.swipeView.performSuperlike();
    }


    @Override
    public void onGuideHidden(String inputMsg, Map<String, String> bindMap) {
        // The guide closed without sending: the card goes back, and a free-path attempt calls
        // incrementVideoCardCounter once before the flag is cleared.
        presenter.swipeView.resetTopCard();
        if (superlikeSent) {
            UserUtils.incrementVideoCardCounter();
            superlikeSent = false;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data can trigger an action on the top card.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String status = data.getStringExtra(ARGS_STATUS_KEY);
            if (TYPE_CODE_1.equals(status)) {
                presenter.swipeView.performLike();
            } else if (TYPE_CODE_3.equals(status)) {
                presenter.swipeView.performDislike();
            }
        }
    }

    @Override
    public void onDestroy() {
        rewindCount = 0;
        CoinManager.getInstance().removeVipChangeListener(this);
        EventBus.getDefault().unregister(this);
        RewardGuard.getInstance().release();
        // Removing the pending dayRolloverTask keeps it from touching presenter views after the
        // fragment is destroyed.
        AppContext.removeCallbacks(dayRolloverTask);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // startSearching animates only while matchingLayout is visible, so this resumes the
        // animation only on the searching screen.
        startSearching();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopSearching();
    }

    public void resetPendingSwipe() {
        if (presenter.swipeView != null && pendingSwipeReset) {
            // The flag is cleared whether or not the reset ran, so one purchase dialog leads to at
            // most one reset; exceptions from the view are printed and ignored.
            try {
                presenter.swipeView.resetTopCard();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pendingSwipeReset = false;
    }

    /**
     * 控制显示\隐藏
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // The visitor view is shown for the last card touched, and hidden along with the
            // search animation when the page leaves view.
            if (currentUser != null && presenter != null && presenter.visitorRomoteContainer != null) {
                PartyMediaManager.getInstance().showVisitor(currentUser.getId(), presenter.visitorRomoteContainer, 1);
            }
            startSearching();
        } else {
            PartyMediaManager.getInstance().hideVisitor();
            stopSearching();
        }
    }


    public ArrayList<User> getUsers() {
        return users;
    }

    // 跨天后： 观看广告按钮 文案又显示为 刷新推荐
    private void scheduleDayCheck(long now) {
        // lastTime keeps the server time of the fetch, and the old task is removed so only one
        // check is pending. A fetch at exactly 23:00:00 waits 3,601,000 ms, reaching one second
        // past midnight.
        lastTime = now;
        AppContext.removeCallbacks(dayRolloverTask);
        AppContext.postDelayed(dayRolloverTask, nextMidnight(now) - now);
    }

    public Runnable dayRolloverTask = new Runnable() {
        @Override
        public void run() {
            // Only the day-of-month fields of lastTime and the current server time are compared.
            Calendar last = Calendar.getInstance();
            last.setTimeInMillis(lastTime);
            int lastDay = last.get(Calendar.DAY_OF_MONTH);
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(AccountManager.getInstance().getServerTime());
            int nowDay = now.get(Calendar.DAY_OF_MONTH);
            if (nowDay != lastDay) {
                // 跨天后： 观看广告按钮 文案又显示为 刷新推荐
                if (presenter.surpassCountLayout != null && presenter.surpassCountLayout.getVisibility() == View.VISIBLE) {
                    presenter.surpassTipContent.setVisibility(View.GONE);
                    presenter.surpassTipTitle.setText(R.string.surpass_refresh_tip);
                    presenter.surpassUpgradeBtn.setText(R.string.surpass_refresh);
                    presenter.surpassUpgradeBtn.setVisibility(View.VISIBLE);
                    surpassPending = true;
                }
            }
        }
    };

    private long nextMidnight(long timeMillis) {
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(timeMillis);
        // Calendar normalises a day past the month's end, so 31 January 15:30 becomes 1 February
        // 00:00:01; the millisecond field stays as in the input.
        current.set(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH) + 1, 0, 0, 1);
        return current.getTimeInMillis();
    }


    private void onCardsExhausted() {
        // The quota screen is shown first. VIP users after onVipChanged, and any user with cards
        // left per hasCardLeft, hide it again and mark a deferred refetch; otherwise the tip
        // shows, with the upgrade button only for non-VIP users.
        presenter.card_num.setVisibility(View.GONE);
        presenter.usersCardLayout.setVisibility(View.GONE);
        setMatchingVisible(false);
        presenter.surpassCountLayout.setVisibility(View.VISIBLE);
        if (CoinManager.getInstance().isVip()) {
            if (firstResumed) {
                setMatchingVisible(true);
                presenter.surpassCountLayout.setVisibility(View.GONE);
                // requestUsers(true) does not fetch; it sets refreshing so
                // coinCallback.onLikeFinished loads when the like for pendingCardIndex completes.
                requestUsers(true);
            } else if (!UserUtils.hasCardLeft()) {
                presenter.surpassTipContent.setVisibility(View.VISIBLE);
                presenter.surpassTipContent.setText(R.string.surpass_tip_content_vip);
                presenter.surpassTipTitle.setText(R.string.surpass_tip_title);
                presenter.surpassUpgradeBtn.setVisibility(View.GONE);
                presenter.surpassUpgradeBtn.setText(R.string.surpass_upgrade);
                surpassPending = false;
            } else {
                setMatchingVisible(true);
                presenter.surpassCountLayout.setVisibility(View.GONE);
                requestUsers(true);
            }
        } else {
            if (!UserUtils.hasCardLeft()) {
                presenter.surpassTipContent.setVisibility(View.VISIBLE);
                presenter.surpassTipContent.setText(R.string.surpass_tip_content_notvip);
                presenter.surpassTipTitle.setText(R.string.surpass_tip_title);
                presenter.surpassUpgradeBtn.setVisibility(View.VISIBLE);
                presenter.surpassUpgradeBtn.setText(R.string.surpass_upgrade);
                surpassPending = false;
            } else {
                setMatchingVisible(true);
                presenter.surpassCountLayout.setVisibility(View.GONE);
                requestUsers(true);
            }
        }
    }

    private void requestUsers(boolean isRefresh) {
        refreshing = isRefresh;
        // A refresh request returns right after setting refreshing; only isRefresh false starts a
        // fetch, and only when none is in flight.
        if (requesting || isRefresh) {
            return;
        }
        requesting = true;
        // Reset so that no like completion matches until onAdapterAboutToEmpty stores the new
        // batch's last id.
        pendingCardIndex = -1;
        MatchRepository.fetchUsers((success, response) -> {
            // Results that arrive after the activity finishes are dropped.
            if (getSafeActivity() == null || getSafeActivity().isFinishing()) {
                return;
            }
            requesting = false;
            if (success) {
                hasLoaded = true;
                users.clear();
                boolean noNewUser = false;
                if (response != null) {
                    // Armed with server time so dayRolloverTask compares against the same clock it
                    // reads later.
                    scheduleDayCheck(AccountManager.getInstance().getServerTime());
                    UserUtils.usedCount = response.getMatchLimit();
                    UserUtils.skipCount = response.getMatchLimitExtra();
                    List<User> list = response.getUsers();
                    if (list != null && list.size() > 0) {
                        users.addAll(list);
                        // 显示5fold
                        if (presenter.btn_five_fold != null && !presenter.btn_five_fold.isRunning()) {
                            // Resumed only when not already running, so a countdown in progress is
                            // not overwritten by server values.
                            presenter.btn_five_fold.resumeCountdown(response.getFiveFoldTotal(), response.getFiveFoldCount());
                        }
                    }

                    // noNewUser is set only when the server reports 0 remaining and the batch is
                    // empty; an empty batch with more remaining shows the no-users screen instead.
                    if (response.getRemaining() == 0 && users.size() == 0) {
                        noNewUser = true;
                    }
                }
                updateCardView(noNewUser);
            } else {
                showNetError();
            }
        });
    }

    private void updateCardView(boolean noNewUser) {
        // 更新卡牌
        if (users.size() > 0) {
            presenter.usersCardLayout.setVisibility(View.VISIBLE);
            presenter.surpassCountLayout.setVisibility(View.GONE);
            setMatchingVisible(false);
            presenter.card_num.setVisibility(View.VISIBLE);
            // The first card counts as card 1, and cardPosition and rewindCount restart for the
            // new batch.
            presenter.card_num.setText(UserUtils.getCardProgressText(1));
            presenter.swipeView.setMaxVisible(3);
            presenter.swipeView.setMinStackInAdapter(1);
            cardPosition = 0;
            rewindCount = 0;
            presenter.swipeView.setTotalCount(users.size());
            cardAdapter.setData(users);

            currentUser = users.get(cardPosition);
            // The visitor view for the first card opens only while the page is visible;
            // setUserVisibleHint shows it later otherwise.
            if (userVisible) {
                PartyMediaManager.getInstance().showVisitor(currentUser.getId(), presenter.visitorRomoteContainer, 1);
            }
        } else if (noNewUser) { // 看完了最后一媒
            presenter.usersCardLayout.setVisibility(View.GONE);
            setMatchingVisible(false);
            presenter.card_num.setVisibility(View.GONE);
            presenter.noUserCardLayout.setVisibility(View.GONE);
            presenter.surpassCountLayout.setVisibility(View.VISIBLE);
            if (CoinManager.getInstance().isVip()) {
                presenter.surpassTipContent.setVisibility(View.VISIBLE);
                presenter.surpassTipContent.setText(R.string.surpass_tip_content_vip);
                presenter.surpassTipTitle.setText(R.string.surpass_tip_title);
                presenter.surpassUpgradeBtn.setVisibility(View.GONE);
                presenter.surpassUpgradeBtn.setText(R.string.surpass_upgrade);
                surpassPending = false;
            } else {
                presenter.surpassTipContent.setVisibility(View.VISIBLE);
                presenter.surpassTipContent.setText(R.string.surpass_tip_content_notvip);
                presenter.surpassTipTitle.setText(R.string.surpass_tip_title);
                presenter.surpassUpgradeBtn.setVisibility(View.VISIBLE);
                presenter.surpassUpgradeBtn.setText(R.string.surpass_upgrade);
                surpassPending = false;
            }
        } else {
            presenter.usersCardLayout.setVisibility(View.GONE);
            setMatchingVisible(false);
            presenter.card_num.setVisibility(View.GONE);
            presenter.surpassCountLayout.setVisibility(View.GONE);
            presenter.noUserCardLayout.setVisibility(View.VISIBLE);
        }
    }


    private void showNetError() {
        presenter.netErrorLayout.setVisibility(View.VISIBLE);
        presenter.usersCardLayout.setVisibility(View.GONE);
        setMatchingVisible(false);
        presenter.card_num.setVisibility(View.GONE);
        presenter.surpassCountLayout.setVisibility(View.GONE);
        presenter.noUserCardLayout.setVisibility(View.GONE);
    }

    private void loadUsers() {
        requestUsers(false);
    }

    private void setMatchingVisible(boolean visible) {
        presenter.matchingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            startSearching();
        } else {
            stopSearching();
        }
    }

    private void stopSearching() {
        if (presenter != null && presenter.searchingView != null) {
            presenter.searchingView.stopAnim();
        }
    }

    private void startSearching() {
        if (presenter != null && presenter.searchingView != null) {
            if (presenter.matchingLayout != null
                    && presenter.matchingLayout.getVisibility() == View.VISIBLE) {
                presenter.searchingView.startAnim();
            }
        }
    }


    private void handleEachLiked(LikeResult response) {
        if (getSafeActivity() == null || getSafeActivity().isFinishing()) {
            return;
        }
        String type = response.getType();
        // Only a mutual-like result opens the match dialog; other types return here.
        if (!EACH_LIKED_TYPE.equals(type)) {
            return;
        }
        EachLikeBean message = response.getContent().getTargetUser();
        MatchDialogData dialogData = new MatchDialogData(
                message.getPartnerId(),
                message.getPartnerName(),
                message.getAvatarUrl(),
                message.getCity()
        );
        EachLikeMatchActivity.showMatchDialog(getSafeActivity(), dialogData);
    }

    private void onFling() {
        flingCount++;
        // The equality check tracks the milestone when the count reaches 15, not on later flings.
        if (flingCount == 15) {
            MilestoneTracker.track(AppContext.get(), "match_fling_15");
        }
        ReviewPrompter.recordAction();
    }

    public int flingCount = 0;
    public LikeCallback coinCallback = new LikeCallback() {
        @Override
        public void onLikeFailed() {
            CallbackRegistry.unregister(this);
        }

        @Override
        public void onLikeFinished(int cardIndex) {
            // Pairs with requestUsers(true): the next batch is fetched only when a refresh was
            // requested and the like for the stored last card has completed.
            if (cardIndex == pendingCardIndex && refreshing) {
                loadUsers();
            }
        }

        @Override
        public void onLikeSuccess(boolean manualAction, LikeResult response) {
            if (getSafeActivity() == null || getSafeActivity().isFinishing()) {
                return;
            }
            if (response.getCode() == 200) {
                handleEachLiked(response);
                if (response.getCoinInfo() != null) {
                    // The balance is stored only when the server value differs from the local one,
                    // and the spend toast appears only for manual actions.
                    if (UserUtils.getCurrentUserRank() != response.getCoinInfo().getCoins()) {
                        UserUtils.setVideoCardStatus(response.getCoinInfo().getCoins());
                        if (manualAction) {
                            ToastHelper.showCoinsSpendToast(
                                    UserUtils.getSuperLikeCost(),
                                    3
                            );
                        }
                    }
                }
            } else if (response.getCode() == 203) {
                // 金币不足
                CoinInfo coinInfo = response.getCoinInfo();
                // Code 203 still syncs the balance when the server sends one, then shows the
                // not-enough-coins toast; other codes are ignored.
                if (coinInfo != null) {
                    UserUtils.setVideoCardStatus(coinInfo.getCoins());
                }
                Toast.makeText(getSafeActivity().getApplicationContext(), R.string.coins_not_enough, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void applySwipeProgress(float absPosition) {
        // Bands of the scroll value: above 4 blends super like and like, (3,4] blends super like
        // and dislike, (2,3] super like, (1,2] like, (0,1] dislike, and 0 or below clears all. At
        // 4.25 the fraction is 0.25, so the super-like mask gets 0.75 and the like mask 0.
        if (absPosition > 4) {
            absPosition = absPosition - 4;
            View topCard = presenter.swipeView.getSelectedView();
            if (topCard == null) return;
            ImageView likeMask = topCard.findViewById(R.id.like_mask);
            ImageView dislikeMask = topCard.findViewById(R.id.dislike_mask);
            ImageView superlikeMask = topCard.findViewById(R.id.superlike_mask);
            dislikeMask.setAlpha(0);
            if (1 - absPosition > absPosition) {
                superlikeMask.setAlpha(1 - absPosition);
                likeMask.setAlpha(0);
            } else {
                superlikeMask.setAlpha(0);
                likeMask.setAlpha(absPosition);
            }
        } else if (absPosition > 3) {
            // Fraction below 0.5 shows super like at 1 minus the fraction, otherwise dislike at
            // the fraction: 3.3 gives super like 0.7, 3.8 gives dislike 0.8.
            absPosition = absPosition - 3;
            View topCard = presenter.swipeView.getSelectedView();
            if (topCard == null) return;
            ImageView likeMask = topCard.findViewById(R.id.like_mask);
            ImageView dislikeMask = topCard.findViewById(R.id.dislike_mask);
            ImageView superlikeMask = topCard.findViewById(R.id.superlike_mask);
            if (1 - absPosition > absPosition) {
                dislikeMask.setAlpha(0);
                superlikeMask.setAlpha(1 - absPosition);
            } else {
                dislikeMask.setAlpha(absPosition);
                superlikeMask.setAlpha(0);
            }
            likeMask.setAlpha(0);
        } else if (absPosition > 2) {
            // Each single-mask band passes its fraction within the band: 2.6 gives super like 0.6,
            // 1.4 gives like 0.4.
            setMaskAlpha(false, true, false, absPosition - 2);
        } else if (absPosition > 1) {
            setMaskAlpha(true, false, false, absPosition - 1);
        } else if (absPosition > 0) {
            setMaskAlpha(false, false, true, absPosition);
        } else {
            setMaskAlpha(false, false, false, 0);
        }
    }

    private void setMaskAlpha(boolean likeAlpha, boolean superlikeAlpha, boolean dislikeAlpha, float alpha) {
        // The first true flag wins in the order like, super like, dislike; that mask gets alpha
        // and the other two 0. With all flags false, every mask is cleared.
        View topCard = presenter.swipeView.getSelectedView();
        if (topCard == null) return;
        ImageView likeMask = topCard.findViewById(R.id.like_mask);
        ImageView dislikeMask = topCard.findViewById(R.id.dislike_mask);
        ImageView superlikeMask = topCard.findViewById(R.id.superlike_mask);
        if (likeAlpha) {
            dislikeMask.setAlpha(0);
            superlikeMask.setAlpha(0);
            likeMask.setAlpha(alpha);
        } else if (superlikeAlpha) {
            dislikeMask.setAlpha(0);
            superlikeMask.setAlpha(alpha);
            likeMask.setAlpha(0);
        } else if (dislikeAlpha) {
            dislikeMask.setAlpha(alpha);
            superlikeMask.setAlpha(0);
            likeMask.setAlpha(0);
        } else {
            dislikeMask.setAlpha(0);
            superlikeMask.setAlpha(0);
            likeMask.setAlpha(0);
        }
    }
}

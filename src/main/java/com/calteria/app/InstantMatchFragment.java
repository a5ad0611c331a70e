/*
 * Runs an instant-match screen. A match request is fetched, its result is kept in fields, and the
 * screen switches between loading, matched card, no-user, over-limit and network-error layouts.
 * Clicks, visibility changes and VIP changes all start matches through startMatch. It resets the
 * views, calls MatchRepository.fetchPrivacyInfo, and sends the callback through postUpdate, so the
 * result is applied no sooner than MATCH_TIMEOUT_MS after the start. applyResult clears
 * inMatchActivity and calls updateLayout, which picks a layout from the shared flags; for a match
 * it animates the icons, plays a GIF once, then scales in the card. A successful response is
 * stored in preferences and shown again on creation until the user acts on it.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.google.gson.Gson;
import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Toast;

import com.android.rec.ChatActivity;
import com.android.xap.videochat.FeatureVideoChatActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.melvalia.common.activities.InstantMatchActivity;
import com.melvalia.common.bindviews.fragmentviews.HomeInstantViews;
import com.melvalia.common.helper.card.CardViewHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Registers itself as a VIP change listener in initViews and unregisters in onDestroy, so
 * onVipChanged only fires between those two calls.
 */
public class InstantMatchFragment extends BaseFragment<HomeInstantViews>
        implements HomePageContract {
    public static final String TAG = "InstantFragment";
    /**
     * True while a match request is pending. resetViews sets it only when the host is a
     * location-updated InstantMatchActivity, and applyResult clears it. startMatch returns early
     * while it is true, so a second request cannot start before the first result is applied.
     */
    public boolean inMatchActivity = false;
    /**
     * Current match. The fetch callback sets it to null before reading a response, so a stale
     * match is never shown. Chat, video call and card binding all read it.
     */
    public MatchLike matchResult;
    public CardViewHolder cardViewHolder;
    /**
     * Last response kept. saveMatchData serializes it to preferences and initViews restores it,
     * and its used-message count is copied into UserUtils.
     */
    public MatchResponse matchResponse;
    /**
     * Wall-clock milliseconds at the last startMatch; postUpdate subtracts it from the current
     * time to compute the remaining delay.
     */
    public long matchStartTime;
    /**
     * True between onResume and onPause; showMatchCard starts visitor media only while it is true.
     */
    public boolean resumed;
    /**
     * Copied from the startMatch argument; true only for matches started by checkCoinsAndMatch,
     * where a changed coin count also posts MatchStartCallback.
     */
    public boolean waitForReward;
    /**
     * Set by updateLayout(true); while true, updateVisibility no longer starts a match on its own.
     */
    public boolean dataHidden = false;
    /**
     * Selects the no-user layout; set for status 204 or 205, and for 203 when no match is held.
     */
    public boolean noUsers;
    /**
     * Selects the over-limit layout and takes priority over noUsers in updateLayout; startMatch
     * clears it.
     */
    public boolean surpassed;
    /**
     * Makes adjustUserImageSize resize the image only once per fragment instance.
     */
    public boolean layoutAdjusted;
    /**
     * Counts next clicks; only the fifth click triggers the milestone.
     */
    public int nextClickCount = 0;
    /**
     * Makes the dataLayout reveal run once per animation; resetViews clears it.
     */
    public boolean dataShown;

    /**
     * Minimum delay between starting a match and showing its result; also the delay before
     * MatchStartCallback runs.
     */
    public static final long MATCH_TIMEOUT_MS = 3000L;

    /**
     * Hands the host activity to the fragment through setActivity instead of arguments.
     */
    public static InstantMatchFragment newInstance(Activity activity) {
        InstantMatchFragment instantFragment = new InstantMatchFragment();
        instantFragment.setActivity(activity);
        return instantFragment;
    }

    /**
     * Acts only when the user-visible hint is true. With a location-updated InstantMatchActivity
     * host, it starts a match if none is held, running or hidden. Otherwise it resets to the
     * loading views. Either way the video-call button is shown only for popular users.
     */
    private void updateVisibility() {
        if (getUserVisibleHint()) {
            int vis;
            if (getSafeActivity() != null && getSafeActivity()
                    instanceof InstantMatchActivity &&
                    ((InstantMatchActivity) getSafeActivity()).isLocationUpdated()) {
                // start next match
                if (!dataHidden && matchResult == null && !inMatchActivity) {
                    // A remaining count of zero or less shows the over-limit layout instead of
                    // sending a request.
                    if (UserUtils.getRemainRandomVideoCount() > 0) {
                        startMatch();
                    } else {
                        surpassed = true;//leads update layout
                        updateLayout(false);
                    }
                }
            } else {
                // With any other host, resetViews leaves inMatchActivity false, so no match starts
                // from here.
                resetViews();
            }
            if (presenter != null && presenter.videoCall != null) {
                vis = !AppConfigManager.isPopularUser() ? View.GONE : View.VISIBLE;
                presenter.videoCall.setVisibility(vis);
            }
        }
    }


    /**
     * Builds the card holder on data1Layout, loads the profile icon and sets up the counter, which
     * is hidden when the limit is 0 or Integer.MAX_VALUE. For example, 3 remaining of 10 shows
     * "3/10". A stored match that was not acted on is restored and shown directly, returning
     * before updateVisibility so no new request is made.
     */
    @Override
    public void initViews(View view) {
        super.initViews(view);
        Logger2.log(TAG, " initView");
        cardViewHolder = new CardViewHolder(presenter.data1Layout);
        loadUserIcon();
        presenter.videoCall.setVisibility(AppConfigManager.isPopularUser() ? View.VISIBLE : View.GONE);
        presenter.cardNum.setVisibility(UserUtils.getRandomVideoRemainLimit() != 0 && UserUtils.getRandomVideoRemainLimit() != Integer.MAX_VALUE ? View.VISIBLE : View.GONE);
        presenter.cardNum.setText(UserUtils.getRemainRandomVideoCount() + "/" + UserUtils.getRandomVideoRemainLimit());
        CoinManager.getInstance().addVipChangeListener(this);
        // saveMatchData sets the flag false; startMatch and a chat click set it true. So a stored
        // match is replayed only until the user acts on it.
        if (!PreferenceStore.getBoolean2(getSafeActivity(), "instant_match_has_click")) {
            String data = PreferenceStore.getString2(getSafeActivity(), "instant_match_data");
            if (!TextUtils.isEmpty(data)) {
                matchResponse = new Gson().fromJson(data, MatchResponse.class);
                if (matchResponse != null) {
                    matchResult = matchResponse.getMatchLike();
                    // A restored match has no request animation, so the loading layout is hidden
                    // right away.
                    presenter.loadingLayout.setVisibility(View.GONE);
                    updateLayout(false);
                    return;
                }
            }
        }
        updateVisibility();
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public HomeInstantViews createPresenter(View view, View.OnClickListener listener) {
        return new HomeInstantViews(view, listener);
    }

    @Override
    public void onReload() {
        // The isAdded check keeps updateVisibility from touching the activity and views while the
        // fragment is detached.
        if (isAdded()) updateVisibility();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_instant;
    }

    /**
     * Every action first passes UserUtils.checkRandomVideoAllowed with 2. On failure, chat and
     * next log a label; the retry buttons just return.
     */
    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.chat_btn) {
            if (!UserUtils.checkRandomVideoAllowed(getSafeActivity(), 2))
                AnalyticsTracker.onEventWithLabel(AppContext.getContext(), "USER_ACTIOON_PICTURECHECK_SHOW", "6");
            else {
                // Marking the click stops initViews from restoring this match later.
                ChatActivity.startChat(getSafeActivity(), matchResult, 4);
                PreferenceStore.setBoolean(getSafeActivity(), "instant_match_has_click", Boolean.TRUE);
                AnalyticsTracker.onEvent(AppContext.getContext(), "instant_chat");
            }
        } else if (viewId == R.id.next_one) {
            AnalyticsTracker.onEventWithLabel(AppContext.getContext(), "slide_dislike_touchmove", "3");
            if (!UserUtils.checkRandomVideoAllowed(getSafeActivity(), 2)) {
                AnalyticsTracker.onEventWithLabel(AppContext.getContext(), "USER_ACTIOON_PICTURECHECK_SHOW", "5");
                return;
            }
            // A count of zero or less shows the over-limit layout. Either way the click is still
            // logged and counted below.
            if (UserUtils.getRemainRandomVideoCount() <= 0) {
                surpassed = true;
                updateLayout(false);
            } else {
                startMatch();
            }
            AnalyticsTracker.onEvent(AppContext.getContext(), "instant_next");
            countNextClick();
        } else if (viewId == R.id.reflesh_btn) {
            AnalyticsTracker.onEvent(AppContext.getContext(), "instant_nouser_retry");
            if (!UserUtils.checkRandomVideoAllowed(getSafeActivity(), 2)) return;
            // checkCoinsAndMatch returns true when it handled an exhausted count itself, so a
            // plain startMatch runs only while the count is above zero.
            if (!checkCoinsAndMatch()) startMatch();
        } else if (viewId == R.id.net_error_reflesh_btn) {
            if (!UserUtils.checkRandomVideoAllowed(getSafeActivity(), 2)) return;
            if (!checkCoinsAndMatch()) startMatch();
        } else if (viewId == R.id.surpass_upgrade_btn) {
            if (!UserUtils.checkRandomVideoAllowed(getSafeActivity(), 2)) return;
            if (!checkCoinsAndMatch()) startMatch();
        } else if (viewId == R.id.video_call) {
            AnalyticsTracker.onEvent(AppContext.getContext(), "instant_video_call");
            // If permissions are missing, audio and camera are requested with code 108;
            // onRequestPermissionsResult then continues the call.
            if (PermissionChecker.hasPermissions(getSafeActivity(), ActivityLauncher.PERMISSIONS)) requestVideoCall();
            else
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 108);
        }
    }

    /**
     * Undoes the listener registration from initViews and unbinds the card holder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CoinManager.getInstance().removeVipChangeListener(this);
        if (cardViewHolder != null) {
            cardViewHolder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Pauses the visitor media started by showVisitor in onResume or showMatchCard.
        PartyMediaManager.getInstance().pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Handles only code 108 from onClick. Index 0 is RECORD_AUDIO and index 1 is CAMERA,
        // following the request order. The call proceeds only if both are granted and a match is
        // held.
        if (requestCode == 108) {
            if (grantResults.length > 0) {
                boolean granted = grantResults[1] == PackageManager.PERMISSION_GRANTED;// Camera
                granted &= grantResults[0] == PackageManager.PERMISSION_GRANTED;// Audio
                if (granted) {
                    if (this.matchResult != null) requestVideoCall();
                }
            }
        }
    }

    /**
     * The popular card is offered only when the popular feature is on, cards remain, the user is
     * not popular, and the matched host is not low-version.
     */
    private void requestVideoCall() {
        if (matchResult == null) return;
        final boolean popularCardOffered = UserUtils.isPopularOn()
                && UserUtils.getRemainPopularVideoCardCount() > 0
                && !AppConfigManager.isPopularUser()
                && !LiveHostManager.getInstance().isLowVersionHost(matchResult.getUserLike());
        FeatureVideoChatActivity.startWithData(getSafeActivity(), matchResult.getUserLike(), 8,
                popularCardOffered);
    }

    /**
     * Returns false and does nothing while the remaining count is above zero. Otherwise it returns
     * true after one action: a match with waitForReward when rank is at least the used count (rank
     * 5, used 3 starts one), or a purchase dialog. VIPs get CoinPurchaseLauncher.launch; others
     * get launchForResult with 100 if authenticated, otherwise 101.
     */
    private boolean checkCoinsAndMatch() {
        if (UserUtils.getRemainRandomVideoCount() <= 0) {
            if (UserUtils.getCurrentUserRank()
                    >= UserUtils.getRandomVideoUsedCount()) {
                startMatch(true);
                AnalyticsTracker.onEventWithLabel(AppContext.getContext(), "confirm_cost_spend_confirm", "2");
            } else if (CoinManager.getInstance().isVip()) {
                DialogUtils.showImproveInfoDialog(getSafeActivity(),
                        () -> CoinPurchaseLauncher.launch(getSafeActivity(), "coin_entrance_instant",
                                400), "coin_entrance_instant");
            } else {
                DialogUtils.showImproveInfoDialog(getSafeActivity(),
                        () -> CoinPurchaseLauncher.launchForResult(getSafeActivity(), "coin_entrance_instant",
                                UserUtils.isAuthenticated() ? 100
                                        : 101, 400),
                        "coin_entrance_instant");
            }
            return true;
        }
        return false;
    }

    /**
     * Restarts visitor media for a match that is already held; new matches start it in
     * showMatchCard when resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (this.matchResult != null) {
            User user = matchResult.getUserLike();
            if (user != null) {
                PartyMediaManager.getInstance().showVisitor(user.getId(),
                        presenter.visitorRomoteContainer,
                        2);
            }
        }
    }

    /**
     * Needs a match, a card holder and job_layout. The bind uses parent_frame's measured height,
     * which is set only after layout, so setUserVisibleHint posts this call to parent_frame.
     */
    private void showMatchCard() {
        if (this.matchResult != null && cardViewHolder != null &&
                cardViewHolder.job_layout != null) {
            User user = matchResult.getUserLike();
            UserCardBinder.bindCardAt(getSafeActivity(), user, cardViewHolder,
                    cardViewHolder.parent_frame.getMeasuredHeight());
            if (resumed && user != null) {
                PartyMediaManager.getInstance().showVisitor(user.getId(),
                        presenter.visitorRomoteContainer,
                        2);
            }
        }
    }

    /**
     * Runs only when views exist and the fragment is added and visible. The post makes
     * showMatchCard run after pending layout.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger2.log(TAG, " isAdded()  : " + isAdded());
        if (cardViewHolder != null && presenter != null &&
                isAdded() && isVisible()) {
            updateVisibility();
            cardViewHolder.parent_frame.post(
                    new Runnable() {
                        public void run() {
                            showMatchCard();
                        }
                    });
        }
    }

    private void startMatch() {
        startMatch(false);
    }

    /**
     * waitForReward is stored before the inMatchActivity check, so a blocked call still overwrites
     * it. The steps then clear surpassed, mark the stored match as used, stop audio, stamp the
     * start time, reset the views (setting inMatchActivity) and scroll to the top before fetching.
     */
    private void startMatch(boolean register) {
        this.waitForReward = register;
        if (inMatchActivity) return;
        surpassed = false;
        PreferenceStore.setBoolean(getSafeActivity(), "instant_match_has_click", Boolean.TRUE);
        AudioPlayer.getInstance().stop();
        matchStartTime = System.currentTimeMillis();
        resetViews();
        if (presenter.carScrollView != null) {
            presenter.carScrollView.smoothScrollTo(0, 0);
        }
        AnalyticsTracker.onEvent(AppContext.getContext(), "instant_start_match");
        MatchRepository.fetchPrivacyInfo((boolean success, MatchResponse data) -> {
            // Results that arrive after the activity is gone or finishing are dropped.
            if (getSafeActivity() != null && !getSafeActivity().isFinishing()) {
                matchResult = null;
                if (success) {
                    // A success without data goes through postUpdate(false), which gives the
                    // no-user layout if noUsers is still set and the network-error layout
                    // otherwise.
                    if (data == null) {
                        matchResponse = data;
                        postUpdate(false);
                        return;
                    }
                    final int status = data.getCode();
                    // Code 200 keeps the response and saves it. If the returned coin count differs
                    // from the current rank, the status is updated, and when waitForReward is set,
                    // MatchStartCallback is also posted after MATCH_TIMEOUT_MS.
                    if (status == 200) {
                        matchResponse = data;
                        noUsers = false;
                        if (data != null) matchResult = data.getMatchLike();
                        saveMatchData();
                        CoinInfo coinInfo = matchResponse.getCoinInfo();
                        if (coinInfo != null && UserUtils.getCurrentUserRank() != coinInfo.getCoins()) {
                            if (waitForReward) {
                                AppContext.postDelayed(new MatchStartCallback(this),
                                        MATCH_TIMEOUT_MS);
                            }
                            UserUtils.setVideoCardStatus(coinInfo.getCoins());
                        }
                    } else if (status == 203) {
                        CoinInfo coinInfo = data.getCoinInfo();
                        if (coinInfo != null) UserUtils.setVideoCardStatus(coinInfo.getCoins());
                        if (this.matchResult == null) noUsers = true;
                        Toast.makeText(getSafeActivity().getApplicationContext(),
                                R.string.coins_not_enough, Toast.LENGTH_SHORT).show();
                    } else if (status == 204 || status == 205) {
                        this.matchResponse = data;
                        noUsers = true;
                        matchResult = null;
                    }
                    // The used-message count and counter text are refreshed whenever a response is
                    // held, even one kept from an earlier request.
                    if (matchResponse != null) {
                        UserUtils.usedMsgCount = matchResponse.getUsedMsgCount();
                        if (presenter.cardNum != null
                                && UserUtils.getRandomVideoRemainLimit() != 0
                                && UserUtils.getRandomVideoRemainLimit() != Integer.MAX_VALUE) {
                            presenter.cardNum.setText(UserUtils.getRemainRandomVideoCount() + "/" + UserUtils.getRandomVideoRemainLimit());
                        }
                    }
                    // Every success code passes true, so updateLayout also sets dataHidden; the
                    // layout itself is chosen from the flags.
                    postUpdate(true);
                } else {
                    matchResult = null;
                    postUpdate(false);
                }
            }
        });
    }

    /**
     * Shows the profile picture in the small icon, with the user drawable as placeholder and on
     * error. It is skipped without a profile or activity.
     */
    private void loadUserIcon() {
        if (AppConfig2.getProfile() != null && activity != null) {
            User user = AppConfig2.getProfile().getUser();
            Glide.with(activity)
                    .load(user.getPicture())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.user)
                            .error(R.drawable.user)
                            .dontAnimate())
                    .into(presenter.userSmallIcon);
        }
    }

    /**
     * Hides dataLayout, then shows one state in priority order: over limit, no users, match,
     * otherwise network error.
     */
    private void updateLayout(boolean showUser) {
        if (presenter.dataLayout == null) return;
        presenter.dataLayout.setVisibility(View.GONE);
        if (showUser) {
            dataHidden = true;
        }
        if (surpassed) {
            presenter.surpassBtn.setVisibility(View.VISIBLE);
            presenter.normalLayout.setVisibility(View.GONE);
            presenter.netErrorLayout.setVisibility(View.GONE);
            presenter.surpassCountLayout.setVisibility(View.VISIBLE);
            presenter.spreadView.setVisibility(View.GONE);
        } else if (noUsers) {

            presenter.normalLayout.setVisibility(View.GONE);
            presenter.surpassCountLayout.setVisibility(View.GONE);
            presenter.netErrorLayout.setVisibility(View.GONE);
            presenter.noUser_layout.setVisibility(View.VISIBLE);
            presenter.spreadView.setVisibility(View.GONE);
        } else if (matchResult != null) {
            AnalyticsTracker.onEvent(AppContext.getContext(), "instant_success");
            showMatchCard();
            presenter.loveIv.setVisibility(View.VISIBLE);
            // The icon and heart rise 80 dp over 500 ms; at density 2 that is 160 px.
            int margin = DensityUtil.dp2px(getSafeActivity(), 80.0F);
            ViewPropertyAnimator ovAnim = presenter.userSmallIcon.animate().translationY(-margin).setDuration(500);
            ovAnim.start();
            // Waits for the final frame, and checks that a match is still held, before switching
            // from the icons to the GIF view.
            presenter.loveIv.animate().translationY(-margin).setDuration(500).setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (valueAnimator.getAnimatedFraction() >= 1 && matchResult != null) {
                        if (presenter.videoView == null) return;
                        presenter.videoView.setVisibility(View.VISIBLE);
                        presenter.userSmallIcon.setVisibility(View.GONE);
                        presenter.smallIconLayout.setVisibility(View.GONE);
                        presenter.spreadView.setVisibility(View.GONE);
                        Glide.with(getSafeActivity()).asGif().load(R.drawable.instant_success)
                                .listener(new RequestListener<GifDrawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // Sums each frame's delay from Glide's internal decoder to
                                        // get the length of one loop. The GIF is set to play once,
                                        // and the reveal starts after that. For example, 20 frames
                                        // of 50 ms wait 1000 ms. If a private field or method is
                                        // not found, the exception is printed and the reveal is
                                        // posted with the delay summed so far.
                                        int time = 0;
                                        try {
                                            Field stateField = GifDrawable.class.getDeclaredField("state");
                                            stateField.setAccessible(true);
                                            Field frameLoaderField = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                                            frameLoaderField.setAccessible(true);
                                            Field gifDecoderField = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                                            gifDecoderField.setAccessible(true);
                                            Class gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                                            Method getDelayMethod = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                                            getDelayMethod.setAccessible(true);

                                            Object gifState = stateField.get(resource);
                                            Object frameLoader = frameLoaderField.get(gifState);
                                            Object gifDecoder = gifDecoderField.get(frameLoader);

                                            resource.setLoopCount(1);
                                            int frameCounts = resource.getFrameCount();
                                            for (int i = 0; i < frameCounts; i++) {
                                                int delay = (int) getDelayMethod.invoke(gifDecoder, i);
                                                time += delay;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            AppContext.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (presenter.loadingLayout == null) {
                                                        return;
                                                    }
                                                    // The 50 ms scale of loadingLayout serves as a
                                                    // timer. Halfway through, dataLayout appears and
                                                    // grows from 0.3 to full size over 400 ms. At the
                                                    // end, loadingLayout is hidden.
                                                    presenter.loadingLayout.animate().scaleX(1).scaleY(1).setDuration(50).setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                        @Override
                                                        public void onAnimationUpdate(ValueAnimator animation) {
                                                            float value = animation.getAnimatedFraction();
                                                            // The listener fires on every frame past 0.5, so
                                                            // dataShown limits the reveal to one run; the return
                                                            // skips the end check on that frame.
                                                            if (!dataShown && value >= 0.5)
                                                                if (presenter.dataLayout != null) {
                                                                    dataShown = true;
                                                                    presenter.dataLayout.setVisibility(View.VISIBLE);
                                                                    adjustUserImageSize();
                                                                    presenter.dataLayout.setScaleX(0.3f);
                                                                    presenter.dataLayout.setScaleY(0.3f);
                                                                    presenter.dataLayout.animate().scaleX(1).scaleY(1).setDuration(400).start();
                                                                    return;
                                                                }
                                                            if (value >= 1) {
                                                                if (presenter.loadingLayout != null) {
                                                                    presenter.loadingLayout.setVisibility(View.GONE);
                                                                }
                                                            }
                                                        }
                                                    }).start();
                                                }
                                            }, time);
                                        }
                                        // Returning false lets Glide still put the drawable into
                                        // videoView.
                                        return false;
                                    }
                                }).into(presenter.videoView);
                    }
                }
            }).start();
        } else {
            // No flags and no match: a failed or empty fetch ends on the network-error layout.
            presenter.normalLayout.setVisibility(View.GONE);
            presenter.surpassCountLayout.setVisibility(View.GONE);
            presenter.netErrorLayout.setVisibility(View.VISIBLE);
            presenter.spreadView.setVisibility(View.GONE);
        }
    }

    private void applyResult(boolean success) {
        // Clearing the flag first lets the next startMatch proceed once the result is on screen.
        inMatchActivity = false;
        updateLayout(success);
    }

    private void countNextClick() {
        nextClickCount++;
        // The milestone fires only when the count equals exactly 5, not on later clicks; every
        // click is recorded for the review prompt.
        if (nextClickCount == 5) {
            MilestoneTracker.track(AppContext.getContext(), "match_instant_5");
        }
        ReviewPrompter.recordAction();
    }

    /**
     * save Match Data info
     */
    private void saveMatchData() {
        // The data is stored only with a match, and the flag is set false so initViews restores it
        // next time.
        if (matchResult != null) {
            String str = new Gson().toJson(matchResponse);
            PreferenceStore.setString(getSafeActivity(), "instant_match_data", str);
            PreferenceStore.setBoolean(getSafeActivity(), "instant_match_has_click", Boolean.FALSE);
        }
    }

    /**
     * Delays the result until MATCH_TIMEOUT_MS have passed since the start. A reply after 1200 ms
     * waits 1800 ms more through applyMatchResult; one after 3500 ms is applied at once. At
     * exactly 3000 ms it is posted with zero delay.
     */
    private void postUpdate(boolean success) {
        // make it come later then MATCH_TIMEOUT millisecond
        final boolean instanceSuccess = success;
        long elapsed = System.currentTimeMillis() - matchStartTime;
        if (elapsed > MATCH_TIMEOUT_MS) {
            applyResult(success);
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    applyMatchResult(InstantMatchFragment.this, instanceSuccess);
                }
            };
            AppContext.postDelayed(runnable, MATCH_TIMEOUT_MS - elapsed);
        }

    }

    private void resetViews() {
        // Returns early when the activity is dead or the views are not bound.
        if (ActivityUtils.isActivityDead(getSafeActivity()) || presenter == null || presenter.loadingLayout == null)
            return;
        if (getSafeActivity() != null && getSafeActivity() instanceof InstantMatchActivity
                && ((InstantMatchActivity) getSafeActivity()).isLocationUpdated()) {
            inMatchActivity = true;
        }
        // Restores the scales, translations and visibilities changed by updateLayout's animation,
        // so the next match animates from its starting state. dataLayout is made visible and then
        // hidden, ending GONE.
        presenter.loadingLayout.setScaleX(1);
        presenter.loadingLayout.setScaleY(1);
        presenter.dataLayout.setScaleX(1);
        presenter.dataLayout.setScaleY(1);
        presenter.dataLayout.setVisibility(View.VISIBLE);

        presenter.loadingLayout.setVisibility(View.VISIBLE);
        presenter.userSmallIcon.setVisibility(View.VISIBLE);
        presenter.smallIconLayout.setVisibility(View.VISIBLE);
        presenter.loveIv.setVisibility(View.GONE);
        presenter.videoView.setVisibility(View.GONE);
        presenter.dataLayout.setVisibility(View.GONE);
        presenter.userSmallIcon.setTranslationY(0);
        presenter.loveIv.setTranslationY(0);
        presenter.normalLayout.setVisibility(View.VISIBLE);
        dataShown = false;
        presenter.loadingLayout.setVisibility(View.VISIBLE);
        presenter.spreadView.setVisibility(View.VISIBLE);
        presenter.noUser_layout.setVisibility(View.GONE);
        presenter.netErrorLayout.setVisibility(View.GONE);
        presenter.surpassCountLayout.setVisibility(View.GONE);
    }

    /**
     * After layout, keeps the image's measured width and sets the height from it. If width divided
     * by parent height exceeds 0.615, the height matches the parent; otherwise it is width /
     * 0.615. For example, width 600 with parent height 1200 gives a ratio of 0.5 and a height of
     * 976.
     */
    private void adjustUserImageSize() {
        if (layoutAdjusted) return;
        layoutAdjusted = true;
        presenter.parent_frame.post(() -> {
            if (presenter.user_Img == null) return;
            ViewGroup.LayoutParams lp = presenter.user_Img.getLayoutParams();
            lp.width = presenter.user_Img.getMeasuredWidth();
            float ratio = lp.width * 1.0f / presenter.parent_frame.getMeasuredHeight();
            if (ratio > 0.615) {
                lp.height = presenter.parent_frame.getMeasuredHeight();
            } else {
                lp.height = Math.round(lp.width / 0.615f);
            }
            presenter.user_Img.setLayoutParams(lp);
        });
    }

    @Override
    public void onVipChanged(boolean vip, boolean surpassed) {
        if (this.presenter.surpassCountLayout != null
                && this.presenter.surpassCountLayout.getVisibility() == View.VISIBLE && vip) {
            this.presenter.surpassCountLayout.setVisibility(View.GONE);
            if (UserUtils.getRemainRandomVideoCount() > 0) {
                this.startMatch();
            }
        }
    }

    @Override
    public String getPageName() {
        return "home_instant_match";
    }

    /**
     * Static helpers that give other classes holding a fragment reference access to private steps.
     */
    public static void adjustUserImageSizeOf(InstantMatchFragment ref) {
        ref.adjustUserImageSize();
    }

    public static MatchLike getMatchResult(InstantMatchFragment ref) {
        return ref.matchResult;
    }

    /**
     * Target of postUpdate's delayed runnable; it forwards to applyResult.
     */
    public static void applyMatchResult(InstantMatchFragment ref, boolean success) {
        ref.applyResult(success);
    }

    public static void runShowMatchCard(InstantMatchFragment ref) {
        ref.showMatchCard();
    }
}

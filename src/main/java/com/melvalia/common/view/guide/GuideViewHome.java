/*
 * Runs a sequence of onboarding overlays inside one FrameLayout. A guide begins with startGuide,
 * which looks up its step list by key in the static guideSteps map, or with startDefault, which
 * uses the super-like steps. Each showStep call replaces the current child with the view for the
 * step at stepIndex and then advances the index. Once the index passes the end of the list, reset
 * clears and hides the overlay, drops the cached step views and reports the guide key and
 * collected params to the GuideListener. notifyAction forwards in-guide actions to the same
 * listener.
 */
package com.melvalia.common.view.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calteria.app.GuideSteps;
import com.calteria.app.GuideSwipeCardView;
import com.calteria.app.GuideHandView;
import com.calteria.app.MatchView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.OnlineView;
import com.calteria.app.PopularGuideView;
import com.calteria.app.PopularView;
import com.calteria.app.RankView;
import com.calteria.app.SuperLikeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * home page main guide view
 */
public class GuideViewHome extends FrameLayout {

    public static final String RANK_GUIDE_KEY = "key_rank_guide";
    public static final String MATCH_GUIDE_KEY = "key_match_guide";
    public static final String MY_WALLET_GUIDE_KEY = "key_my_wallet_guide";
    public static final String POPULAR_GUIDE_KEY = "key_popular_guide";
    public static final String SUPER_LIKE_MSG_GUIDE_KEY = "key_super_like_msg_guide";
    public static final String ONLINE_GUIDE_KEY = "key_online_guide";
    public static final int STEP_HAND_TODAY = 0;
    public static final int STEP_HAND_YESTERDAY = 1;
    public static final int STEP_SUPER_LIKE = 2;
    public static final int STEP_RANK = 3;
    public static final int STEP_WALLET = 4;
    public static final int STEP_POPULAR = 5;
    public static final int STEP_MATCH = 6;
    public static final int STEP_ONLINE = 7;
    /**
     * Shared by all instances and filled once when the class loads. Keys are the *_GUIDE_KEY
     * constants, and values are step lists made of the STEP_* codes.
     */
    public static Map<String, List<Integer>> guideSteps = new HashMap<>();
    public List<Integer> steps;
    /**
     * Index of the next step to show. It is -1 before any start, set to 0 by either start method
     * and incremented after each shown step.
     */
    public int stepIndex = -1;
    public boolean active = false;
    public SuperLikeView superLikeView;
    public GuideSwipeCardView todayHandView;
    public GuideSwipeCardView yesterdayHandView;
    public RankView rankView;
    public GuideHandView guideHand;
    public PopularGuideView walletView;
    public PopularView popularView;
    public MatchView matchView;
    public OnlineView onlineView;
    public String guideKey;
    public Map<String, String> params = new HashMap<>();

    static {
        guideSteps.put(MATCH_GUIDE_KEY, GuideSteps.matchSteps());
        guideSteps.put(SUPER_LIKE_MSG_GUIDE_KEY, GuideSteps.superLikeSteps());
        guideSteps.put(RANK_GUIDE_KEY, GuideSteps.rankSteps());
        guideSteps.put(MY_WALLET_GUIDE_KEY, GuideSteps.walletSteps());
        guideSteps.put(POPULAR_GUIDE_KEY, GuideSteps.popularSteps());
        guideSteps.put(ONLINE_GUIDE_KEY, GuideSteps.onlineSteps());
    }

    public GuideViewHome(@NonNull Context context) {
        this(context, null);
    }

    public GuideViewHome(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void showStep() {
        setVisibility(VISIBLE);
        // Ending case: with a two-step list, the first showStep shows index 0 and the second shows
        // index 1. The third finds 2 >= 2 and resets instead of showing anything.
        if (stepIndex >= steps.size()) {
            reset();
            return;
        }
        // Only one step's views are on screen at a time, so the previous step's children are
        // removed before the new ones are added.
        removeAllViews();
        int step = steps.get(stepIndex);
        switch (step) {
            case STEP_HAND_TODAY:
                // The swipe card is added before the hand, so the hand is added later and draws
                // above it in the FrameLayout. getGuideHand must run before addGuideHand, because
                // addGuideHand adds the field as it stands. Hand type 1 goes with the today card
                // and type 2 with the yesterday card.
                addTodayHandView();
                getGuideHand();
                addGuideHand();
                guideHand.setHandType(1);
                break;
            case STEP_HAND_YESTERDAY:
                addYesterdayHandView();
                getGuideHand();
                addGuideHand();
                guideHand.setHandType(2);
                break;
            case STEP_SUPER_LIKE:
                addSuperLikeView();
                break;
            case STEP_RANK:
                addRankView();
                break;
            case STEP_WALLET:
                addWalletView();
                break;
            case STEP_POPULAR:
                addPopularView();
                break;
            case STEP_MATCH:
                addMatchView();
                break;
            case STEP_ONLINE:
                addOnlineView();
                break;
            // An unknown step code ends the guide at once, and stepIndex is still incremented
            // below.
            default:
                reset();
                break;
        }
        stepIndex++;
    }

    public boolean isActive() {
        return active;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    /**
     * Each add* helper creates its view on first use and reuses it on later steps until reset
     * nulls it. Because of this, a new guide run builds fresh views.
     */
    private void addMatchView() {
        if (matchView == null) {
            matchView = new MatchView(getContext());
        }
        addView(matchView);
    }

    private void addOnlineView() {
        if (onlineView == null) {
            onlineView = new OnlineView(getContext());
        }
        addView(onlineView);
    }

    private void addPopularView() {
        if (popularView == null) {
            popularView = new PopularView(getContext());
        }
        addView(popularView);
    }

    /**
     * Creates the hand overlay on first use and returns it. Any caller that then adds the hand
     * must call this first.
     */
    public GuideHandView getGuideHand() {
        if (guideHand == null) {
            guideHand = new GuideHandView(getContext());
        }
        return guideHand;
    }

    public void addGuideHand() {
        addView(guideHand);
    }

    private void addTodayHandView() {
        if (todayHandView == null) {
            todayHandView = new GuideSwipeCardView(getContext(), true);
        }
        addView(todayHandView);
    }

    private void addYesterdayHandView() {
        if (yesterdayHandView == null) {
            yesterdayHandView = new GuideSwipeCardView(getContext(), false);
        }
        addView(yesterdayHandView);
    }

    private void addSuperLikeView() {
        if (superLikeView == null) {
            superLikeView = new SuperLikeView(getContext());
        }
        addView(superLikeView);
    }

    private void addWalletView() {
        if (walletView == null) {
            walletView = new PopularGuideView(getContext());
        }
        addView(walletView);
    }

    private void addRankView() {
        if (rankView == null) {
            // type 1 when the rank step is the only step, otherwise 0
            rankView = new RankView(getContext(), steps.size() == 1 ? 1 : 0);
        }
        addView(rankView);
    }

    /**
     * Dropping the cached views means the next run builds new ones, for example a RankView whose
     * type matches the new step count. params is not cleared, so values put earlier are reported
     * again after later runs.
     */
    private void reset() {
        removeAllViews();
        superLikeView = null;
        todayHandView = null;
        yesterdayHandView = null;
        rankView = null;
        guideHand = null;
        walletView = null;
        popularView = null;
        matchView = null;
        onlineView = null;
        setVisibility(GONE);
        if (guideListener != null) {
            guideListener.onGuideHidden(guideKey, params);
        }
        active = false;
    }

    public GuideListener guideListener;
    /**
     * Match flag from the last startDefault call, passed along with every notifyAction.
     */
    public boolean defaultFlag;

    public void setGuideListener(GuideListener guideListener) {
        this.guideListener = guideListener;
    }

    public void notifyAction(String key) {
        if (guideListener != null) {
            guideListener.onGuideAction(key, defaultFlag);
        }
    }

    /**
     * Starts the default super-like guide without setting guideKey. reset therefore reports
     * whatever key the last startGuide set, or null if there was none.
     */
    public void startDefault(boolean isMatched) {
        defaultFlag = isMatched;
        steps = GuideSteps.superLikeSteps();
        stepIndex = 0;
        showStep();
        active = true;
    }

    public void startGuide(String guideKey) {
        this.guideKey = guideKey;
        steps = guideSteps.get(guideKey);
        stepIndex = 0;
        // An empty step list leaves the view untouched and active false.
        if (steps.isEmpty()) return;
        showStep();
        active = true;
    }

    public interface GuideListener {
        void onGuideHidden(String key, Map<String, String> params);

        void onGuideAction(String key, boolean isMatched);
    }
}

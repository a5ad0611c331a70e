/*
 * Hosts a two-column grid of user cards loaded from MatchRepository and lets the user swipe
 * individual cards with ItemTouchHelper. While a card is dragged, the grid item is hidden and a
 * floating overlay bound to the same user follows the finger, tilting and fading in a like or
 * dislike indicator. onSwiped sends the choice, removes the card and shows the empty state when
 * none remain. A scroll listener opens the VIP purchase screen once scrolling passes a threshold
 * derived from card height and count. Swipes made in another activity arrive over EventBus and are
 * replayed as adapter animations on resume.
 */
package com.calteria.app;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.bindviews.fragmentviews.HomeFeatureViews;
import com.melvalia.common.view.FeatureTouDIspatchRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class FeatureCardFragment extends BaseFragment<HomeFeatureViews>
        implements CardSwipeCallback.Listener, FeatureTouDIspatchRecyclerView.SwipeTouchListener {

    /**
     * Both paddings evaluate to 0 px, so the overlay matches the card size exactly and the padding
     * terms in the margin math add nothing.
     */
    public static final int cardPaddingH = DensityUtils.dpToPx(AppContext.getContext(), 0.0F);
    public static final int cardPaddingV = DensityUtils.dpToPx(AppContext.getContext(), 0.0F);
    public static String TAG = FeatureCardFragment.class.getSimpleName();
    public BitmapDrawable placeholderDrawable;

    public static FeatureCardFragment newInstance(Activity activity) {
        FeatureCardFragment fragment = new FeatureCardFragment();
        fragment.setActivity(activity);
        return fragment;
    }

    /**
     * Places the floating swipe card over the original card position,
     * using window coordinates.
     */
    private void placeSwipeCard(final RecyclerView.ViewHolder holder) {
        // getLocationInWindow fills the array as {x, y} relative to the window, which is the frame
        // the overlay's margins are measured in.
        int[] cardLocation = new int[2];
        holder.itemView.getLocationInWindow(cardLocation);
        int cardScreenX = cardLocation[0];
        int cardScreenY = cardLocation[1];

        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) presenter.featureSwipeItemLayout.getLayoutParams();

        // A fixed 72 dp is taken off the window y so the overlay's top margin lines up with the
        // card inside its parent.
        int statusBarH = DensityUtils.dpToPx(AppContext.getContext(), 72.0F);

        if (ColorResolver.isRtl()) {
            // Mirrors the x position for a right margin. With shortSidePixels 1080, cardWidth 477
            // and x 555, rightMargin is 1080 - 477 - 555 = 48.
            params.rightMargin = ImageFileUtils.shortSidePixels - cardWidth - cardScreenX + cardPaddingH;
            params.topMargin = cardScreenY - statusBarH - cardPaddingV;
        } else {
            params.leftMargin = cardScreenX - cardPaddingH;
            params.topMargin = cardScreenY - statusBarH - cardPaddingV;
        }
        presenter.featureSwipeItemLayout.setLayoutParams(params);

        // Clears translation left over from the previous drag so the new margins alone decide the
        // start position.
        presenter.featureSwipeItemLayout.setTranslationX(0);
        presenter.featureSwipeItemLayout.setTranslationY(0);
        presenter.featureSwipeItemLayout.getLocationOnScreen(cardLocation);

        // Switch visibility after the next layout pass
        presenter.featureSwipeItemLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removes itself first so this runs for one layout pass only; the grid
                        // item is hidden only after the overlay has been laid out at its new
                        // margins.
                        presenter.featureSwipeItemLayout.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        holder.itemView.setVisibility(View.INVISIBLE);
                        presenter.featureSwipeItemLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Vertical distance of the finger from where the touch started, used as the base translationY
     * of the overlay.
     */
    public float dragOffsetY;
    public float touchStartY;
    public boolean isLoading = false;
    /**
     * Set once the VIP prompt has been triggered by scrolling, so each threshold crossing launches
     * it at most once until a new drag resets it.
     */
    public boolean vipPromptShown = false;
    /** All feature cards currently loaded */
    public List<User> cards = new ArrayList<>();
    public FeatureUserAdapter cardAdapter = null;
    /** Last known swipe result from user interaction, applied when returning from another activity */
    public SwipeResult pendingSwipe = null;
    /**
     * Written both from the feed payload and by the position listener; the scroll listener scrolls
     * to this position after the threshold is passed.
     */
    public int totalCount;
    public int scrollDistance = 0;
    /**
     * Pixels of total vertical scroll after which the VIP prompt appears.
     */
    public int scrollThreshold = 0;
    /**
     * Receives results of the like requests sent from onSwiped.
     */
    public LikeCallback swipeCallback = new FeatureLikeResultListener(this);

    private void setupAdapter() {
        // Views and resources come from the activity, so nothing is set up if it is gone or
        // finishing.
        if (getSafeActivity() == null || getSafeActivity().isFinishing()) return;

        int spacing = DensityUtils.dpToPx(AppContext.getContext(), 10.0F);
        FeatureUserAdapter.PositionListener positionListener = position -> {
            // Rounds position / 2 up to get the row count in a two-column grid, then adds one
            // spacing per gap. Position 5 gives 3 rows; with card height 400 and spacing 30 the
            // threshold is 400*3 + 30*4 = 1320.
            int rows = (position % 2 == 0) ? position / 2 : position / 2 + 1;
            int threshold = this.scrollDistance * rows + spacing * (rows + 1);

            this.scrollThreshold = threshold;
            this.totalCount = position;
        };

        // When the adapter reports the measured card height, the threshold is recomputed with the
        // current count; passing totalCount back in leaves totalCount unchanged.
        FeatureUserAdapter.HeightListener heightListener = cardHeight -> {
            this.scrollDistance = cardHeight;
            positionListener.onPosition(totalCount);
        };
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

        presenter.feaure_recycler_view.addItemDecoration(new GridSpacingItemDecoration(spacing, 2));
        presenter.feaure_recycler_view.setLayoutManager(layoutManager);
        presenter.feaure_recycler_view.setSwipeTouchListner(this);

        // Splits the short screen side into two columns after one inter-column spacing and 16 dp
        // on each side. At density 3 on a 1080 px side: (1080 - 30 - 96) / 2 = 477, and the 4:3
        // height is (int)(477 * 1.33333) = 635.
        cardWidth = (ImageFileUtils.shortSidePixels - (1 * spacing) - (DensityUtils.dpToPx(AppContext.getContext(), 16.0F) * 2)) / 2;
        int cardHeight = (int) (cardWidth * 1.33333F);

        // Placeholder shown while user photo loads from Glide
        Bitmap placeholderBmp = BitmapFactory.decodeResource(getSafeActivity().getResources(), R.drawable.user);
        // The placeholder is pre-scaled and rounded to the card size so it matches the loaded
        // photo's footprint and corners.
        placeholderBmp = BitmapUtils.scale(placeholderBmp, cardWidth, cardHeight);
        placeholderDrawable = new BitmapDrawable(getSafeActivity().getResources(),
                BitmapUtils.roundCorners(placeholderBmp, DensityUtils.dpToPx(getSafeActivity(), 8.0F)));

        cardAdapter = new FeatureUserAdapter(this, cards, cardWidth, cardHeight, placeholderDrawable, heightListener, positionListener);
        presenter.feaure_recycler_view.setAdapter(cardAdapter);
        cardAdapter.setTouchListener(this);

        // Must follow the cardWidth computation above, since the overlay size and placeSwipeCard
        // both depend on it.
        setSwipeCardSize(cardWidth, cardHeight);
        setupScrollListener();

        CardSwipeCallback swipeCallback = new CardSwipeCallback();
        swipeCallback.setListener(this);
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(presenter.feaure_recycler_view);
    }

    /**
     * Triggers VIP paywall after the user scrolls past the card threshold.
     */
    private void setupScrollListener() {
        presenter.feaure_recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Accumulated dy since the listener was attached; it is never reset, so it tracks
            // absolute scroll offset from the top.
            public int totalDy = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                if (totalDy > scrollThreshold && !vipPromptShown) {
                    // The flag is set before the VIP check, so VIP users also stop re-entering
                    // this branch on every scroll event.
                    vipPromptShown = true;
                    if (CoinManager.getInstance().isVip()) return;
                    AnalyticsTracker.onEvent(AppContext.getContext(), "FEATURE_SCROLL_SHOWVIP");
                    CoinPurchaseLauncher.launch(getSafeActivity(), "feature_vip_scroll", 402);
                    ReviewPrompter.show();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The three values are RecyclerView's idle, dragging and settling states.
                if (newState == 0 || newState == 1 || newState == 2) {
                    if (CoinManager.getInstance().isVip()) return;
                    if (newState == 1) {
                        // At the start of each drag the flag follows whether the purchase screen
                        // is still showing, so after it closes the next scroll past the threshold
                        // can launch it again.
                        vipPromptShown = CoinPurchaseLauncher.isShowing(getSafeActivity());
                    }
                    if (totalDy > scrollThreshold) {
                        // Non-VIP users past the threshold are held at position totalCount instead
                        // of scrolling further.
                        recyclerView.stopScroll();
                        recyclerView.scrollToPosition(totalCount);
                    }
                }
            }
        });
    }

    private void loadData() {
        // Guards against overlapping fetches; the flag is cleared when the result arrives.
        if (isLoading) return;
        isLoading = true;
        showLoading();

        MatchRepository.fetchFeedList((isSuccess, feedResponse) ->
                handleFeedResult(isSuccess, feedResponse));
    }

    private void handleFeedResult(boolean isSuccess, FeedResponse feedResponse) {
        // Cleared before the activity check so a later loadData can still run if this result is
        // discarded.
        isLoading = false;
        if (getSafeActivity() == null || getSafeActivity().isFinishing()) return;

        if (isSuccess && feedResponse != null) {
            boolean hasCards = false;
            // The list is replaced only on a successful response; on failure the old cards remain
            // in memory behind the error view.
            cards.clear();

            if (feedResponse != null) {
                FeedResponse.Payload payload = feedResponse.getPayload();
                if (payload != null) {
                    totalCount = payload.getTotalCount();
                    List<User> newCards = payload.getCards();
                    if (newCards != null && newCards.size() > 0) {
                        cards.addAll(newCards);
                        hasCards = true;
                        refreshCards();
                    }
                }
            }

            // Covers a null payload as well as an empty or null card list.
            if (!hasCards)
                showEmptyState();

        } else {
            showNetError();
        }
    }

    // region Card Management

    private void refreshCards() {
        showRecyclerView();
        if (cardAdapter == null) return;

        // Hands the adapter the total count before the full rebind.
        cardAdapter.setPosition(totalCount);
        cardAdapter.notifyDataSetChanged();
    }


    // endregion

    // region State UI

    private void showRecyclerView() {
        presenter.feaure_recycler_view.setVisibility(View.VISIBLE);
        presenter.net_error__layout.setVisibility(View.GONE);
        presenter.no_usercard_layout.setVisibility(View.GONE);
        presenter.loading_layout.setVisibility(View.GONE);
    }

    private void showLoading() {
        presenter.feaure_recycler_view.setVisibility(View.GONE);
        presenter.net_error__layout.setVisibility(View.GONE);
        presenter.no_usercard_layout.setVisibility(View.GONE);
        presenter.loading_layout.setVisibility(View.VISIBLE);
    }

    private void showNetError() {
        presenter.feaure_recycler_view.setVisibility(View.GONE);
        presenter.net_error__layout.setVisibility(View.VISIBLE);
        presenter.no_usercard_layout.setVisibility(View.GONE);
        presenter.loading_layout.setVisibility(View.GONE);
    }

    public void showEmptyState() {
        presenter.feaure_recycler_view.setVisibility(View.GONE);
        presenter.net_error__layout.setVisibility(View.GONE);
        presenter.no_usercard_layout.setVisibility(View.VISIBLE);
        presenter.loading_layout.setVisibility(View.GONE);
    }

    // endregion

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Both the network-error and empty-state retry buttons trigger a fresh load.
        if (viewId == R.id.net_error_refresh_btn || viewId == R.id.empty_refresh_btn) {
            loadData();
        }
    }

    @Override
    public void initData() {
        // The adapter must exist before loadData, because a successful result calls refreshCards,
        // which does nothing without an adapter.
        setupAdapter();
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_featured;
    }

    @Override
    public HomeFeatureViews createPresenter(View view, View.OnClickListener listener) {
        return new HomeFeatureViews(view, listener);
    }

    // region Swipe

    @Override
    public void onSwipeStart(float touchX, float touchY) {
        touchStartY = touchY;
    }

    @Override
    public void onSwipeMove(float touchX, float touchY) {
        dragOffsetY = touchY - touchStartY;
    }

     /**
      * The |swipeDx| recorded while the gesture is not active or before any distance was stored;
      * once set, later active frames are measured against it.
      */
     public float lastSwipeDistance;
    @Override
    public void onSwipeProgress(final RecyclerView.ViewHolder holder, float swipeDx, float swipeDy, boolean isCurrentlyActive) {
        int pos = holder.getAdapterPosition();

        // A horizontal offset of at least the short screen side means the card has left the
        // screen.
        if (Math.abs(swipeDx) >= ImageFileUtils.shortSidePixels) {
            // Card has been fully swiped off screen, hide the floating overlay
            presenter.featureSwipeItemLayout.setVisibility(View.INVISIBLE);
        } else if (presenter.featureSwipeItemLayout.getVisibility() == View.INVISIBLE && (swipeDx != 0 || swipeDy != 0)) {
            // First frame of a new drag gesture: bind the card data and position the overlay
            bindCardAt(pos);
            placeSwipeCard(holder);
            presenter.featureSwipeItemLayout.setRotation(0);
        } else if (presenter.featureSwipeItemLayout.getVisibility() == View.VISIBLE && swipeDx == 0 && swipeDy == 0) {
            // Gesture ended with no movement: restore the original card
            holder.itemView.setVisibility(View.VISIBLE);
            presenter.featureSwipeItemLayout.setVisibility(View.INVISIBLE);
            presenter.featureSwipeItemLayout.setRotation(0);
            return;
        }

        // Vertical position starts from the finger's drag offset and is adjusted below relative to
        // lastSwipeDistance.
        float finalPosY = dragOffsetY;
        float perfectRotationAngle = 10f;
        // Tilt grows linearly to 10 degrees at 360 px: swipeDx 180 gives 5 degrees, 720 is capped
        // at 10.
        float swipedDeg = Math.min(perfectRotationAngle, Math.abs((float) swipeDx / 360.0f * perfectRotationAngle));
        if (isCurrentlyActive && lastSwipeDistance != 0) {
            if (Math.abs(swipeDx) < lastSwipeDistance) {
                // Moving back inside the reference distance scales the vertical offset by |dx| /
                // last. With last 300 and |dx| 150 the offset is halved.
                finalPosY -= ((lastSwipeDistance - Math.abs(swipeDx)) / lastSwipeDistance) * finalPosY;
            } else {
                // Beyond the reference distance the card drops by up to 200 px and tilts past 10
                // degrees. With a 1080 px side, last 300 and |dx| 690, ratio is 0.5, giving +100
                // px and 12.5 degrees.
                float ratio = (Math.abs(swipeDx) - lastSwipeDistance) / (ImageFileUtils.shortSidePixels - lastSwipeDistance);
                finalPosY += 200 * ratio;
                swipedDeg = perfectRotationAngle + 5f * ratio;
            }
        } else {
            lastSwipeDistance = Math.abs(swipeDx);
        }

        float degree = swipeDx < 0 ? -swipedDeg : swipedDeg;
        presenter.featureSwipeItemLayout.setRotation(degree);
        // Width / 2 is integer division, so alpha reaches about 1 once the overlay has moved half
        // its own width.
        float alpha = Math.abs(swipeDx) / (presenter.featureSwipeItemLayout.getWidth() / 2);

        // In RTL layouts the like indicator follows negative dx; in LTR it follows positive dx.
        // The other indicator is zeroed so only one shows.
        if (ColorResolver.isRtl()) {
            if (swipeDx < 0) {
                presenter.featureLike.setAlpha(alpha);
                presenter.featureDislike.setAlpha(0);
            } else {
                presenter.featureDislike.setAlpha(alpha);
                presenter.featureLike.setAlpha(0);
            }
        } else {
            if (swipeDx > 0) {
                presenter.featureLike.setAlpha(alpha);
                presenter.featureDislike.setAlpha(0);
            } else {
                presenter.featureDislike.setAlpha(alpha);
                presenter.featureLike.setAlpha(0);
            }
        }

        presenter.featureSwipeItemLayout.setTranslationX(swipeDx);
        presenter.featureSwipeItemLayout.setTranslationY(finalPosY);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, boolean isSwipe) {
        // The position is read before the card is removed below; a stale or out-of-range position
        // ends the call without sending anything.
        int pos = holder.getAdapterPosition();
        if (cardAdapter == null) return;
        if (cards == null || pos < 0 || cards.size() <= pos) return;

        User user = cards.get(pos);
        // In RTL layouts, physical swipe direction is mirrored
        if (ColorResolver.isRtl()) {
            // The value sent for isSwipe is "1" in RTL and "3" in LTR.
            MatchRepository.sendLikeDefault(user.getId(), isSwipe ? "1" : "3", false, true,swipeCallback);
        } else {
            MatchRepository.sendLikeDefault(user.getId(), isSwipe ? "3" : "1", false, true,swipeCallback);
        }

        // The item is removed from the backing list before notifyItemRemoved, so the adapter sees
        // the shorter list when it animates.
        cards.remove(pos);
        cardAdapter.moveToPreviousPosition();
        cardAdapter.notifyItemRemoved(pos);

        if (isSwipe) {
            AnalyticsTracker.onEventWithLabel(AppContext.getContext(), "slide_dislike_touchmove", "2");
        } else {
            AnalyticsTracker.onEventWithLabel(AppContext.getContext(), "slide_like_touchmove", "2");
        }

        if (cards.size() == 0) {
            showEmptyState();
        }
    }

    // endregion

    @Override
    public void initViews(View view) {
        super.initViews(view);
        ThemeManager.getInstance().applyTheme(presenter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so swipe events posted while
        // another activity is in front are still received.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyPendingSwipe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSwipeInCardActivity(SwipeResult swipeResult) {
        // Only stored here; it is applied in onResume, once the fragment is visible again.
        pendingSwipe = swipeResult;
    }

    private void applyPendingSwipe() {
        if (pendingSwipe == null) return;

        int direction = pendingSwipe.direction;
        FeatureUserAdapter.SwipeDirection swipeDirection = FeatureUserAdapter.SwipeDirection.none;
        // Maps direction 0 to right, 1 to left and 2 to bottom; any other value stays none and no
        // animation runs.
        switch (direction) {
            default:break;
            case 0:
                swipeDirection = FeatureUserAdapter.SwipeDirection.right;
                break;
            case 1:
                swipeDirection = FeatureUserAdapter.SwipeDirection.left;
                break;
            case 2:
                swipeDirection = FeatureUserAdapter.SwipeDirection.bottom;
                break;
        }
        if (FeatureUserAdapter.SwipeDirection.none != swipeDirection && cardAdapter != null) {
            cardAdapter.animateSwipe(swipeDirection);
        }
        // Cleared in every case, so each received result is replayed at most once.
        pendingSwipe = null;
    }

    // region Card Binding

    /**
     * Updates the floating swipe overlay with data from the card at the given position.
     */
    private void bindCardAt(int position) {
        User user = cards.get(position);
        // Indicators from the previous drag are reset so the new card starts with none showing.
        presenter.featureLike.setAlpha(0);
        presenter.featureDislike.setAlpha(0);
        presenter.featureSuperLike.setAlpha(0);
        presenter.featureSuperlikeBtn.setVisibility(View.VISIBLE);
        if (user != null) {
            presenter.featureUserName.setText(user.getUsername());

            // Concatenation produces a non-null string, so the age view is hidden only when
            // TextUtils.isEmpty reports this string empty.
            String ageStr = user.getAge() + "";
            if (TextUtils.isEmpty(ageStr)) {
                presenter.featureUserAge.setVisibility(View.GONE);
            } else {
                presenter.featureUserAge.setText(user.getAge() + "");
                presenter.featureUserAge.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(user.getWork())) {
                presenter.featureJobTv.setText(user.getWork());
                presenter.featureJobTv.setVisibility(View.VISIBLE);
            } else {
                presenter.featureJobTv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(user.getSchool())) {
                presenter.featureSchoolTv.setVisibility(View.VISIBLE);
                presenter.featureSchoolTv.setText(user.getSchool());
            } else {
                presenter.featureSchoolTv.setVisibility(View.GONE);
            }

            RoundedTransform library = new RoundedTransform(getSafeActivity(), 8);
            // The same placeholder is used while loading and on failure, rounded with an 8 radius
            // to match the card.
            Glide.with(getSafeActivity())
                    .load(user.getPicture())
                    .apply(RequestOptions.bitmapTransform(library).placeholder(placeholderDrawable).error(placeholderDrawable).dontAnimate())
                    .into(presenter.userPicture);
        }
    }

    /**
     * Sizes the floating swipe overlay to match the card dimensions,
     * padded outward by {@link #cardPaddingH} horizontally and {@link #cardPaddingV} vertically.
     */
    private void setSwipeCardSize(int cardW, int cardH) {
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) presenter.featureSwipeItemLayout.getLayoutParams();
        params.width = cardW + cardPaddingH * 2;
        params.height = cardH + cardPaddingV * 2;
        presenter.featureSwipeItemLayout.setLayoutParams(params);
    }

    /**
     * Set in setupAdapter and read by placeSwipeCard for the RTL margin.
     */
    public int cardWidth = 0;

    // endregion

    // region Callbacks

    public void showUserDialog(boolean isMock, EachLikedMessage type) {
        UserUtils.handleEachLikedMessage(getSafeActivity(), type);
    }

    public void reloadIfReady() {
        // Only reloads when the fragment is attached and its views are bound.
        if (isAdded() && presenter.feaure_recycler_view != null) {
            loadData();
        }
    }

    public void refreshAdapter() {
        if (cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void trackVipSwipe() {
        CoinPurchaseLauncher.launch(getSafeActivity(), "feature_vip_swipe", 402);
    }

    @Override
    public boolean canSwipeMore() {
        // Returns false when there is no adapter; otherwise the adapter's isAnimating result.
        if (cardAdapter == null) return false;
        return cardAdapter.isAnimating();
    }

    // endregion
}

/*
 * Shows a list of users as swipe cards in a RecyclerView. For non-VIP users, cards at or beyond
 * currentPosition are dimmed and lead to a purchase screen. Tapping a card opens that user's card
 * screen. Tapping super-like goes through SuperLikeHelper, then sendSuperLike, then an optional
 * message dialog or guide (onGuideAction, onGuideHidden), and ends in animateSwipe plus a
 * MatchRepository request answered by requestCallback. Each step leaves state for a later step:
 * boundHolder, currentUser, message and the two super-like flags. animateSwipe lowers the
 * position, animates the bound card out, removes it, and clears the animating flag 800 ms later;
 * that flag blocks taps while it is set.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.home.HomeActivity;
import com.android.usercard.UserCardActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvalia.common.adapters.holder.FeatureViewHolder;
import com.melvalia.common.view.FeatureTouDIspatchRecyclerView;
import com.melvalia.common.view.guide.GuideViewHome;

import java.util.List;
import java.util.Map;

public class FeatureUserAdapter extends RecyclerView.Adapter<FeatureViewHolder> implements GuideViewHome.GuideListener {
    /**
     * Taken from the host at construction and used for inflating views, Glide loads, dialogs and
     * launching screens.
     */
    public Activity activity = null;
    public FeatureCardFragment host;
    public LayoutInflater inflater = null;
    public List<User> users = null;
    /**
     * Number of leading items that non-VIP users see at full opacity; setPosition keeps it at 0 or
     * above.
     */
    public int currentPosition = 0;
    public HeightListener heightListener = null;
    public int itemWidth;
    public int itemHeight;
    public Drawable placeholder;
    public SuperLikeHelper superLikeHelper;
    /**
     * Holder of the card last acted on; animateSwipe animates and removes this one.
     */
    public FeatureViewHolder boundHolder = null;

    /**
     * User whose super-like button was tapped last; read later by sendSuperLike and the guide
     * callbacks.
     */
    public User currentUser;


    /**
     * Receives the raw screen coordinates of each ACTION_DOWN on an item.
     */
    public FeatureTouDIspatchRecyclerView.SwipeTouchListener touchListener;

    /**
     * Called on every setPosition, which does not check it for null.
     */
    public final PositionListener positionListener;



    public interface HeightListener {
        void onHeight(int height);
    }

    public interface PositionListener {
        void onPosition(int position);
    }

    /**
     * activity.getLayoutInflater() is called right away, so the host must already return a
     * non-null activity here.
     */
    public FeatureUserAdapter(FeatureCardFragment host, List<User> list, int itemWidth, int itemHeight, Drawable placeholder, HeightListener listener, PositionListener l) {
        this.activity = host.getSafeActivity();
        this.host = host;
        inflater = activity.getLayoutInflater();
        users = list;
        heightListener = listener;
        positionListener = l;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.superLikeHelper = new SuperLikeHelper(this.activity);
        this.placeholder = placeholder;
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureViewHolder holder, final int position) {
        User user = users.get(position);
        View view = holder.itemView;
        // Size, rotation and masks are reset on every bind because recycled views can keep values
        // left by an earlier swipe.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemHeight;
        view.setLayoutParams(lp);
        view.setRotation(0);



        holder.feature_mask_like.setAlpha(0);
        holder.feature_mask_dislike.setAlpha(0);
        holder.feature_mask_super_like.setAlpha(0);
        // Posting defers the read until after layout, so the listener gets the measured height
        // rather than 0 on a first bind.
        view.post(() -> {
            if (null != heightListener) {
                heightListener.onHeight(view.getHeight());
            }
        });
        if (!CoinManager.getInstance().isVip()) {
            if ((position + 1) > currentPosition) { //free users: items from currentPosition on are dimmed
                // Example: with currentPosition 2, items 0 and 1 are full opacity and items 2
                // onward are at half.
                view.setAlpha(0.5f);
                holder.feature_super_like_btn.setVisibility(View.INVISIBLE);
            } else {
                view.setAlpha(1f);
                holder.feature_super_like_btn.setVisibility(View.VISIBLE);
            }
        } else {//vip users see every item enabled
            view.setAlpha(1f);
            holder.feature_super_like_btn.setVisibility(View.VISIBLE);
        }
        if (null != user) {
            // Whether a card is dimmed is read from the alpha set during binding; a dimmed card
            // for a non-VIP user opens the purchase screen instead of the user card.
            view.setOnClickListener(v -> {
                    if (animating){
                        return;
                    }
                    if (!(v.getAlpha() >= 1) && !CoinManager.getInstance().isVip()) {
                        CoinPurchaseLauncher.launch(activity, "feature_vip_scroll", 402);
                        return;
                    }
                    AnalyticsHelper.onEvent(AppContext.getContext(), "feature_to_detail");
                    boundHolder = holder;
                    UserCardActivity.start(activity, user, 4,false);
            });
            holder.feature_super_like_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the animating check, so even an ignored tap changes which user
                    // the super-like flow targets.
                    currentUser = user;

                    if (animating){
                        return;
                    }
                    AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "click_super_like", "2");
                    if (!UserUtils.checkRandomVideoAllowed(activity, 3)) {
                        return;
                    }
                    // Uses the position captured at bind time, so the rule is the same one that
                    // dimmed the card.
                    if ((position + 1) > currentPosition && !CoinManager.getInstance().isVip()) {
                        CoinPurchaseLauncher.launch(activity, "feature_vip_scroll", 402);
                    } else {
                        SuperLikeHelper.Callback callback = new SuperLikeHelper.Callback() {
                            @Override
                            public void onConfirm(boolean isCoins) {
                                if (currentUser != null) {
                                    // A confirmed spend sends with superLikeRequested true and
                                    // consumeSuperLike false.
                                    sendSuperLike(true, false);
                                }
                                AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "superlike_cost_spend_confirm", "2");
                            }
                        };
                        boundHolder = holder;
                        // When trySpend returns false, the super-like is sent at once with
                        // consumeSuperLike true, so the video-card counter is incremented. When it
                        // returns true, sending waits for onConfirm.
                        if (!superLikeHelper.trySpend(activity, callback)) {
                            boundHolder = holder;
                            sendSuperLike(false, true);
                        }
                    }
                }
            });
            holder.user_name.setText(user.getUsername());
            String ageStr = user.getAge() + "";
            if (TextUtils.isEmpty(ageStr)) {
                holder.user_age.setVisibility(View.GONE);
            } else {
                holder.user_age.setText(user.getAge() + "");
                holder.user_age.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(user.getWork())) {
                holder.job_tv.setVisibility(View.GONE);
            } else {
                holder.job_tv.setText(user.getWork());
                holder.job_tv.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(user.getSchool())) {
                holder.school_tv.setVisibility(View.GONE);
            } else {
                holder.school_tv.setVisibility(View.VISIBLE);
                holder.school_tv.setText(user.getSchool());
            }
            // TextUtils.isEmpty also treats null as empty, so a null formatted distance hides the
            // view too.
            String distanceText = DistanceFormatter.formatDistance(user.getDiscreteDistanceText());
            if (TextUtils.isEmpty(distanceText)) {
                holder.distance_tv.setVisibility(View.GONE);
            } else {
                holder.distance_tv.setVisibility(View.VISIBLE);
                holder.distance_tv.setText(distanceText);
            }
            final int radiusDp = 8;
            RoundedTransform roundedTransform = new RoundedTransform(activity, radiusDp);
            // Corners are rounded by 8 dp. The placeholder doubles as the error image, and
            // dontAnimate turns off Glide's transition on load.
            Glide.with(activity)
                    .load(user.getPicture())
                    .apply(RequestOptions.bitmapTransform(roundedTransform)
                            .placeholder(placeholder)
                            .error(placeholder)
                            .dontAnimate())
                    .into(holder.user_head_picture);

        }
    }

    public void moveToPreviousPosition (){
        // At position 0 this stays 0, because setPosition clamps the value.
        setPosition(currentPosition - 1);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @NonNull
    @Override
    public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view_item = inflater.inflate(R.layout.adapter_features_user_item, parent, false);
        view_item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is forwarded. Returning false leaves the event to the view's
                // own click handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float x = event.getRawX();
                    float y = event.getRawY();
                    if (touchListener != null) {
                        touchListener.onSwipeStart(x, y);
                    }
                }
                return false;
            }
        });
        return new FeatureViewHolder(view_item);

    }

    public void setTouchListener(FeatureTouDIspatchRecyclerView.SwipeTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onGuideHidden(String topic, Map<String, String> extra) {
        animateSwipe(SwipeDirection.bottom);
        // Finishes a super-like started from the guide, using the text stored by onGuideAction. It
        // relies on currentUser having been set by the super-like button.
        MatchRepository.sendSuperLike(currentUser.getId(), "2", message, superLikeRequested, true, requestCallback);
        if (consumeSuperLike) {
            UserUtils.incrementVideoCardCounter();
        }
        // Cleared so that the next super-like does not reuse this text.
        message = "";
    }

    public String message;

    @Override
    public void onGuideAction(String message, boolean accepted) {
        // Stored for onGuideHidden. When a profile exists, the same text is also sent at once as a
        // message to currentUser.
        this.message = message;
        if (currentUser != null) {
            AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "superlike_msg_edit_or_choose",
                    UserUtils.isSuperLikeTopic(message) ?
                            "1" : "0");
            if (AppConfig2.getProfile() != null) {
                MessageSender.sendTextBetweenUsers(AppConfig2.getProfile().getUser(), currentUser, message);
            }
        }
    }

    private void removeItem(@NonNull FeatureViewHolder holder) {
        // A negative adapter position means the holder is no longer bound to an item. The size
        // check guards against a list that has shrunk in the meantime.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0) {
            return;
        }
        if (null != users && users.size() > adapterPosition) {
            users.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
            // The empty state appears only when the removal leaves the list with no items.
            if (host != null && users.size() == 0) {
                host.showEmptyState();
            }
        }
    }

    /**
     * Set at the start of animateSwipe and cleared 800 ms after removal by resetAnimating. Both
     * click handlers return early while it is true.
     */
    public boolean animating;

    private void resetAnimating(){
        AppContext.postDelayed(()->{
            animating = false;
        },800);
    }

    public void animateSwipe(final SwipeDirection direction) {
        if (boundHolder == null) {
            return;
        }
        final FeatureUserAdapter self = this;

        // The position is lowered before any animation starts, so positionListener hears of it at
        // once.
        moveToPreviousPosition();
        animating = true;
        // The end actions read self.boundHolder when they finish, not this local copy, so
        // boundHolder has to stay unchanged until the animation ends.
        final FeatureViewHolder holder = boundHolder;
        final View view = holder.itemView;
        final int width = view.getWidth();
        final int height = view.getHeight();

        // none lowers the position and sets animating, but starts no animation and removes no
        // item.
        if (SwipeDirection.none == direction) {

        } else if (SwipeDirection.left == direction) {
            holder.feature_mask_dislike.setAlpha(1);
            // Each direction works the same way: show its mask, run animateOut, then fade and
            // slide the card one width or height off screen over 500 ms after a 500 ms delay. Left
            // moves by -width, right by +width, top by -height and bottom by +height.
            AnimationHelper.animateOut(view, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.animate()
                            .alpha(0)
                            .translationX(-width)
                            .setDuration(500)
                            .setStartDelay(500)
                            .withStartAction(() -> {
                                self.boundHolder.feature_mask_dislike.setAlpha(1);
                            })
                            .withEndAction(() -> {
                                self.boundHolder.feature_mask_dislike.setAlpha(0);
                                // The translation is reset so the recycled view returns to its
                                // place. Its alpha stays 0 until a later bind sets it to 0.5 or 1.
                                view.setTranslationX(0f);

                                self.removeItem(self.boundHolder);
                                self.resetAnimating();
                            }).start();
                }
            }).start();
        } else if (SwipeDirection.right == direction) {

            holder.feature_mask_like.setAlpha(1);
            AnimationHelper.animateOut(view, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.animate()
                            .alpha(0)
                            .translationX(width)
                            .setDuration(500)
                            .setStartDelay(500)
                            .withStartAction(() -> {
                                self.boundHolder.feature_mask_like.setAlpha(1);
                            })
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    self.boundHolder.feature_mask_like.setAlpha(0);
                                    view.setTranslationX(0f);

                                    self.removeItem(self.boundHolder);
                                    self.resetAnimating();
                                }
                            }).start();
                }
            }).start();

        } else if (SwipeDirection.top == direction) {

            holder.feature_mask_super_like.setAlpha(1);
            AnimationHelper.animateOut(view, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.animate()
                            .alpha(0)
                            .translationY(-height)
                            .setDuration(500)
                            .setStartDelay(500)
                            .withStartAction(() -> {
                                self.boundHolder.feature_mask_super_like.setAlpha(1);
                            })
                            .withEndAction(() -> {
                                self.boundHolder.feature_mask_super_like.setAlpha(0);
                                view.setTranslationY(0f);

                                self.removeItem(self.boundHolder);
                                self.resetAnimating();
                            }).start();
                }
            }).start();
        } else if (SwipeDirection.bottom == direction) {

            holder.feature_mask_super_like.setAlpha(1);
            AnimationHelper.animateOut(view, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.animate()
                            .alpha(0)
                            .translationY(height)
                            .setDuration(500)
                            .setStartDelay(500)
                            .withStartAction(() -> {
                                self.boundHolder.feature_mask_super_like.setAlpha(1);
                            })
                            .withEndAction(() -> {
                                self.boundHolder.feature_mask_super_like.setAlpha(0);
                                view.setTranslationY(0f);

                                self.removeItem(self.boundHolder);
                                self.resetAnimating();
                            }).start();
                }
            }).start();

        }
    }

    public void setPosition(int position) {
        // Example: setPosition(-1) stores 0 and passes 0 to the listener.
        currentPosition = Math.max(position,0);
        positionListener.onPosition(currentPosition);
    }

    public enum SwipeDirection {
        none,
        left,
        top,
        right,
        bottom
    }

    /**
     * Kept in fields so that the dialog and guide callbacks, which finish later, send with the
     * same flags.
     */
    public boolean superLikeRequested;
    public boolean consumeSuperLike;
    public void sendSuperLike(boolean superLikeRequested, boolean consumeSuperLike) {
        this.superLikeRequested = superLikeRequested;
        this.consumeSuperLike = consumeSuperLike;

        if (currentUser == null) {
            return;
        }
        // The preference defaults to true when unset, so the choice dialog shows until something
        // stores false. Confirming registers this adapter with HomeActivity as the guide listener,
        // so onGuideAction and onGuideHidden finish the send. Cancelling sends with an empty
        // message.
        if (PreferenceStore.getBooleanOr(AppContext.getContext(), "superlike_message_tip", true)) {
            DialogUtils.showSuperlikeChoiceDialog(activity, new DialogUtils.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    if (activity instanceof HomeActivity) {
                        ((HomeActivity) activity).applyGuideListener(FeatureUserAdapter.this, false);
                    }
                }

                @Override
                public void onCancel() {
                    animateSwipe(SwipeDirection.bottom);
                    MatchRepository.sendSuperLike(currentUser.getId(), "2", "", superLikeRequested, true, requestCallback);
                    if (consumeSuperLike) {
                        UserUtils.incrementVideoCardCounter();
                    }
                }
            });
            return;
        }
        // Without the dialog, the card is swiped down and the super-like is sent with an empty
        // message.
        animateSwipe(SwipeDirection.bottom);

        MatchRepository.sendSuperLike(currentUser.getId(), "2", "", superLikeRequested, true, requestCallback);
        if (consumeSuperLike) {
            UserUtils.incrementVideoCardCounter();
        }
    }

    /**
     * Code 200 handles the like result and, when coins differ from the current rank, stores the
     * new coin count, showing a toast only if success is true. Code 203 stores any coin info and
     * shows the not-enough-coins toast. Other codes are ignored here.
     */
    public LikeCallback requestCallback = new LikeCallback() {
        @Override
        public void onLikeSuccess(boolean success, LikeResult response) {
            // Returns early once the activity is finishing or destroyed, before any toast or
            // screen is shown from it.
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            switch (response.getCode()) {
                case 200:
                    UserUtils.handleEachLikedMessage(activity, response);
                    if (response.getCoinInfo() != null && UserUtils.getCurrentUserRank() != response.getCoinInfo().getCoins()) {
                        UserUtils.setVideoCardStatus(response.getCoinInfo().getCoins());
                        if (success) {
                            ToastHelper.showCoinsSpendToast(UserUtils.getRandomVideoTotalCount(), 3);
                        }
                    }
                    break;
                case 203:
                    CoinInfo coinInfo = response.getCoinInfo();
                    if (coinInfo != null) {
                        UserUtils.setVideoCardStatus(coinInfo.getCoins());
                    }
                    Toast.makeText(AppContext.getContext(), R.string.coins_not_enough, Toast.LENGTH_SHORT).show();
                    break;

            }
        }

        @Override
        public void onLikeFinished(int code) {
            LikeCallbackDefaults.handleCode(this, code);
        }

        @Override
        public void onLikeFailed() {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
    };

    public boolean isAnimating() {
        return animating;
    }
}

/*
 * Hosts a swipe card deck used as a guided walkthrough and reacts to its fling and swipe-up
 * events. The mode field records which gesture the guide expects: the constructor flag starts it
 * at MODE_SUPER_LIKE or MODE_ALL, a left exit switches it to MODE_DISLIKE and a right exit to
 * MODE_LIKE. shouldBlockSuperlike reads mode to decide whether a gesture is refused, and onScroll
 * turns drag progress into overlay mask alphas. When the parent is a GuideViewHome, exits change
 * its guide hand, and a superlike or first swipe-up after a left exit asks it to show the next
 * step.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calteria.app.BaseActivity;
import com.android.customview.widgets.CusScrollView;
import com.android.customview.widgets.SwipeCardView.SwipeCardView;
import com.melvalia.common.view.guide.GuideViewHome;

import java.util.ArrayList;
import java.util.List;

public class GuideSwipeCardView extends FrameLayout implements SwipeCardView.OnFlingListener, CusScrollView.SwipeUpListener {

    public SwipeCardView swipeCardView;

    public TranslateAnimation slideAnimation;

    @Mode
    public int mode = Mode.MODE_ALL;

    public GuideSwipeCardView(@NonNull Context context, boolean guideSuperlike) {
        this(context, null, guideSuperlike);
    }

    public GuideSwipeCardView(@NonNull Context context, @Nullable AttributeSet attrs, boolean guideSuperlike) {
        super(context, attrs );

        initView(context, guideSuperlike);
    }

    @Override
    public void onCardRewound(SwipeCardView.FlingState flingState, Object item, int position) {

    }

    @Override
    public void onAdapterAboutToEmpty(int position) {

    }

    @Override
    public void onCardOffset(float progress) {

    }

    @Override
    public void onCardSelected(Object item) {
    }

    @Override
    public void onCardExited(int position) {

    }

    /**
     * Returns true, meaning blocked, when the flag that matches the current mode is false. For
     * example, in MODE_LIKE with isSwipeEnabled false it returns true whatever the other flags
     * are. In a mode whose flag is true it returns false.
     */
    @Override
    public boolean shouldBlockSuperlike(Object item, boolean isSuperlikeEnabled, boolean isSwipeEnabled, boolean dislike, boolean isSuperlikeMessageEnabled) {
        if (mode == Mode.MODE_ALL && !isSuperlikeEnabled) return true;
        if (mode == Mode.MODE_LIKE && !isSwipeEnabled) return true;
        if (mode == Mode.MODE_DISLIKE && !dislike) return true;
        if (mode == Mode.MODE_SUPER_LIKE && !isSuperlikeMessageEnabled) return true;
        return false;
    }

    /**
     * At most one mask gets the given alpha and the other two are set to 0, with like checked
     * before superlike and superlike before dislike. With all three false, every mask is cleared.
     * Nothing happens when the deck has no selected card view.
     */
    private void setMaskAlphas(boolean like, boolean superlike, boolean dislike, float alpha) {
        View view = swipeCardView.getSelectedView();
        if (view == null) {
            return;
        }

        ImageView likeMask = view.findViewById(R.id.like_mask);
        ImageView dislikeMask = view.findViewById(R.id.dislike_mask);
        ImageView superlikeMask = view.findViewById(R.id.superlike_mask);

        if (like) {
            dislikeMask.setAlpha(0f);
            superlikeMask.setAlpha(0f);
            likeMask.setAlpha(alpha);
        } else if (superlike) {
            dislikeMask.setAlpha(0f);
            superlikeMask.setAlpha(alpha);
            likeMask.setAlpha(0f);
        } else if (dislike) {
            dislikeMask.setAlpha(alpha);
            superlikeMask.setAlpha(0f);
            likeMask.setAlpha(0f);
        } else {
            dislikeMask.setAlpha(0f);
            superlikeMask.setAlpha(0f);
            likeMask.setAlpha(0f);
        }
    }

    // The integer part of progress selects the mask, the fraction sets its alpha
    @Override
    public void onScroll(float progress) {
        // The checks run from the highest threshold down, so each range is a half-open span: (0,1]
        // dislike, (1,2] like, (2,3] superlike, (3,4] dislike, above 4 like. For example, 3.4
        // gives the dislike mask alpha 0.4, and exactly 2.0 falls to the like branch with alpha
        // 1.0.
        if (progress > 4.0) {
            float alpha = progress - 4.0f;


            View view = swipeCardView.getSelectedView();
            if (view == null) {
                return;
            }

            ImageView likeMask = view.findViewById(R.id.like_mask);
            ImageView dislikeMask = view.findViewById(R.id.dislike_mask);
            ImageView superlikeMask = view.findViewById(R.id.superlike_mask);

            dislikeMask.setAlpha(0f);
            superlikeMask.setAlpha(0f);
            likeMask.setAlpha(alpha);


        } else if (progress > 3.0) {
            float alpha = progress - 3.0f;


            View view = swipeCardView.getSelectedView();
            if (view == null) {
                return;
            }

            ImageView likeMask = view.findViewById(R.id.like_mask);
            ImageView dislikeMask = view.findViewById(R.id.dislike_mask);
            ImageView superlikeMask = view.findViewById(R.id.superlike_mask);

            dislikeMask.setAlpha(alpha);
            superlikeMask.setAlpha(0f);
            likeMask.setAlpha(0f);


        } else if (progress > 2.0f) {
            setMaskAlphas(false, true, false, progress - 2.0f);
        } else if (progress > 1.0f) {
            setMaskAlphas(true, false, false, progress - 1.0f);
        } else if (progress > 0f) {
            setMaskAlphas(false, false, true, progress);
        } else {
            // Zero or negative progress clears all three masks.
            setMaskAlphas(false, false, false, 0f);
        }
    }

    @Override
    public void onLeftCardExit(Object item) {
        // Entering MODE_DISLIKE is what lets a later swipeUp advance the guide.
        mode = Mode.MODE_DISLIKE;
        if (getParent() instanceof GuideViewHome) {
            ((GuideViewHome) getParent()).getGuideHand().setHandType(0);
        }

    }

    /**
     * Set on the first accepted swipe-up, so the guide step is requested at most once.
     */
    public boolean swipedUp = false;

    @Override
    public void onSuperlike(Object item) {
        if (getParent() instanceof GuideViewHome) {
            ((GuideViewHome) getParent()).showStep();
        }
    }

    @Override
    public void swipeUp() {

        // Swipe-ups are ignored until a left exit has set MODE_DISLIKE.
        if (mode != Mode.MODE_DISLIKE) {
            return;
        }
        if (swipedUp) {
            return;
        }
        swipedUp = true;

        if (getParent() instanceof GuideViewHome) {
            ((GuideViewHome) getParent()).showStep();
        }
    }

    @Override
    public void onRightCardExit(Object item) {
        // After a right exit, shouldBlockSuperlike checks isSwipeEnabled instead.
        mode = Mode.MODE_LIKE;
        if (getParent() instanceof GuideViewHome) {
            ((GuideViewHome) getParent()).getGuideHand().setHandType(3);
        }
    }

    private void initView(Context context, boolean guideSuperlike) {
        View root = inflate(context, R.layout.layout_guide_swipe_card, this);
        swipeCardView = root.findViewById(R.id.guide_swipe_view);

        // The adapter gets this view as well as the deck.
        MatchCardAdapter cardAdapter = new MatchCardAdapter((BaseActivity) getContext(), swipeCardView, this);

        swipeCardView.setFlingListener(this);
        swipeCardView.setAdapter(cardAdapter);

        // The superlike guide shows only the first user from the provider list, while the full
        // guide shows the whole list. Both pick the list by whether the profile gender is "male".
        if (guideSuperlike) {
            mode = Mode.MODE_SUPER_LIKE;
            List<User> list = new ArrayList<>();
            list.add(UserProvider.getUsers("male".equals(AppConfig2.getProfile().getUser().getGender())).get(0));

            cardAdapter.setData(list);
        } else {
            mode = Mode.MODE_ALL;
            cardAdapter.setData(UserProvider.getUsers("male".equals(AppConfig2.getProfile().getUser().getGender())));
        }
        // The empty listener makes the root clickable, so taps on it are consumed here and do not
        // reach views underneath.
        root.findViewById(R.id.root).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * Mode values are only compared for equality, so their numbers carry no ordering.
     */
    public @interface Mode {
        int MODE_DISLIKE = 0;
        int MODE_SUPER_LIKE = 1;
        int MODE_ALL = 2;
        int MODE_LIKE = 3;
    }

}

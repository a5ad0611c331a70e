/*
 * Shows a lucky-bottle icon that is locked or unlocked by the progress value and opens the lucky
 * bottle dialog when tapped. setLuckyBottleBean compares the stored progress with the new one
 * before storing it; a rise to exactly 100 plays a scale animation on the Lottie view together
 * with the lucky box Lottie asset. This view is the scale animation's listener. It hides the icon
 * while the animation runs, then shows it again and opens the dialog, except when the end comes
 * while the view is being detached.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.calteria.app.LuckyBottleBean;
import androidx.annotation.Nullable;
import com.calteria.app.DialogUtils;
import com.calteria.app.Logger2;
import com.calteria.app.DensityUtils;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import androidx.annotation.NonNull;

public class RewardOverlay extends FrameLayout implements Animation.AnimationListener {
    public View rootView;
    public LottieAnimationView lottieView;
    public ImageView rewardIcon;

    /**
     * True between the scale animation's start and end callbacks; checkReward won't start another
     * animation meanwhile.
     */
    public boolean animating;
    public LuckyBottleBean luckyBottle;
    /**
     * True only while onDetachedFromWindow calls stopAnimation, so an end callback raised by that
     * call skips the dialog.
     */
    private boolean detaching;

    public RewardOverlay(@NonNull Context context) {
        this(context, null);
    }

    public RewardOverlay(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_reward_overlay, this, true);
        rootView = view.findViewById(R.id.root);

        lottieView = view.findViewById(R.id.reward);
        rewardIcon = view.findViewById(R.id.reward_icon);
        rewardIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showLuckyBottleDialog(getContext());
            }
        });

        // The field has no initializer and init runs from the constructor, so the starting
        // progress always comes from UserUtils.
        if (luckyBottle == null) {
            luckyBottle = UserUtils.getLuckyBottleProcess();
        }

        Logger2.log("MarketingActivityUtils", "漂流瓶，设置进度：" + luckyBottle.toString());
        updateIcon();
    }

    /**
     * Reads this.luckyBottle as the old value, so it must run before the new bean is stored. Old
     * 80 and new 100 starts the animation; old 100 and new 100, or old -1, does not.
     */
    private void checkReward(LuckyBottleBean luckyBottle) {
        int oldLuckProcess = this.luckyBottle.getProcess();
        int newLuckProcess = luckyBottle.getProcess();
        Logger2.log("MarketingActivityUtils", "漂流瓶，旧的进度：" + oldLuckProcess + ", 新的进度: " + newLuckProcess);
        if (oldLuckProcess >= 0
                && oldLuckProcess < 100
                && newLuckProcess == 100) {
            Logger2.log("MarketingActivityUtils", "送礼达到指定的金币，展示动画");
            if (animating) {
                return;
            }

            // The cast requires reward_scale to load as an AnimationSet.
            AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.reward_scale);
            animation.setAnimationListener(this);
            lottieView.startAnimation(animation);
            lottieView.setImageAssetsFolder("lottie/lucky_box/images");
            lottieView.setAnimation("lottie/lucky_box/data.json");
            lottieView.playAnimation();
        }
    }

    private void updateIcon() {
        // Only exactly 100 unlocks; any other value, including one above 100, shows the lock.
        if (luckyBottle.getProcess() == 100) {
            rewardIcon.setImageResource(R.drawable.kiss_btn_box_unlock);
        } else {
            rewardIcon.setImageResource(R.drawable.kiss_btn_box_lock);
        }
    }

    public void stopAnimation() {
        if (isAttachedToWindow() && lottieView != null) {
            lottieView.clearAnimation();
            if (lottieView.isAnimating()) {
                lottieView.cancelAnimation();
            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (!isAttachedToWindow() || getContext() == null) {
            return;
        }
        animating = true;
        lottieView.setAlpha(1f);
        rewardIcon.setVisibility(GONE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!isAttachedToWindow() || getContext() == null) {
            return;
        }
        lottieView.setAlpha(0f);
        rewardIcon.setVisibility(VISIBLE);
        animating = false;

        if (!detaching) {
            DialogUtils.showLuckyBottleDialog(getContext());
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onDetachedFromWindow() {
        detaching = true;
        stopAnimation();
        detaching = false;
        super.onDetachedFromWindow();
    }


    /**
     * A null bean is ignored and the previous progress is kept.
     */
    public void setLuckyBottleBean(@Nullable LuckyBottleBean luckyBottle) {
        if (luckyBottle == null) {
            return;
        }
        checkReward(luckyBottle);
        this.luckyBottle = luckyBottle;
        updateIcon();
    }

    public void setRewardMarginBottom(int marginBottom) {
        // The cast requires the icon to sit in a ConstraintLayout; marginBottom is in dp and is
        // converted to pixels.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) rewardIcon.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dpToPx(getContext(), marginBottom);
        rewardIcon.setLayoutParams(layoutParams);
    }
}

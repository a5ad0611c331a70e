/*
 * Shows one received gift as a row: the sender's avatar and name, the gift name, a background
 * chosen by whether the sender is the current user, and the gift's Lottie preview or its static
 * icon. setGift stores the GiftInfo and rebinds. Each bind first resets any leftover fade and
 * running animation. It then plays the preview or icon and, from a callback or after a one-second
 * delay, fades the whole view to transparent over 1.2 seconds. Detaching from the window cancels a
 * running Lottie animation.
 */
package com.melvalia.common.helper.videoChat.View;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.calteria.app.GiftBean;
import com.calteria.app.GiftInfo;
import com.calteria.app.LottieCache;
import com.calteria.app.Logger2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.R;
import com.calteria.app.User;
import com.calteria.app.UserUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class GiftItemView extends FrameLayout {
    public CircleImageView avatarView;
    public ImageView backgroundView;
    public TextView nameView, giftNameView;
    public LottieAnimationView lottieView;
    public ValueAnimator fadeAnimator;
    public GiftInfo gift;

    public GiftItemView(@NonNull Context context) {
        this(context, null);
    }

    public GiftItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // Inflated without a parent and then added as the single child below, so the layout root's
        // own layout_ attributes are not applied.
        @SuppressLint("InflateParams") View rootView = LayoutInflater.from(getContext()).inflate(R.layout.gift_item_view, null, false);
        avatarView = rootView.findViewById(R.id.civ_avatar);
        backgroundView = rootView.findViewById(R.id.iv_bg);
        lottieView = rootView.findViewById(R.id.lottie);
        nameView = rootView.findViewById(R.id.name);
        giftNameView = rootView.findViewById(R.id.gift_name);

        // Drives the alpha of the whole view, not only the icon, from 1 to 0 in 1200 ms.
        fadeAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeAnimator.setDuration(1200);

        fadeAnimator.addUpdateListener(animation -> setAlpha((Float) animation.getAnimatedValue()));

        addView(rootView);
    }

    private void bindGift() {
        if (avatarView == null || gift == null || gift.getGift() == null) {
            return;
        }

        // end() jumps a leftover fade to its final alpha of 0, which is why alpha is set back to 1
        // right after.
        if (fadeAnimator.isStarted() || fadeAnimator.isRunning()) {
            fadeAnimator.end();
        }
        setAlpha(1.0f);
        if (lottieView.isAnimating()) {
            lottieView.cancelAnimation();
        }

        GiftBean giftBean = gift.getGift();
        User user = gift.getUser();
        Glide.with(getContext()).load(user.getPicture()).into(avatarView);

        nameView.setText(user.getUsername());
        giftNameView.setText(giftBean.getName());

        boolean isMine = user.getId() == UserUtils.getCurrentUserStatus();
        backgroundView.setImageResource(isMine ? R.drawable.img_gift_my : R.drawable.img_gift_other);

        // Without Lottie JSON, the static icon is loaded into the Lottie view and the fade starts
        // after 1000 ms; the isStarted check keeps an already started fade from restarting.
        if (TextUtils.isEmpty(giftBean.getLottieJson())) {
            Glide.with(getContext()).load(giftBean.getIcon()).into(lottieView);
            postDelayed(() -> {
                if (!fadeAnimator.isStarted())
                    fadeAnimator.start();
            }, 1000);
        } else {
            // The cached preview is keyed by the gift id plus "_preview", and its callback starts
            // the fade; a false return falls back to the same icon-and-delay path.
            boolean playAnimation = LottieCache.playAnimation(lottieView, giftBean.getId() + "_preview", 0, () -> {
                if (!fadeAnimator.isStarted())
                    fadeAnimator.start();
            });
            if (!playAnimation) {
                Logger2.log("lottie", "动画展示不成功，直接展示图片");
                Glide.with(getContext()).load(giftBean.getIcon()).into(lottieView);
                postDelayed(() -> {
                    if (!fadeAnimator.isStarted())
                        fadeAnimator.start();
                }, 1000);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (lottieView != null && lottieView.isAnimating()) {
            lottieView.cancelAnimation();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Each call replaces the bound gift and rebinds at once.
     */
    public void setGift(GiftInfo gift) {
        this.gift = gift;
        bindGift();
    }
}

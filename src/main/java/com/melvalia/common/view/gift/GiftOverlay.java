/*
 * An overlay that shows received gifts: a vertical list of gift entries, a large Lottie animation
 * for animated gifts, a top barrage header and a full-area barrage for broadcast gifts.
 * GiftHandler feeds it through showGift and showGlobalGift. Large animations are scheduled through
 * AppStateManager: runWhenLoaded registers a ReadyCallback, and after playback hideBigAnimation
 * calls notifyFinished so the manager can move on. The header slides in and out, and the shared
 * animating flag stops the two slides from overlapping. Because dispatchTouchEvent returns false,
 * the overlay never handles touches.
 */
package com.melvalia.common.view.gift;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.melvalia.common.bean.videochat.GlobalGiftBean;
import com.melvalia.common.helper.videoChat.LinearLayoutManagerNoScroll;
import com.melvalia.common.view.MultiLineBarrageView;
import com.google.firebase.database.annotations.NotNull;
import com.calteria.app.AppContext;
import com.calteria.app.AppStateManager;
import com.calteria.app.DensityUtils;
import com.calteria.app.GiftAdapter3;
import com.calteria.app.GiftBarrageViews;
import com.calteria.app.GiftBean;
import com.calteria.app.GiftInfo;
import com.calteria.app.GiftItemAnimator;
import com.calteria.app.Logger2;
import com.calteria.app.LottieCache;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.R;
import com.calteria.app.ReadyCallback;

import java.util.ArrayList;

public class GiftOverlay extends FrameLayout {
    public final String tag = "GiftOverlay";
    public LinearLayoutManagerNoScroll layoutManager;
    public RecyclerView giftList;
    public GiftAdapter3 adapter;
    public LottieAnimationView bigAnimation;
    public LinearLayout barrageHeader;
    /**
     * True while a header slide runs; reset when the slide's animated fraction reaches 1.
     */
    public boolean animating = false;
    public MultiLineBarrageView headerBarrage;
    public MultiLineBarrageView multiBarrage;

    public GiftOverlay(@NonNull Context context) {
        this(context, null);
    }

    public GiftOverlay(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 拦截touch事件分发
     *
     * @param ev ev
     * @return boolean boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Not consuming any event, not even ACTION_DOWN, lets touches pass to views beneath, and
        // the children here never get them.
        return false;
    }

    /**
     * 隐藏大动画
     */
    private void hideBigAnimation() {
        // notifyFinished tells AppStateManager the large animation slot is free, so it must follow
        // every finished playback.
        bigAnimation.setVisibility(INVISIBLE);
        AppStateManager.getInstance().notifyFinished();
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_gift_overlay, this, true);
        giftList = root.findViewById(R.id.rv_gift);
        bigAnimation = root.findViewById(R.id.lottie_big);
        barrageHeader = root.findViewById(R.id.ll_barrage_header);
        headerBarrage = root.findViewById(R.id.barrage_header);
        multiBarrage = root.findViewById(R.id.multi_barrage);
        adapter = new GiftAdapter3(context, new ArrayList<>());
        layoutManager = new LinearLayoutManagerNoScroll(context);
        // User scrolling is off; the list still moves in code through scrollToPositionWithOffset.
        layoutManager.setScrollEnabled(false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        giftList.setAdapter(adapter);
        giftList.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = new GiftItemAnimator();
        // New gift entries animate in over 400 ms.
        itemAnimator.setAddDuration(400);
        giftList.setItemAnimator(itemAnimator);
    }

    /**
     * 添加礼物到队列
     *
     * @param gift 礼物
     */
    private void addToGiftList(GiftInfo gift) {
        adapter.addGift(gift);
        // Scrolls to the newest entry, at index itemCount - 1.
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    /**
     * 交给 AppStateManager 调度执行
     *
     * @param action 动作
     */
    private void runWhenLoaded(@NotNull Runnable action) {
        // The action runs whenever AppStateManager calls onReady, which may be well after this
        // call.
        ReadyCallback readyCallback = new ReadyCallback() {
            @Override
            public void onReady() {
                action.run();
            }
        };
        AppStateManager.getInstance().addReadyCallback(readyCallback);
    }

    /***
     * 展示普通礼物，如果是大动画礼物则同时播放大动画
     *
     */
    public void showGift(GiftInfo gift) {
        addToGiftList(gift);
        GiftBean giftBean = gift.getGift();
        // Animation types 1 and 2 also get a large animation; every other type is shown only in
        // the list.
        if (giftBean.getAnimationType() == 1 ||
                giftBean.getAnimationType() == 2) {
            showBigGift(gift);
        }
    }

    private void showBigGift(GiftInfo gift) {
        runWhenLoaded(() -> {
            // Checked again because the callback can run after the overlay has been detached.
            if (!isAttachedToWindow() || getContext() == null) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = bigAnimation.getLayoutParams();
            if (gift.getGift().getAnimationType() == 1) {
                // Square sized from screen width; e.g. 1080 px wide gives 756 px for type 1 and
                // 1080 px for type 2.
                layoutParams.height = layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
            } else if (gift.getGift().getAnimationType() == 2) {
                layoutParams.height = layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            }
            bigAnimation.setLayoutParams(layoutParams);
            playBigAnimation(gift.getGift().getId());
        });
    }

    /**
     * 播放大动画
     */
    private void playBigAnimation(int resId) {
        // The animation is looked up by the gift id as a string; e.g. id 12 becomes "12". The last
        // callback hides the view and frees the slot when playback ends.
        LottieCache.playAnimationWithCallbacks(bigAnimation, "" + resId, 0,
                null, () -> {
                    if (!isAttachedToWindow() || getContext() == null) {
                        return;
                    }
                    hideBigAnimation();
                });
    }

    //如果大动画正在播放或等待播放，则停止隐藏等待播放的动画
    public void stopBigAnimation() {
        // Cancels only if playing, but hides in either case.
        if (bigAnimation.isAnimating()) {
            bigAnimation.cancelAnimation();
        }
        bigAnimation.setVisibility(INVISIBLE);
    }

    /**
     * 展示跑马灯礼物,分为头部跑马灯以及全区播放（弹幕）的礼物
     *
     * @param giftBean 礼物
     */
    public void showGlobalGift(GlobalGiftBean giftBean) {
        // broadcast 0 is only logged, 1 uses the header barrage, 2 the full-area barrage; any
        // other value shows nothing.
        switch (giftBean.getGift().getBroadcast()) {
            case 0:
                Logger2.i("全区广播", "不需要展示的全局广播");
                break;
            case 1:
                //上部分播放
                headerBarrage.setLine(1);
                headerBarrage.setSpeed(150);
                headerBarrage.addBarrage(giftBean);
                headerBarrage.setPlayListener(new MultiLineBarrageView.PlayListener() {
                    @Override
                    public void end() {
                        if (!isAttachedToWindow() || getContext() == null) {
                            return;
                        }
                        hideBarrageHeader();
                    }
                });
                headerBarrage.setChildCreator(new MultiLineBarrageView.ChildCreator<GlobalGiftBean>() {
                    @Override
                    public View createView(Context context, GlobalGiftBean text) {
                        return GiftBarrageViews.createHeaderView(context, text);
                    }
                });
                // When the header playback ends, the end listener slides the header away.
                headerBarrage.start();
                showBarrageHeader();
                break;
            case 2:
                //全区播放
                multiBarrage.addBarrage(giftBean);
                multiBarrage.setChildCreator(new MultiLineBarrageView.ChildCreator<GlobalGiftBean>() {
                    @Override
                    public View createView(Context context, GlobalGiftBean text) {
                        return GiftBarrageViews.createBarrageView(context, text);
                    }
                });
                multiBarrage.start();
                break;
        }
    }

    /**
     * Sets the header's top margin after dp2px converts the value. The new margin goes into the
     * existing params object.
     */
    public void setBarrageHeaderLocationDp(int dpTop) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) barrageHeader.getLayoutParams();
        layoutParams.setMargins(0, DensityUtils.dp2px(AppContext.get(), dpTop),
                0, 0);
    }

    public void setBarrageHeaderLocationPx(int pxTop) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) barrageHeader.getLayoutParams();
        layoutParams.setMargins(0, pxTop, 0, 0);
    }

    /**
     * 展示头部独占的跑马灯的view
     */
    public void showBarrageHeader() {
        if (!isAttachedToWindow() || getContext() == null) {
            return;
        }
        // An already visible header needs no slide; during another slide it is made visible
        // without a new one.
        if (barrageHeader.getVisibility() == VISIBLE) {
            return;
        }
        barrageHeader.setVisibility(VISIBLE);
        if (animating) {
            return;
        }
        animating = true;
        // Slides back to its resting position over 400 ms, and clears animating when the fraction
        // reaches 1.
        barrageHeader.animate().translationY(0).setDuration(400)
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (!isAttachedToWindow() || getContext() == null) {
                            return;
                        }
                        if (animation.getAnimatedFraction() >= 1) {
                            animating = false;
                        }
                    }
                })
                .start();
    }

    /***
     * 隐藏头部独占的跑马灯的view
     *
     */
    public void hideBarrageHeader() {
        if (!isAttachedToWindow() || getContext() == null) {
            return;
        }
        // A hide requested during any slide is ignored, so the header can stay shown.
        if (animating) {
            return;
        }
        animating = true;
        // Slides up by 27 dp converted to pixels, and becomes INVISIBLE only once the slide
        // completes.
        int hintHeight = DensityUtils.dp2px(AppContext.get(), 27.0F);
        barrageHeader.animate().translationY(-hintHeight).setDuration(400)
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (!isAttachedToWindow() || getContext() == null) {
                            return;
                        }
                        if (animation.getAnimatedFraction() >= 1) {
                            animating = false;
                            barrageHeader.setVisibility(INVISIBLE);
                        }
                    }
                })
                .start();
    }
}

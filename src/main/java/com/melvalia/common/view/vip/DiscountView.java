/*
 * Shows one of three discount badges (normal, limited or temporary) and, when tapped, logs
 * analytics and opens a coin recharge screen. The type field decides which badge is visible and
 * which text view receives countdown strings from ValueHolder events, and a TempOfferEvent
 * switches the type while the view is attached. The view subscribes to EventBus from construction
 * onward, unsubscribes on detach and subscribes again on attach. showTempOffer runs a pulsing
 * scale animation and clears a stored flag.
 */
package com.melvalia.common.view.vip;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.recharge.CoinRechargeActivity;
import com.melvalia.common.vip.coin.activity.CoinRechargeBActivity;
import com.calteria.app.ValueHolder;
import com.calteria.app.AppContext;
import com.calteria.app.AppConfig2;
import com.calteria.app.PreferenceStore;
import androidx.annotation.Nullable;
import com.calteria.app.Logger2;
import com.calteria.app.CountDownManager;
import com.calteria.app.UserUtils;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.TempOfferEvent;
import com.calteria.app.TimeUtils;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.R;
import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 折扣样式 根据 type 值显示
 */
public class DiscountView extends FrameLayout {

    /**
     * Source-only marker whose constants name the three badge states that the type field holds.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DiscountType {
        int NORMAL = 0;
        int LIMITED = 1;
        int TEMP = 2;
    }

    public View rootView;//整个view

    public View normalView;
    public View limitedView;
    public View tempView;

    public TextView timeText;
    public ImageView imageView;
    public TextView tempTimeText;

    /**
     * Label passed both to analytics and to the recharge screen; when it is empty or null, the
     * click still opens a recharge screen but logs no analytics.
     */
    public String entrance;

    @DiscountType
    public int type = DiscountType.NORMAL;

    public DiscountView(@NonNull Context context) {
        this(context, null);
    }

    public DiscountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Registers at construction rather than on attach, so events can arrive before the view is
     * attached. It is unregistered on detach and registered again on a later attach.
     */
    public DiscountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        EventBus.getDefault().register(this);
    }

    public void setType(int type) {
        this.type = type;
        updateVisibility();
    }

    private void updateVisibility() {
        // Every badge is hidden first, so exactly one is visible afterwards; a value outside the
        // three constants leaves all three hidden.
        normalView.setVisibility(GONE);
        limitedView.setVisibility(GONE);
        tempView.setVisibility(GONE);
        switch (type) {
            case DiscountType.NORMAL:
                normalView.setVisibility(VISIBLE);
                break;
            case DiscountType.LIMITED:
                limitedView.setVisibility(VISIBLE);
                break;
            case DiscountType.TEMP:
                tempView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    private void initView(@NonNull Context context) {
        int resId = R.layout.view_discount;
        View rootView = LayoutInflater.from(context).inflate(resId, this);
        timeText = rootView.findViewById(R.id.time);
        imageView = rootView.findViewById(R.id.iv_img);
        tempTimeText = rootView.findViewById(R.id.time_temp);
        limitedView = rootView.findViewById(R.id.view_discount_limited);
        tempView = rootView.findViewById(R.id.view_discount_temp);
        normalView = rootView.findViewById(R.id.view_discount_normal);
        this.rootView = rootView.findViewById(R.id.root);

        this.rootView.setOnClickListener(v -> {
            // The click goes further only when a context exists and TimeUtils.isFastClick returns
            // true.
            if (null == getContext() || !TimeUtils.isFastClick()) {
                return;
            }

            if (!TextUtils.isEmpty(entrance)) {
                AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "vip_coin_sale", entrance);
                // The remaining countdown time is sent as a string value, keyed by the entrance
                // label.
                AnalyticsHelper.onEventWithKeyValue(AppContext.getContext(), "vip_coin_sale_time", (CountDownManager.getInstance().getRemainingTime()) + "", entrance);
                if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
                    // Gender here comes from the profile string. Routing below uses
                    // UserUtils instead, so the two checks can differ.
                    if ("male".equals(AppConfig2.getProfile().getUser().getGender())) {
                        //用户是男性
                        if ("entrance_coin_sale_random_video_chat".equals(entrance)) {
                            AnalyticsHelper.onEvent(AppContext.getContext(), "vip_coin_sale_male_random_video");
                        } else if ("entrance_coin_sale_random_voice_chat".equals(entrance)) {
                            AnalyticsHelper.onEvent(AppContext.getContext(), "vip_coin_sale_male_random_voice");
                        }
                    }
                }
            }

            // Male users as reported by UserUtils open the B recharge screen and all others open
            // the original one, with the entrance passed along in both cases.
            if (UserUtils.isMale()) {
                CoinRechargeBActivity.start(getContext(), entrance);
            } else {
                CoinRechargeActivity.start(getContext(), entrance);
            }

        });
    }

    /**
     * 设置倒计时
     */
    private void setTime(String time) {
        // Only the limited and temporary badges show a countdown; for NORMAL the incoming time is
        // dropped.
        switch (type) {
            case DiscountType.LIMITED:
                timeText.setText(time);
                break;
            case DiscountType.TEMP:
                tempTimeText.setText(time);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void countDownEvent(ValueHolder valueHolder) {
        setTime(valueHolder.getValue());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tempOfferEvent(TempOfferEvent tempOfferEvent) {
        // Events that arrive while the view is detached are ignored, which covers the span between
        // registration in the constructor and the first attach.
        if (null == getContext() || !isAttachedToWindow()) {
            return;
        }
        setType(tempOfferEvent.getType());
    }

    /**
     * 展示临时特惠
     */
    public void showTempOffer() {
        // A new pulse starts only when neither this view nor the temporary badge already holds an
        // animation; otherwise it is only logged.
        if (null == getAnimation() && null == tempView.getAnimation()) {
            Logger2.log("订阅", "展示临时特惠缩放动画");
            clearAnimation();
            //出现动画
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.15f, 1, 1.15f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatCount(10);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setDuration(500);
            startAnimation(scaleAnimation);
            // The stored flag is removed as soon as the animation starts.
            PreferenceStore.remove2("key_show_temp_offer");
        } else {
            Logger2.log("订阅", "已经在展示临时特惠的动画了");
        }
    }
}

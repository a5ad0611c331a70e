/*
 * Renders a selectable special-offer coin tile showing a discount, a coin count, a special price
 * and a countdown. Countdown text arrives through EventBus ValueHolder events on the main thread
 * while the view is registered, or is pulled on demand from CountDownManager through
 * refreshCountDown. The view subscribes on attach only while visible and unsubscribes on detach.
 * An attribute flag picks either the dialog layout or the regular layout.
 */
package com.melvalia.common.view.vip;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteria.app.ValueHolder;
import androidx.annotation.Nullable;
import com.calteria.app.CountDownManager;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.R;
import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.NonNull;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 金币特惠选择器
 */
public class CoinNoteSpecialView extends FrameLayout {

    public ConstraintLayout rootLayout;

    public TextView countDownText; //倒计时

    public TextView discountText;
    public TextView coinsCountText;
    public TextView specialPriceText;

    /**
     * Holds the last countdown text applied to the label; it starts as a placeholder until an
     * event or a non-empty refresh replaces it.
     */
    public String countDown = "--:--";

    public CoinNoteSpecialView(@NonNull Context context) {
        super(context);
        inflateView(context, false);
    }

    public CoinNoteSpecialView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CoinNoteSpecialView);
        // A missing attribute or a null attribute set gives false, which selects the regular
        // layout.
        boolean dialog = array.getBoolean(R.styleable.CoinNoteSpecialView_isCoinNoteSpecialDialog, false);
        array.recycle();
        inflateView(context, dialog);
    }

    private void inflateView(Context context, boolean dialog) {
        // Both layouts must contain every id looked up below, because the lookups do not depend on
        // the flag.
        int resId = dialog ? R.layout.view_note_coin_special_dialog : R.layout.view_note_coin_special;
        View rootView = LayoutInflater.from(context).inflate(resId, this);
        discountText = rootView.findViewById(R.id.discount_special);
        coinsCountText = rootView.findViewById(R.id.coins_count);
        countDownText = rootView.findViewById(R.id.count_down);
        specialPriceText = rootView.findViewById(R.id.price_special);
        rootLayout = rootView.findViewById(R.id.root);
    }

    /**
     * 倒计时事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void countDownEvent(ValueHolder valueHolder) {
        countDown = valueHolder.getValue();
        countDownText.setText(countDown);
    }

    public void refreshCountDown() {
        // An empty or null result keeps the placeholder or the last event value on screen rather
        // than blanking it.
        String coutDownTime = CountDownManager.getInstance().getCountDownText();
        if (!TextUtils.isEmpty(coutDownTime)) {
            countDown = coutDownTime;
            countDownText.setText(countDown);
        }
    }

    public CoinNoteSpecialView setCoinsCount(String coinsCount) {
        coinsCountText.setText(coinsCount);
        return this;
    }

    public CoinNoteSpecialView setSpecialPrice(String specialPrice) {
        specialPriceText.setText(specialPrice);
        return this;
    }

    public CoinNoteSpecialView setItemSelected(boolean selected) {
        // A selected tile uses the special background, while an unselected tile uses the same
        // background as the plain coin tiles.
        rootLayout.setBackgroundResource(selected ? R.drawable.shape_bg_coin_selected_special : R.drawable.shape_bg_coin_sub_unselected);
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view that is not VISIBLE at attach time is never subscribed, so it only changes
        // through refreshCountDown until a later attach while visible. The isRegistered check
        // prevents a double registration.
        if (!EventBus.getDefault().isRegistered(this) && getVisibility() == VISIBLE) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}

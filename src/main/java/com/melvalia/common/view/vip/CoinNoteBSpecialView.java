/*
 * Renders one selectable coin package tile in the B layout, showing a coin count, an optional
 * bonus, a price, a selected check icon and a live countdown. The countdown text comes from two
 * sources. The first is EventBus ValueHolder events, delivered on the main thread while the view
 * is registered. The second is refreshCountDown, which pulls the current text from
 * CountDownManager. Registration happens on attach only when the view is visible, and it is
 * dropped on detach. Callers chain the setters after construction, since each one returns this.
 */
package com.melvalia.common.view.vip;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteria.app.R;
import com.calteria.app.AppContext;
import androidx.annotation.Nullable;
import com.calteria.app.CountDownManager;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.ValueHolder;
import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.NonNull;

import org.greenrobot.eventbus.ThreadMode;

public class CoinNoteBSpecialView extends FrameLayout {

    public ConstraintLayout rootLayout;

    public TextView countDownText; //倒计时

    public TextView coinsText;
    public TextView additionCoinsText;
    public ImageView additionCoinsIcon;
    public ImageView selectedIcon;
    public TextView priceText;

    /**
     * Placeholder shown until the first countdown event or a non-empty refresh replaces it;
     * afterwards it holds the last text applied to countDownText.
     */
    public String countDown = "--:--";

    public CoinNoteBSpecialView(@NonNull Context context) {
        super(context);
        inflateView(context, false);
    }

    public CoinNoteBSpecialView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Reads the CoinNoteSpecialView attribute set; the flag only changes the aspect ratio set
        // in inflateView, not which layout is inflated.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CoinNoteSpecialView);
        boolean isCoinNoteSpecialDialog = array.getBoolean(R.styleable.CoinNoteSpecialView_isCoinNoteSpecialDialog, false);
        array.recycle();
        inflateView(context, isCoinNoteSpecialDialog);
    }

    private void inflateView(Context context, boolean isCoinNoteSpecialDialog) {
        int resId = R.layout.view_note_coin_special_b;
        // Inflating with this as the root attaches the layout's views under this FrameLayout, so
        // every lookup below searches that inflated tree and needs each id to exist in
        // view_note_coin_special_b.
        View rootView = LayoutInflater.from(context).inflate(resId, this);
        coinsText = rootView.findViewById(R.id.tv_coins);
        additionCoinsText = rootView.findViewById(R.id.tv_addition_coins);
        additionCoinsIcon = rootView.findViewById(R.id.iv_addition_coins);
        selectedIcon = rootView.findViewById(R.id.iv_selected);
        priceText = rootView.findViewById(R.id.tv_price);
        rootLayout = rootView.findViewById(R.id.root);
        countDownText = rootView.findViewById(R.id.count_down);

        // The cast needs the root view to sit directly inside a ConstraintLayout. Dialog tiles get
        // a 16:9 ratio and all others get 15:8.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rootLayout.getLayoutParams();
        params.dimensionRatio = isCoinNoteSpecialDialog ? "16:9" : "15:8";
        rootLayout.setLayoutParams(params);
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
        // An empty or null result leaves the placeholder or the last event value on screen instead
        // of blanking the label.
        String coutDownTime = CountDownManager.getInstance().getCountDownText();
        if (!TextUtils.isEmpty(coutDownTime)) {
            countDown = coutDownTime;
            countDownText.setText(countDown);
        }
    }

    public CoinNoteBSpecialView setCoins(int coins) {
        // The application context formats the coins_cost string with the number filled in, so the
        // text does not depend on this view's own context.
        coinsText.setText(AppContext.getContext().getString(R.string.coins_cost, coins));
        return this;
    }
    public CoinNoteBSpecialView setItemSelected(boolean selected) {
        rootLayout.setBackgroundResource(selected ? R.drawable.shape_bg_coin_selected_b : R.drawable.shape_bg_coin_sub_unselected_b);
        selectedIcon.setVisibility(selected ? VISIBLE : GONE);
        return this;
    }

    public CoinNoteBSpecialView setAdditionCoins(int additionCoinsNum, CharSequence moreCoins) {
        // Zero or a negative number counts as no bonus. For 0 the label is cleared and both the
        // label and the icon are hidden; for 20 the label reads +20 and both are shown.
        boolean singleCoins = additionCoinsNum <= 0;
        additionCoinsText.setText(singleCoins ? "" : ("+" + additionCoinsNum));
        additionCoinsText.setVisibility(singleCoins ? GONE : VISIBLE);
        additionCoinsIcon.setVisibility(singleCoins ? GONE : VISIBLE);
        return this;
    }

    public CoinNoteBSpecialView setPrice(String price) {
        priceText.setText(price);
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view that is GONE or INVISIBLE when attached is not subscribed, so until it is
        // attached again while visible it only updates through refreshCountDown. The isRegistered
        // check keeps a repeated attach from registering twice.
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

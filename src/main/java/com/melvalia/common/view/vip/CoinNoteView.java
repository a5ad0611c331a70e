/*
 * Renders a selectable plain coin tile with a discount badge, a coin count, a price and an
 * optional original price. An attribute flag picks either the dialog layout or the regular layout,
 * and callers chain the setters, each of which returns this.
 */
package com.melvalia.common.view.vip;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.Nullable;
import com.calteria.app.R;
import androidx.annotation.NonNull;

public class CoinNoteView extends FrameLayout {

    public ConstraintLayout rootLayout;
    public TextView discountText;
    public TextView coinsCountText;
    public TextView priceText;
    public TextView originalPriceText;

    public CoinNoteView(@NonNull Context context) {
        super(context);
        inflateView(context, false);
    }

    public CoinNoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CoinNoteView);
        // A missing attribute or a null attribute set gives false, which selects the regular
        // layout.
        boolean dialog = array.getBoolean(R.styleable.CoinNoteView_isCoinNoteDialog, false);
        array.recycle();
        inflateView(context, dialog);
    }

    private void inflateView(Context context, boolean dialog) {
        // Both layouts must contain every id looked up below.
        int resId = dialog ? R.layout.view_note_coin_dialog : R.layout.view_note_coin;
        View rootView = LayoutInflater.from(context).inflate(resId, this);
        discountText = rootView.findViewById(R.id.discount_normal);
        coinsCountText = rootView.findViewById(R.id.coins_count);
        priceText = rootView.findViewById(R.id.price);
        originalPriceText = rootView.findViewById(R.id.price_origin);
        rootLayout = rootView.findViewById(R.id.root);
    }

    public CoinNoteView setCoinsCount(String coinsCount) {
        coinsCountText.setText(coinsCount);
        return this;
    }

    public CoinNoteView setDiscount(String discount) {
        // An empty value or exactly "0%" hides the badge with INVISIBLE, so its space stays
        // reserved; for example, "0%" is hidden while "20%" is shown with that text.
        if (TextUtils.isEmpty(discount) || discount.equals("0%")) {
            discountText.setVisibility(INVISIBLE);
        } else {
            discountText.setVisibility(VISIBLE);
            discountText.setText(discount);
        }
        return this;
    }

    public CoinNoteView setItemSelected(boolean selected) {
        rootLayout.setBackgroundResource(selected ? R.drawable.shape_bg_coin_selected : R.drawable.shape_bg_coin_sub_unselected);
        return this;
    }

    public CoinNoteView setPrice(String price) {
        priceText.setText(price);
        return this;
    }

    public CoinNoteView setOriginalPrice(CharSequence charSequence) {
        originalPriceText.setText(charSequence);
        // With an original price present, the label is shown and the price is pushed to the end;
        // without one, the label is removed and the price is centered.
        originalPriceText.setVisibility(TextUtils.isEmpty(charSequence) ? GONE : VISIBLE);
        priceText.setGravity(TextUtils.isEmpty(charSequence) ? Gravity.CENTER : Gravity.END);
        return this;
    }
}

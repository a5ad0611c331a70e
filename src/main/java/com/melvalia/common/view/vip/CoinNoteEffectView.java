/*
 * Renders a selectable coin package tile that plays a Lottie preview animation next to the coin
 * count, price and an optional original price. The attribute flag picks either a dialog layout or
 * a regular one, and the same view ids are looked up in both. The setters return this so they can
 * be chained.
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

import com.airbnb.lottie.LottieAnimationView;
import com.calteria.app.R;
import androidx.annotation.Nullable;
import com.calteria.app.LottiePreviewLoader;
import androidx.annotation.NonNull;

public class CoinNoteEffectView extends FrameLayout {
    public ConstraintLayout rootLayout;

    public TextView coinsCountText;
    public TextView priceText;
    public TextView originalPriceText;
    public LottieAnimationView carAnimation;

    public CoinNoteEffectView(@NonNull Context context) {
        super(context);
        inflateView(context, false);
    }

    public CoinNoteEffectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CoinNoteEffectView);
        // A missing attribute or a null attribute set gives false, which selects the regular
        // layout.
        boolean dialog = array.getBoolean(R.styleable.CoinNoteEffectView_isCoinNoteEffectDialog, false);
        array.recycle();
        inflateView(context, dialog);
    }

    private void inflateView(Context context, boolean dialog) {
        // Both layouts must contain the coins_count, price, price_origin, root and iv_car ids,
        // because the lookups below do not depend on the flag.
        int resId = dialog ? R.layout.view_note_coin_effect_dialog : R.layout.view_note_coin_effect;
        View rootView = LayoutInflater.from(context).inflate(resId, this);
        coinsCountText = rootView.findViewById(R.id.coins_count);
        priceText = rootView.findViewById(R.id.price);
        originalPriceText = rootView.findViewById(R.id.price_origin);
        rootLayout = rootView.findViewById(R.id.root);
        carAnimation = rootView.findViewById(R.id.iv_car);
    }

    public CoinNoteEffectView setCoinsCount(String coinsCount) {
        coinsCountText.setText(coinsCount);
        return this;
    }

    public CoinNoteEffectView playPreview(int coins) {
        // The animation key is built from the coin count; for example, 100 coins gives the key
        // 100_preview.
        LottiePreviewLoader.playAnimation(carAnimation, coins + "_preview", -1, null);
        return this;
    }

    public CoinNoteEffectView setItemSelected(boolean selected) {
        // Uses the plain selected and unselected backgrounds, not the B or special variants.
        rootLayout.setBackgroundResource(selected ? R.drawable.shape_bg_coin_selected : R.drawable.shape_bg_coin_sub_unselected);
        return this;
    }

    public CoinNoteEffectView setPrice(String price) {
        priceText.setText(price);
        return this;
    }

    public CoinNoteEffectView setOriginalPrice(CharSequence charSequence) {
        originalPriceText.setText(charSequence);
        // An empty or null value hides the label with GONE, so it takes no space.
        originalPriceText.setVisibility(TextUtils.isEmpty(charSequence) ? GONE : VISIBLE);
        return this;
    }
}

/*
 * Renders one selectable coin package tile in the B layout with a coin count, an optional bonus
 * line, a hot badge, a price and a selected check icon. The attribute constructor reads the
 * CoinNoteView dialog flag, which only sets the root's aspect ratio; the same layout is inflated
 * either way. Callers then chain the setters, each of which returns this. setAdditionCoins also
 * resizes the price block, so the bonus state changes the tile's layout as well as its text.
 */
package com.melvalia.common.view.vip;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteria.app.R;
import com.calteria.app.AppContext;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class CoinNoteBView extends FrameLayout {

    public ConstraintLayout rootLayout;
    public LinearLayout priceLayout;

    public TextView coinsText;
    public TextView additionCoinsText;
    public ImageView additionCoinsIcon;
    public ImageView selectedIcon;
    public TextView hotText;
    public TextView priceText;
    public TextView getMoreText;

    public CoinNoteBView(@NonNull Context context) {
        super(context);
        inflateView(context, false);
    }

    public CoinNoteBView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A missing attribute or a null attribute set falls back to false, which gives the
        // non-dialog ratio.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CoinNoteView);
        boolean isCoinNoteDialog = array.getBoolean(R.styleable.CoinNoteView_isCoinNoteDialog, false);
        array.recycle();
        inflateView(context, isCoinNoteDialog);
    }

    private void inflateView(Context context, boolean isCoinNoteDialog) {
        int resId = R.layout.view_note_coin_b;
        // Inflation attaches the layout under this FrameLayout; every id looked up below must
        // exist in view_note_coin_b.
        View rootView = LayoutInflater.from(context).inflate(resId, this);
        coinsText = rootView.findViewById(R.id.tv_coins);
        additionCoinsText = rootView.findViewById(R.id.tv_addition_coins);
        additionCoinsIcon = rootView.findViewById(R.id.iv_addition_coins);
        selectedIcon = rootView.findViewById(R.id.iv_selected);
        hotText = rootView.findViewById(R.id.tv_hot);
        priceText = rootView.findViewById(R.id.tv_price);
        rootLayout = rootView.findViewById(R.id.root);
        priceLayout = rootView.findViewById(R.id.ll_price);
        getMoreText = rootView.findViewById(R.id.tv_get_more);

        // The root must sit directly inside a ConstraintLayout for this cast. Dialog tiles get
        // 16:9 and all others get 15:8.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rootLayout.getLayoutParams();
        params.dimensionRatio = isCoinNoteDialog ? "16:9" : "15:8";
        rootLayout.setLayoutParams(params);
    }

    public CoinNoteBView setCoins(int coins) {
        // Uses the application context to fill the coins number into the coins_cost string.
        coinsText.setText(AppContext.getContext().getString(R.string.coins_cost, coins));
        return this;
    }

    public CoinNoteBView setItemSelected(boolean selected) {
        // The background drawable and the check icon switch together, so a selected tile always
        // shows both and an unselected tile shows neither.
        rootLayout.setBackgroundResource(selected ? R.drawable.shape_bg_coin_selected_b : R.drawable.shape_bg_coin_sub_unselected_b);
        selectedIcon.setVisibility(selected ? VISIBLE : GONE);
        return this;
    }

    public CoinNoteBView setHotVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden badge frees its space in the layout.
        hotText.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public CoinNoteBView setAdditionCoins(int additionCoinsNum, CharSequence moreCoins) {
        // Zero or a negative number counts as no bonus. For 0 the plus label, icon and get-more
        // text are hidden; for 30 the label reads +30 and all three are shown.
        boolean singleCoins = additionCoinsNum <= 0;
        additionCoinsText.setText(singleCoins ? "" : ("+" + additionCoinsNum));
        additionCoinsText.setVisibility(singleCoins ? GONE : VISIBLE);
        additionCoinsIcon.setVisibility(singleCoins ? GONE : VISIBLE);

        getMoreText.setVisibility(singleCoins ? GONE : VISIBLE);
        // moreCoins is applied even when the label is hidden, so a later change to visibility
        // shows whatever text was last passed.
        getMoreText.setText(moreCoins);

        // priceLayout must sit directly in a ConstraintLayout for this cast. The width percent becomes 0.45
        // without a bonus and 0.375 with one.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) priceLayout.getLayoutParams();
        params.matchConstraintPercentWidth = singleCoins ? 0.45f : 0.375f;
        priceLayout.setLayoutParams(params);
        return this;
    }

    public CoinNoteBView setPrice(String price) {
        priceText.setText(price);
        return this;
    }
}

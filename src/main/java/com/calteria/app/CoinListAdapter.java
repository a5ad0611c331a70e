package com.calteria.app;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.melvalia.common.view.vip.CoinNoteEffectView;

import java.util.ArrayList;

/**
 * CoinAdapter for the privilege (entrance effect) mode: one CoinNoteEffectView each, playing the
 * preview of the effect that comes with the package.
 */
public class CoinListAdapter extends CoinAdapter {

    public CoinListAdapter(Context context, ArrayList<CoinProduct> items, boolean selectSpecial) {
        super(context, items, selectSpecial);
    }

    @Override
    public View createCell() {
        // bindCell below casts to this cell type, so the two overrides go together.
        return new CoinNoteEffectView(context, null);
    }

    @Override
    public void bindCell(View cell, CoinProduct item, boolean selected) {
        String price = item.getSkuDetails().getPrice();
        SpannableString original = null;
        if (item.getPromotionRatio() > 1f) {
            original = new SpannableString(BillingUtils.formatPrice(price, item.getOriginFactor()));
            original.setSpan(new StrikethroughSpan(), 0, original.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        CoinNoteEffectView view = ((CoinNoteEffectView) cell).setCoinsCount(String.valueOf(item.getCoins()))
                .setPrice(price)
                .setOriginalPrice(original)
                .setItemSelected(selected);
        // Only packages with an entrance effect play a preview; others show a still cell.
        if (item.hasEntranceEffect()) {
            view.playPreview(item.getCoins());
        }
    }
}

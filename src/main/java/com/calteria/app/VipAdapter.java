package com.calteria.app;

import android.content.Context;
import android.view.View;

import com.melvalia.common.view.vip.CoinNoteBView;

import java.util.ArrayList;

/**
 * CoinAdapter for the alternate coin layout: one CoinNoteBView each, with the coins, a hot mark
 * on highlighted packages and the coins beyond the base package's rate.
 */
public class VipAdapter extends CoinAdapter {

    public VipAdapter(Context context, ArrayList<CoinProduct> items, boolean selectSpecial) {
        super(context, items, selectSpecial);
    }

    @Override
    public View createCell() {
        return new CoinNoteBView(context, null);
    }

    @Override
    public void bindCell(View cell, CoinProduct item, boolean selected) {
        float ratio = item.getPromotionRatio();
        // The coins above the base rate: 1200 coins at ratio 1.2 give 1200 - 1000 = 200. A ratio
        // of 1 or less gives 0.
        int addition = ratio > 1f ? Math.round(item.getCoins() - item.getCoins() / ratio) : 0;
        ((CoinNoteBView) cell).setCoins(item.getCoins())
                .setHotVisible(item.isHighlighted())
                .setAdditionCoins(addition, "+" + addition)
                .setPrice(item.getSkuDetails().getPrice())
                .setItemSelected(selected);
    }
}

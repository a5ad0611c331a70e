package com.calteria.app;

import android.content.Context;

import java.util.List;

/**
 * The first three entries of the gift ranking, shown above the other rows with the same row
 * actions.
 */
public class TopThreeAdapter extends GiftRankAdapter {

    public TopThreeAdapter(Context context, List<RankItem> items) {
        super(context, items);
    }

    public int getCount() {
        return getItemCount();
    }
}

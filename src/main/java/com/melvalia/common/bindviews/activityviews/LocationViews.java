/*
 * Exposes a location card, a location text and a title text as public fields bound by id; the one
 * click id has no field here, and onViewClicked passes the view to BaseViews unchanged.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class LocationViews extends BaseViews {

    @BindView(3715)
    public CardView mCardLocation;

    @BindView(5100)
    public TextView mTvLocation;

    @BindView(4993)
    public TextView mTvTitle;

    /**
     * The view and listener go straight to BaseViews; this class adds no setup of its own.
     */
    public LocationViews(View view, View.OnClickListener onClickListener) {
        super(view, onClickListener);
    }
    @Override
    @OnClick({3648})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

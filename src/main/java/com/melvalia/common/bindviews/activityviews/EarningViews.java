/*
 * Declares the view fields of an earnings screen, which EarningViews_ViewBinding fills in. Clicks
 * on five ids go to the BaseViews handler, and the constructor hands its header view and listener
 * straight to BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class EarningViews extends BaseViews {
    @BindView(4671)
    public TextView mTvReceiver;
    @BindView(4694)
    public TextView mTvRevenue;
    @BindView(4925)
    public TextView mTvTab1;
    @BindView(4926)
    public TextView mTvTab2;
    @BindView(4927)
    public TextView mTvTab3;
    @BindView(3846)
    public FrameLayout mFlContainer;
    @BindView(4377)
    public LinearLayout mLlTab;
    @BindView(5051)
    public TextView mTvCoins;
    @BindView(5046)
    public TextView mTvCard;
    /**
     * Declared as a plain View, like mVCard, so the binder assigns it without any cast.
     */
    @BindView(5221)
    public View mVCoins;
    @BindView(5218)
    public View mVCard;
    @BindView(3793)
    public ConstraintLayout mClSecondTab;

    public EarningViews(View headerView, View.OnClickListener listener) {
        super(headerView,listener);
    }

    /**
     * Fires for the ids of mTvReceiver, mTvRevenue, mTvCoins and mTvCard, and for 3648, which has
     * no field in this class. The body only forwards to BaseViews.
     */
    @Override
    @OnClick({4671, 4694, 3648, 5051, 5046})
    public void onViewClicked(View view) {
       super.onViewClicked(view);
    }
}

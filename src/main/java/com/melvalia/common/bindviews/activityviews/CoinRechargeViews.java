/*
 * Holds the views of a coin recharge screen in public fields that CoinRechargeViews_ViewBinding
 * fills in, and sends clicks on three ids to the BaseViews handler.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class CoinRechargeViews extends BaseViews {
    @BindView(3648)
    public ImageView mIvBack;
    @BindView(5154)
    public TextView mTvTitle;
    @BindView(3808)
    public TextView mTvCoins;
    @BindView(4099)
    public ImageView mIvHistory;
    @BindView(3817)
    public ViewPager mViewPager;
    @BindView(4737)
    public RecyclerView mRvCoin;

    @BindView(4350)
    public LinearLayout llEntranceEffectHint;
    @BindView(5070)
    public TextView tvEntranceEffectHint;

    public CoinRechargeViews(View headerView, View.OnClickListener listener) {
        super(headerView,listener);
    }

    /**
     * Fires for the ids of mIvBack and mIvHistory and for 5120, which has no field here. The body
     * only forwards the clicked view to BaseViews.
     */
    @Override
    @OnClick({3648, 4099, 5120})
    public void onViewClicked(View view) {
       super.onViewClicked(view);
    }
}

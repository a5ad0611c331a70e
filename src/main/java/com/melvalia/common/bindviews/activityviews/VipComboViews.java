/*
 * Holds the views of a screen with VIP and coin tabs. These are a title row with two tab labels, a
 * ViewPager with slider dots and a banner layout for each tab, RecyclerViews for the benefit lists
 * (two for coins), a coin count, a ScrollView, and title and subtitle texts.
 * VipComboViews_ViewBinding fills these fields, and the two tabs plus the continue and
 * purchase-coins buttons route to onViewClicked.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.common.R;
import com.calteria.app.BaseViews;

public class VipComboViews extends BaseViews {

    @BindView(R.id.ll_title)
    public LinearLayout mLlTitle;
    @BindView(R.id.tab_vip)
    public TextView mTvTabVip;
    @BindView(R.id.tab_coins)
    public TextView mTvTabCoins;

    //VIP 轮播
    @BindView(R.id.vp_vip)
    public ViewPager mVpVip;
    @BindView(R.id.slider_dots)
    public LinearLayout mVipSliderDots;
    @BindView(R.id.item_vip_banner)
    public ConstraintLayout mVipLayout;

    //VIP 权益
    @BindView(R.id.rv_vip_note)
    public RecyclerView mRvVip;

    //COIN 轮播
    @BindView(R.id.slider_dots_coins)
    public LinearLayout mCoinSliderDots;
    @BindView(R.id.item_coins_banner)
    public ConstraintLayout mCoinsLayout;
    @BindView(R.id.vp_coins)
    public ViewPager mVpCoins;

    //COIN 权益
    @BindView(R.id.rv_coin_note)
    public RecyclerView mRvCoin;
    @BindView(R.id.rv_coin_note_b)
    public RecyclerView mRvCoinB;
    @BindView(R.id.tv_coins_count)
    public TextView mTvCoinsCount;

    @BindView(R.id.sv)
    public ScrollView mSv;
    @BindView(R.id.title)
    public TextView mTvTitle;
    @BindView(R.id.subtitle)
    public TextView mTvSubTitle;
    public VipComboViews(View root, View.OnClickListener onClickListener) {
        super(root, onClickListener);
    }

    /**
     * tab_vip and tab_coins are both bound fields and click targets; tv_continue and
     * tv_purchase_coins are click-only.
     */
    @Override
    @OnClick({R.id.tab_vip, R.id.tab_coins, R.id.tv_continue, R.id.tv_purchase_coins})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

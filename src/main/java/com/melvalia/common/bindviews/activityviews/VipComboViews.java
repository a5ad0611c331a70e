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

import com.melvalia.common.R2;
import com.calteria.app.BaseViews;

/**
 * VipComboViews_ViewBinding assigns every field here and sets all of them to null in unbind.
 */
public class VipComboViews extends BaseViews {

    @BindView(R2.id.ll_title)
    public LinearLayout mLlTitle;
    /**
     * tab_vip and tab_coins are also click targets, so each is bound from the same lookup that
     * gets its listener.
     */
    @BindView(R2.id.tab_vip)
    public TextView mTvTabVip;
    @BindView(R2.id.tab_coins)
    public TextView mTvTabCoins;

    //VIP 轮播
    @BindView(R2.id.vp_vip)
    public ViewPager mVpVip;
    @BindView(R2.id.slider_dots)
    public LinearLayout mVipSliderDots;
    @BindView(R2.id.item_vip_banner)
    public ConstraintLayout mVipLayout;

    //VIP 权益
    @BindView(R2.id.rv_vip_note)
    public RecyclerView mRvVip;

    //COIN 轮播
    @BindView(R2.id.slider_dots_coins)
    public LinearLayout mCoinSliderDots;
    @BindView(R2.id.item_coins_banner)
    public ConstraintLayout mCoinsLayout;
    @BindView(R2.id.vp_coins)
    public ViewPager mVpCoins;

    //COIN 权益
    @BindView(R2.id.rv_coin_note)
    public RecyclerView mRvCoin;
    @BindView(R2.id.rv_coin_note_b)
    public RecyclerView mRvCoinB;
    @BindView(R2.id.tv_coins_count)
    public TextView mTvCoinsCount;

    @BindView(R2.id.sv)
    public ScrollView mSv;
    @BindView(R2.id.title)
    public TextView mTvTitle;
    @BindView(R2.id.subtitle)
    public TextView mTvSubTitle;
    public VipComboViews(View root, View.OnClickListener onClickListener) {
        super(root, onClickListener);
    }

    /**
     * Four ids share this method; tv_continue and tv_purchase_coins have no field, only a
     * listener. The body only forwards to the superclass.
     */
    @Override
    @OnClick({R2.id.tab_vip, R2.id.tab_coins, R2.id.tv_continue, R2.id.tv_purchase_coins})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.AppResources;
import com.calteria.app.BaseViews;

/**
 * Fourteen views of the coin recharge screen. back, history and tv_purchase are clickable but are
 * not bound as fields.
 */
public class CoinRechargeBViews extends BaseViews {

    @BindView(AppResources.id.tv_title)
    public TextView mTvTitle;
    @BindView(AppResources.id.tv_coin)
    public TextView mTvCoins;
    @BindView(AppResources.id.rv_coin_note_b)
    public RecyclerView mRvCoin;
    @BindView(AppResources.id.tv_settle)
    public TextView mTvSettle;
    /**
     * Plain View, so the binding fetches it without a cast and any widget type fits.
     */
    @BindView(AppResources.id.v_div)
    public View mVDiv;
    @BindView(AppResources.id.tv_price_origin)
    public TextView mTvPriceOrigin;
    @BindView(AppResources.id.iv_coin)
    public ImageView mIvCoin;
    @BindView(AppResources.id.tv_coins_gain)
    public TextView mTvCoinsGain;
    @BindView(AppResources.id.tv_reward_cost)
    public TextView mTvRewardCost;
    @BindView(AppResources.id.tv_x_times_cost)
    public TextView mTvXTimesCost;
    @BindView(AppResources.id.tv_beauty_cost)
    public TextView mTvBeautyCost;
    @BindView(AppResources.id.tv_instant_chat_cost)
    public TextView mTvInstantChatCost;
    @BindView(AppResources.id.tv_super_like_cost)
    public TextView mTvSuperLikeCost;
    @BindView(AppResources.id.tv_entrance_effect_hint)
    public TextView tvEntranceEffectHint;

    public CoinRechargeBViews(View parentView, View.OnClickListener listener) {
        super(parentView, listener);
    }

    /**
     * All three clicks are handed to BaseViews unchanged. The binding class attaches listeners to
     * exactly these ids.
     */
    @Override
    @OnClick({AppResources.id.back, AppResources.id.history, AppResources.id.tv_purchase})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

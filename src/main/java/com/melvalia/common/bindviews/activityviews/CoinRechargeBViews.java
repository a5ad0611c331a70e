/*
 * Holds a title, a coin count, a coin list, a plain View, a coin image, settle, original-price and
 * coins-gain texts, several cost texts and an entrance-effect hint, all assigned by
 * CoinRechargeBViews_ViewBinding. Clicks on back, history and tv_purchase reach onViewClicked,
 * which passes them to BaseViews; none of those three is kept as a field.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.R;
import com.calteria.app.BaseViews;

public class CoinRechargeBViews extends BaseViews {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_coin)
    public TextView mTvCoins;
    @BindView(R.id.rv_coin_note_b)
    public RecyclerView mRvCoin;
    @BindView(R.id.tv_settle)
    public TextView mTvSettle;
    @BindView(R.id.v_div)
    public View mVDiv;
    @BindView(R.id.tv_price_origin)
    public TextView mTvPriceOrigin;
    @BindView(R.id.iv_coin)
    public ImageView mIvCoin;
    @BindView(R.id.tv_coins_gain)
    public TextView mTvCoinsGain;
    @BindView(R.id.tv_reward_cost)
    public TextView mTvRewardCost;
    @BindView(R.id.tv_x_times_cost)
    public TextView mTvXTimesCost;
    @BindView(R.id.tv_beauty_cost)
    public TextView mTvBeautyCost;
    @BindView(R.id.tv_instant_chat_cost)
    public TextView mTvInstantChatCost;
    @BindView(R.id.tv_super_like_cost)
    public TextView mTvSuperLikeCost;
    @BindView(R.id.tv_entrance_effect_hint)
    public TextView tvEntranceEffectHint;

    public CoinRechargeBViews(View parentView, View.OnClickListener listener) {
        super(parentView, listener);
    }

    /**
     * Only the listed ids get click listeners in the binding; the display fields, mTvSettle among
     * them, get none.
     */
    @Override
    @OnClick({R.id.back, R.id.history, R.id.tv_purchase})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

/*
 * Connects a CoinRechargeBViews to source. The constructor assigns all fourteen display fields
 * first, then attaches debouncing click listeners to back, history and tv_purchase, which have no
 * fields and are held in view1 to view3. unbind nulls the fields and detaches the three listeners,
 * and clears target to mark the binding spent, so a second call throws.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class CoinRechargeBViews_ViewBinding implements Unbinder {
    /**
     * Set only by the constructor and cleared only by unbind; whether it is null is the only
     * record of whether the binding was released.
     */
    public CoinRechargeBViews target;

    /**
     * view1, view2 and view3 are back, history and tv_purchase respectively.
     */
    public View view1;
    public View view2;
    public View view3;

    /**
     * Runs on the UI thread. Every id is required: if one is absent under source, or a typed field
     * finds another class, construction throws and the target keeps whichever fields were already
     * assigned.
     */
    @UiThread
    public CoinRechargeBViews_ViewBinding(final CoinRechargeBViews target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoins'", TextView.class);
        target.mRvCoin = Utils.findRequiredViewAsType(source, R.id.rv_coin_note_b, "field 'mRvCoin'", RecyclerView.class);
        target.mTvSettle = Utils.findRequiredViewAsType(source, R.id.tv_settle, "field 'mTvSettle'", TextView.class);
        // mVDiv is bound without a type check, so any View at v_div is accepted.
        target.mVDiv = Utils.findRequiredView(source, R.id.v_div, "field 'mVDiv'");
        target.mTvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'mTvPriceOrigin'", TextView.class);
        target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
        target.mTvCoinsGain = Utils.findRequiredViewAsType(source, R.id.tv_coins_gain, "field 'mTvCoinsGain'", TextView.class);
        target.mTvRewardCost = Utils.findRequiredViewAsType(source, R.id.tv_reward_cost, "field 'mTvRewardCost'", TextView.class);
        target.mTvXTimesCost = Utils.findRequiredViewAsType(source, R.id.tv_x_times_cost, "field 'mTvXTimesCost'", TextView.class);
        target.mTvBeautyCost = Utils.findRequiredViewAsType(source, R.id.tv_beauty_cost, "field 'mTvBeautyCost'", TextView.class);
        target.mTvInstantChatCost = Utils.findRequiredViewAsType(source, R.id.tv_instant_chat_cost, "field 'mTvInstantChatCost'", TextView.class);
        target.mTvSuperLikeCost = Utils.findRequiredViewAsType(source, R.id.tv_super_like_cost, "field 'mTvSuperLikeCost'", TextView.class);
        target.tvEntranceEffectHint = Utils.findRequiredViewAsType(source, R.id.tv_entrance_effect_hint, "field 'tvEntranceEffectHint'", TextView.class);
        // Click views need no cast since no field holds them. Each listener captures the final
        // target parameter, not this.target, so it still reaches the target after unbind clears
        // the field, until the listener itself is removed.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.history, "method 'onViewClicked'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_purchase, "method 'onViewClicked'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target before clearing it, so the field cleanup below still has a reference.
        CoinRechargeBViews target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvTitle = null;
            target.mTvCoins = null;
            target.mRvCoin = null;
            target.mTvSettle = null;
            target.mVDiv = null;
            target.mTvPriceOrigin = null;
            target.mIvCoin = null;
            target.mTvCoinsGain = null;
            target.mTvRewardCost = null;
            target.mTvXTimesCost = null;
            target.mTvBeautyCost = null;
            target.mTvInstantChatCost = null;
            target.mTvSuperLikeCost = null;
            target.tvEntranceEffectHint = null;

            // Because each listener captured the target directly, removing the listeners is what
            // breaks the link from these views back to it.
            this.view1.setOnClickListener(null);
            this.view1 = null;
            this.view2.setOnClickListener(null);
            this.view2 = null;
            this.view3.setOnClickListener(null);
            this.view3 = null;
        }
    }
}

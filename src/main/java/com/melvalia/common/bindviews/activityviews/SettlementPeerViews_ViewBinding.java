/*
 * Connects a SettlementPeerViews instance to its inflated layout: the constructor looks up each
 * required view by resource id, assigns it to the matching public field, and hooks one view's
 * clicks to target.onViewClicked through a debouncing listener. unbind reverses this once, nulling
 * every field it set and detaching the listener so neither object keeps the other's views alive.
 * Construct it on the UI thread once the layout exists, and call unbind at most once.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettlementPeerViews_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is also how a repeated unbind is detected.
     */
    public SettlementPeerViews target;

    /**
     * Kept only so unbind can remove the click listener; the target has no field for this view.
     */
    public View viewEndVideoBack;

    @UiThread
    public SettlementPeerViews_ViewBinding(final SettlementPeerViews target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException, naming the field from the description
        // string, when the id is absent from source, so a layout without this view fails here
        // rather than later on a null field.
        target.endVideoDoubt = Utils.findRequiredView(source,
                R.id.end_video_doubt, "field 'endVideoDoubt'");
        target.endVideoCardDoubt = Utils.findRequiredView(source,
                R.id.video_card_doubt, "field 'endVideoCardDoubt'");
        // findRequiredViewAsType also casts and throws if the found view is not an ImageView, so
        // the class argument must stay in step with the field's declared type.
        target.endVideoUserBlurBigIcon = Utils.findRequiredViewAsType(source,
                R.id.end_video_user_blur_big_icon, "field 'endVideoUserBlurBigIcon'", ImageView.class);
        target.endVideoTitle = Utils.findRequiredViewAsType(source,
                R.id.end_video_title, "field 'endVideoTitle'", TextView.class);
        target.endVideoUserSmallIcon = Utils.findRequiredViewAsType(source,
                R.id.end_video_user_small_icon, "field 'endVideoUserSmallIcon'", CircleImageView.class);
        target.endVideoUsername = Utils.findRequiredViewAsType(source,
                R.id.end_video_username, "field 'endVideoUsername'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source,
                R.id.end_time, "field 'endTime'", TextView.class);
        target.endVideoSpendOrCostText = Utils.findRequiredViewAsType(source,
                R.id.end_video_spend_or_cost_text, "field 'endVideoSpendOrCostText'", TextView.class);
        target.llIncome = Utils.findRequiredViewAsType(source,
                R.id.ll_income, "field 'llIncome'", FrameLayout.class);
        target.endVideoSpendOrCostCount = Utils.findRequiredViewAsType(source,
                R.id.end_video_spend_or_cost_count, "field 'endVideoSpendOrCostCount'", TextView.class);
        target.endVideoSpendOrCostCountOrigin = Utils.findRequiredViewAsType(source,
                R.id.end_video_spend_or_cost_count_origin, "field 'endVideoSpendOrCostCountOrigin'", TextView.class);
        target.endVideoLayout = Utils.findRequiredViewAsType(source,
                R.id.end_video_layout, "field 'endVideoLayout'", FrameLayout.class);
        target.videoCardRealUseCount = Utils.findRequiredViewAsType(source,
                R.id.video_card_real_use_count, "field 'videoCardRealUseCount'", TextView.class);
        target.videoCardCostValue = Utils.findRequiredViewAsType(source,
                R.id.video_card_cost_value, "field 'videoCardCostValue'", TextView.class);
        target.endVideoCardLayout = Utils.findRequiredViewAsType(source,
                R.id.random_card_layout, "field 'endVideoCardLayout'", FrameLayout.class);
        target.endType = Utils.findRequiredViewAsType(source,
                R.id.end_type, "field 'endType'", TextView.class);
        target.endCoinsCostPerMin = Utils.findRequiredViewAsType(source,
                R.id.end_coins_cost_per_min, "field 'endCoinsCostPerMin'", TextView.class);
        target.giftRate = Utils.findRequiredViewAsType(source,
                R.id.gift_rate, "field 'giftRate'", TextView.class);
        target.settleDetail = Utils.findRequiredViewAsType(source,
                R.id.settle_detail, "field 'settleDetail'", ImageView.class);
        target.tvSettleDetail = Utils.findRequiredViewAsType(source,
                R.id.tv_settle_detail, "field 'tvSettleDetail'", TextView.class);
        // The description names the method rather than a field, so a missing view reports which
        // handler needed it.
        viewEndVideoBack = Utils.findRequiredView(source, R.id.end_video_back, "method 'onViewClicked'");
        // The anonymous listener captures the constructor's final target parameter, not
        // this.target, so it keeps the target reachable until unbind removes it from the view.
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, which
        // damps rapid repeat taps.
        viewEndVideoBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettlementPeerViews target = this.target;
        // A second unbind throws here because the next line already nulled the field on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field lets the view hierarchy be collected even while the
        // SettlementPeerViews object lives on; code that reads these fields after unbind sees
        // null.
        target.endVideoDoubt = null;
        target.endVideoCardDoubt = null;
        target.endVideoUserBlurBigIcon = null;
        target.endVideoTitle = null;
        target.endVideoUserSmallIcon = null;
        target.endVideoUsername = null;
        target.endTime = null;
        target.endVideoSpendOrCostText = null;
        target.llIncome = null;
        target.endVideoSpendOrCostCount = null;
        target.endVideoSpendOrCostCountOrigin = null;
        target.endVideoLayout = null;
        target.videoCardRealUseCount = null;
        target.videoCardCostValue = null;
        target.endVideoCardLayout = null;
        target.endType = null;
        target.endCoinsCostPerMin = null;
        target.giftRate = null;
        target.settleDetail = null;
        target.tvSettleDetail = null;

        // Without this, the view would keep holding the anonymous listener and, through it, the
        // target.
        viewEndVideoBack.setOnClickListener(null);
        viewEndVideoBack = null;
    }
}

/*
 * Looks up the four views of a PartyGroupAudienceActivityView by resource id and stores them in
 * its fields, and unbind nulls those same fields. No click listeners are attached, so there is
 * nothing else to release. Each lookup throws if its id is missing from source or the view has a
 * different class, and unbind throws if called twice.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;

import butterknife.Unbinder;

import com.melvalia.common.view.RewardOverlay;
import com.melvalia.common.view.gift.GiftOverlay;
import com.melvalia.common.view.verticalviewpager.VerticalViewPager;
import com.melvalia.common.view.vip.BottomCoinVipView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class PartyGroupAudienceActivityView_ViewBinding implements Unbinder {
    public PartyGroupAudienceActivityView bindingTarget;

    @UiThread
    public PartyGroupAudienceActivityView_ViewBinding(final PartyGroupAudienceActivityView target, View source) {
        this.bindingTarget = target;
        target.verticalViewPager = Utils.findRequiredViewAsType(source, R.id.channels_viewpager, "field 'verticalViewPager'", VerticalViewPager.class);
        target.mGiftOverlay = Utils.findRequiredViewAsType(source, R.id.gift_overlay, "field 'mGiftOverlay'", GiftOverlay.class);
        target.mRewardOverlay = Utils.findRequiredViewAsType(source, R.id.reward_overlay, "field 'mRewardOverlay'", RewardOverlay.class);
        target.mBottomCoinVipView = Utils.findRequiredViewAsType(source, R.id.coin_vip_view, "field 'mBottomCoinVipView'", BottomCoinVipView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyGroupAudienceActivityView target = bindingTarget;
        // bindingTarget is cleared before the fields, so any later unbind fails here rather than
        // writing to a holder this binding no longer owns.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        bindingTarget = null;
        target.verticalViewPager = null;
        target.mGiftOverlay = null;
        target.mRewardOverlay = null;
        target.mBottomCoinVipView = null;
    }
}

/*
 * Looks up the four views of a PartyGroupHostActivityView by resource id and stores them in its
 * fields, and unbind nulls them again. No listeners are attached, so unbind has nothing else to
 * detach. A missing id or a view of the wrong class makes construction throw, and a second unbind
 * throws too.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;

import butterknife.Unbinder;

import com.melvalia.common.party.view.PartyHostView;
import com.melvalia.common.view.RewardOverlay;
import com.melvalia.common.view.gift.GiftOverlay;
import com.melvalia.common.view.vip.BottomCoinVipView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class PartyGroupHostActivityView_ViewBinding implements Unbinder {
    public PartyGroupHostActivityView bindingTarget;

    @UiThread
    public PartyGroupHostActivityView_ViewBinding(final PartyGroupHostActivityView target, View source) {
        this.bindingTarget = target;
        target.partyHostView = Utils.findRequiredViewAsType(source, R.id.party_host_view, "field 'partyHostView'", PartyHostView.class);
        target.mGiftOverlay = Utils.findRequiredViewAsType(source, R.id.gift_overlay, "field 'mGiftOverlay'", GiftOverlay.class);
        target.mRewardOverlay = Utils.findRequiredViewAsType(source, R.id.reward_overlay, "field 'mRewardOverlay'", RewardOverlay.class);
        target.mBottomCoinVipView = Utils.findRequiredViewAsType(source, R.id.coin_vip_view, "field 'mBottomCoinVipView'", BottomCoinVipView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyGroupHostActivityView target = bindingTarget;
        // The null check on bindingTarget is what makes unbind single-use, since the line after it
        // clears the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        bindingTarget = null;
        target.partyHostView = null;
        target.mGiftOverlay = null;
        target.mRewardOverlay = null;
        target.mBottomCoinVipView = null;
    }
}

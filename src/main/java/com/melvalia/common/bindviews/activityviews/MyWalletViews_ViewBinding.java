/*
 * Connects a MyWalletViews holder to a laid-out view tree. The constructor looks up seventeen
 * views by resource id and stores them in the target's public fields. It also hooks the back view
 * to the target's onViewClicked through a debouncing listener. unbind reverses this by nulling the
 * same fields and detaching the listener, and it can succeed only once per instance because it
 * clears bindingTarget first. The constructor is annotated to run on the UI thread, and every id
 * must be present in source with the expected class, or construction throws.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.melvalia.common.view.ErrorFrameLayout;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class MyWalletViews_ViewBinding implements Unbinder {
    /**
     * Holds the target until unbind runs and is null afterwards, which is how a second unbind is
     * detected.
     */
    public MyWalletViews bindingTarget;

    /**
     * Kept only so unbind can remove the click listener, since the back view has no field on the
     * target.
     */
    public View backView;

    @UiThread
    public MyWalletViews_ViewBinding(final MyWalletViews target, View source) {
        this.bindingTarget = target;
        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the quoted string names the field in that error message.
        target.mRvWallet = Utils.findRequiredViewAsType(source, R.id.rv_my_wallet, "field 'mRvWallet'", RecyclerView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        target.mTvEarning = Utils.findRequiredViewAsType(source, R.id.tv_earning_count, "field 'mTvEarning'", TextView.class);
        target.mTvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge_count, "field 'mTvRecharge'", TextView.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_frame_layout, "field 'mErrorLayout'", ErrorFrameLayout.class);
        target.mTvEarned = Utils.findRequiredViewAsType(source, R.id.tv_earned, "field 'mTvEarned'", TextView.class);
        target.mIvAbout = Utils.findRequiredViewAsType(source, R.id.iv_about, "field 'mIvAbout'", ImageView.class);
        target.mLlAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'mLlAbout'", LinearLayout.class);
        target.mTvAboutMore = Utils.findRequiredViewAsType(source, R.id.tv_about_more, "field 'mTvAboutMore'", TextView.class);
        target.clCard = Utils.findRequiredViewAsType(source, R.id.cl_cards, "field 'clCard'", ConstraintLayout.class);
        // dividerBottom is fetched as a plain View, so any view class at that id is accepted.
        target.dividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'dividerBottom'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCardCount = Utils.findRequiredViewAsType(source, R.id.tv_card_count, "field 'tvCardCount'", TextView.class);
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
        target.tvTitleCard = Utils.findRequiredViewAsType(source, R.id.tv_title_card, "field 'tvTitleCard'", TextView.class);
        target.tvTotalCard = Utils.findRequiredViewAsType(source, R.id.tv_total_card, "field 'tvTotalCard'", TextView.class);
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
        View view;
        // The description names only the method because the back view is wired to onViewClicked
        // and stored in no target field.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so one tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWalletViews target = bindingTarget;
        // A second unbind call fails here instead of nulling fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        bindingTarget = null;
        target.mRvWallet = null;
        target.mTvTotal = null;
        target.mTvEarning = null;
        target.mTvRecharge = null;
        target.mErrorLayout = null;
        target.mTvEarned = null;
        target.mIvAbout = null;
        target.mLlAbout = null;
        target.mTvAboutMore = null;
        target.clCard = null;
        target.dividerBottom = null;
        target.tvTitle = null;
        target.tvCardCount = null;
        target.tvCard = null;
        target.tvTitleCard = null;
        target.tvTotalCard = null;
        target.ivCard = null;

        // Detaching the listener drops the anonymous class's reference to target, so the view no
        // longer keeps the holder reachable.
        backView.setOnClickListener(null);
        backView = null;
    }
}

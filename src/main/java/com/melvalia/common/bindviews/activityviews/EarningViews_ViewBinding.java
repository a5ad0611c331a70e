/*
 * Binds every view field of an EarningViews from a source view and wires five debounced click
 * listeners that all call target.onViewClicked. Four of the clicked views are also target fields.
 * The fifth, the back view, is held only here. Each clicked view is kept in a field of this
 * binding so that unbind, after nulling the target's twelve fields, can remove its listener. A
 * second unbind throws.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class EarningViews_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what blocks a repeat unbind.
   */
  public EarningViews target;

  public View receiverView;

  public View revenueView;

  public View coinsView;

  public View cardView;

  /**
   * The back view has no field on the target, so this is its only reference and exists just for
   * detaching its listener.
   */
  public View backView;

  /**
   * Must run on the UI thread. Any id missing from source, or bound to a view of the wrong type,
   * makes binding fail with that call's description string.
   */
  @UiThread
  public EarningViews_ViewBinding(final EarningViews target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.receiver, "field 'mTvReceiver' and method 'onViewClicked'");
    target.mTvReceiver = Utils.castView(view, R.id.receiver, "field 'mTvReceiver'", TextView.class);
    receiverView = view;
    // The debouncing listener ignores a click that comes before the prior one has been handled,
    // then passes the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.revenue, "field 'mTvRevenue' and method 'onViewClicked'");
    target.mTvRevenue = Utils.castView(view, R.id.revenue, "field 'mTvRevenue'", TextView.class);
    revenueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTab1 = Utils.findRequiredViewAsType(source, R.id.tab_1, "field 'mTvTab1'", TextView.class);
    target.mTvTab2 = Utils.findRequiredViewAsType(source, R.id.tab_2, "field 'mTvTab2'", TextView.class);
    target.mTvTab3 = Utils.findRequiredViewAsType(source, R.id.tab_3, "field 'mTvTab3'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mFlContainer'", FrameLayout.class);
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
    target.mClSecondTab = Utils.findRequiredViewAsType(source, R.id.cl_second_tab, "field 'mClSecondTab'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_coins, "field 'mTvCoins' and method 'onViewClicked'");
    target.mTvCoins = Utils.castView(view, R.id.tv_coins, "field 'mTvCoins'", TextView.class);
    coinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card, "field 'mTvCard' and method 'onViewClicked'");
    target.mTvCard = Utils.castView(view, R.id.tv_card, "field 'mTvCard'", TextView.class);
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only findRequiredView is used for these two, so any View type is accepted and no cast can
    // fail.
    target.mVCoins = Utils.findRequiredView(source, R.id.v_coins, "field 'mVCoins'");
    target.mVCard = Utils.findRequiredView(source, R.id.v_cards, "field 'mVCard'");
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    EarningViews target = this.target;
    // The first call clears target, so a second call throws here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReceiver = null;
    target.mTvRevenue = null;
    target.mTvTab1 = null;
    target.mTvTab2 = null;
    target.mTvTab3 = null;
    target.mFlContainer = null;
    target.mLlTab = null;
    target.mClSecondTab = null;
    target.mTvCoins = null;
    target.mTvCard = null;
    target.mVCoins = null;
    target.mVCard = null;

    // Clearing the listeners drops the anonymous listeners that capture target, so the views no
    // longer hold the released target.
    receiverView.setOnClickListener(null);
    receiverView = null;
    revenueView.setOnClickListener(null);
    revenueView = null;
    coinsView.setOnClickListener(null);
    coinsView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

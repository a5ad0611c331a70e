/*
 * Finds each view of a CoinRechargeViews inside a source view and assigns it to the target's
 * public fields. It gives the back, history and purchase views debounced listeners that call
 * target.onViewClicked. Those three views are also kept in this binding's own fields, so unbind
 * can detach their listeners after it clears the target's fields. unbind can succeed only once.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class CoinRechargeViews_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so null means the binding is already
   * released.
   */
  public CoinRechargeViews target;

  public View backView;

  public View historyView;

  /**
   * Only reference to the purchase view: the target has no field for it, so it is held just to
   * detach its listener later.
   */
  public View purchaseView;

  /**
   * Must run on the UI thread. Each find call fails, using its description string, when source
   * lacks that id. castView also fails when the view is of another type, so a layout missing any
   * of these views cannot be bound.
   */
  @UiThread
  public CoinRechargeViews_ViewBinding(final CoinRechargeViews target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // Butter Knife's debouncing listener drops a click that comes before the previous one has been
    // handled, then hands the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCoins = Utils.findRequiredViewAsType(source, R.id.coins, "field 'mTvCoins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.history, "field 'mIvHistory' and method 'onViewClicked'");
    target.mIvHistory = Utils.castView(view, R.id.history, "field 'mIvHistory'", ImageView.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.coins_play_card_pager, "field 'mViewPager'", ViewPager.class);
    target.mRvCoin = Utils.findRequiredViewAsType(source, R.id.rv_coin_note, "field 'mRvCoin'", RecyclerView.class);
    target.llEntranceEffectHint = Utils.findRequiredViewAsType(source, R.id.ll_entrance_effect_hint, "field 'llEntranceEffectHint'", LinearLayout.class);
    target.tvEntranceEffectHint = Utils.findRequiredViewAsType(source, R.id.tv_entrance_effect_hint, "field 'tvEntranceEffectHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_purchase, "method 'onViewClicked'");
    purchaseView = view;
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
    CoinRechargeViews target = this.target;
    // On a second call target is already null, so this throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvCoins = null;
    target.mIvHistory = null;
    target.mViewPager = null;
    target.mRvCoin = null;
    target.llEntranceEffectHint = null;
    target.tvEntranceEffectHint = null;

    // Removing the listeners releases the anonymous listeners that capture target, so the views
    // stop keeping it reachable.
    backView.setOnClickListener(null);
    backView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    purchaseView.setOnClickListener(null);
    purchaseView = null;
  }
}

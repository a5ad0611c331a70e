/*
 * Binds a VipComboViews to its layout. The constructor resolves sixteen fields by id and type. The
 * two tab labels share their lookup with a click listener, and four debounced listeners forward
 * taps to target.onViewClicked. unbind may be called once; it nulls every field, removes the four
 * listeners and forgets the target, so a second call throws.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VipComboViews_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which is what makes the once-only check work.
   */
  public VipComboViews target;

  /**
   * The four click-target views are kept only so unbind can detach their listeners. tabVipView and
   * tabCoinsView are the same objects as the target's two tab fields.
   */
  public View tabCoinsView;

  public View tabVipView;

  public View purchaseCoinsView;

  public View continueView;

  @UiThread
  public VipComboViews_ViewBinding(VipComboViews target, View source) {
    this.target = target;

    View view;
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    // For a view that is both a field and a click target, findRequiredView fetches it once and
    // castView checks its type. If tab_vip were not a TextView, castView would throw
    // IllegalStateException with the 'field mTvTabVip' text.
    view = Utils.findRequiredView(source, R.id.tab_vip, "field 'mTvTabVip' and method 'onViewClicked'");
    target.mTvTabVip = Utils.castView(view, R.id.tab_vip, "field 'mTvTabVip'", TextView.class);
    tabVipView = view;
    // The debouncing listener drops a tap that arrives before the re-enable it posted to the main
    // thread after the previous tap has run. This helps keep a rapid double tap on a tab from
    // reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_coins, "field 'mTvTabCoins' and method 'onViewClicked'");
    target.mTvTabCoins = Utils.castView(view, R.id.tab_coins, "field 'mTvTabCoins'", TextView.class);
    tabCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining fields are display-only and get no listener.
    target.mVpVip = Utils.findRequiredViewAsType(source, R.id.vp_vip, "field 'mVpVip'", ViewPager.class);
    target.mVipSliderDots = Utils.findRequiredViewAsType(source, R.id.slider_dots, "field 'mVipSliderDots'", LinearLayout.class);
    target.mVipLayout = Utils.findRequiredViewAsType(source, R.id.item_vip_banner, "field 'mVipLayout'", ConstraintLayout.class);
    target.mRvVip = Utils.findRequiredViewAsType(source, R.id.rv_vip_note, "field 'mRvVip'", RecyclerView.class);
    target.mCoinSliderDots = Utils.findRequiredViewAsType(source, R.id.slider_dots_coins, "field 'mCoinSliderDots'", LinearLayout.class);
    target.mCoinsLayout = Utils.findRequiredViewAsType(source, R.id.item_coins_banner, "field 'mCoinsLayout'", ConstraintLayout.class);
    target.mVpCoins = Utils.findRequiredViewAsType(source, R.id.vp_coins, "field 'mVpCoins'", ViewPager.class);
    target.mRvCoin = Utils.findRequiredViewAsType(source, R.id.rv_coin_note, "field 'mRvCoin'", RecyclerView.class);
    target.mRvCoinB = Utils.findRequiredViewAsType(source, R.id.rv_coin_note_b, "field 'mRvCoinB'", RecyclerView.class);
    target.mTvCoinsCount = Utils.findRequiredViewAsType(source, R.id.tv_coins_count, "field 'mTvCoinsCount'", TextView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mTvSubTitle'", TextView.class);
    // tv_continue and tv_purchase_coins are click-only, so their views live in this binding rather
    // than in VipComboViews.
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onViewClicked'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase_coins, "method 'onViewClicked'");
    purchaseCoinsView = view;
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
    VipComboViews target = this.target;
    // A second unbind fails here because the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTitle = null;
    target.mTvTabVip = null;
    target.mTvTabCoins = null;
    target.mVpVip = null;
    target.mVipSliderDots = null;
    target.mVipLayout = null;
    target.mRvVip = null;
    target.mCoinSliderDots = null;
    target.mCoinsLayout = null;
    target.mVpCoins = null;
    target.mRvCoin = null;
    target.mRvCoinB = null;
    target.mTvCoinsCount = null;
    target.mSv = null;
    target.mTvTitle = null;
    target.mTvSubTitle = null;

    // Listeners are detached through the stored views, because the target's tab fields were
    // already nulled above.
    tabVipView.setOnClickListener(null);
    tabVipView = null;
    tabCoinsView.setOnClickListener(null);
    tabCoinsView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    purchaseCoinsView.setOnClickListener(null);
    purchaseCoinsView = null;
  }
}

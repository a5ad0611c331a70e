/*
 * Binds a VipPrivilegesActivityViews to its layout in the order the views appear. Plain fields
 * come from findRequiredViewAsType. back, tv_member, tv_renew and tv_become_vip are fetched once
 * and type-checked with castView. Each is stored in both the target and this class, and given a
 * debounced listener that calls target.onViewClicked. unbind, allowed once, nulls all thirteen
 * fields and detaches the four listeners.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipPrivilegesActivityViews_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind relies on this.
   */
  public VipPrivilegesActivityViews target;

  /**
   * These are the same objects as target.back, mTvMember, mTvReNew and mTvBecomeVip. They are held
   * here because unbind nulls the target's fields before it detaches the listeners.
   */
  public View backView;

  public View becomeVipView;

  public View renewView;

  public View memberView;

  @UiThread
  public VipPrivilegesActivityViews_ViewBinding(VipPrivilegesActivityViews target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing back id says
    // which binding needs it. castView then fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The listener captures target, so unbind must remove it for the target to stop receiving
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mIvCover'", ImageView.class);
    target.vip_mask = Utils.findRequiredViewAsType(source, R.id.vip_mask, "field 'vip_mask'", ImageView.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'sub'", TextView.class);
    // If the tv_member view is not a TextView, castView throws with the 'field mTvMember' text.
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'mTvMember' and method 'onViewClicked'");
    target.mTvMember = Utils.castView(view, R.id.tv_member, "field 'mTvMember'", TextView.class);
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlValid = Utils.findRequiredViewAsType(source, R.id.ll_valid, "field 'mLlValid'", LinearLayout.class);
    target.cl_card_bg = Utils.findRequiredViewAsType(source, R.id.cl_card_bg, "field 'cl_card_bg'", ConstraintLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.mTvValidDay = Utils.findRequiredViewAsType(source, R.id.tv_valid_day, "field 'mTvValidDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_renew, "field 'mTvReNew' and method 'onViewClicked'");
    target.mTvReNew = Utils.castView(view, R.id.tv_renew, "field 'mTvReNew'", TextView.class);
    renewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_become_vip, "field 'mTvBecomeVip' and method 'onViewClicked'");
    target.mTvBecomeVip = Utils.castView(view, R.id.tv_become_vip, "field 'mTvBecomeVip'", TextView.class);
    becomeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mRv is looked up last. A missing rv id still throws out of the constructor, so no binding
    // object is returned.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPrivilegesActivityViews target = this.target;
    // Throws on a second call because the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name = null;
    target.mIvCover = null;
    target.vip_mask = null;
    target.sub = null;
    target.mTvMember = null;
    target.mLlValid = null;
    target.cl_card_bg = null;
    target.avatar = null;
    target.mTvValidDay = null;
    target.mTvReNew = null;
    target.mTvBecomeVip = null;
    target.mRv = null;

    // Listeners are detached through the stored views, which stay valid after the target's fields
    // are nulled. For example, backView is still the ImageView that was just cleared from
    // target.back.
    backView.setOnClickListener(null);
    backView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    renewView.setOnClickListener(null);
    renewView = null;
    becomeVipView.setOnClickListener(null);
    becomeVipView = null;
  }
}

/*
 * Wires the views of a ThirdGuideViews holder to its layout and sends taps on one button to the
 * holder. The constructor looks up each id under source and stores the view in the matching target
 * field. It also keeps the button in iknowBtnView so that unbind can later remove its listener.
 * unbind clears every field and that listener, and it can succeed only once per binding.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class ThirdGuideViews_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null here marks the binding as already
   * released.
   */
  public ThirdGuideViews target;

  /**
   * Same object as target.mTvIKnow. It is kept here because unbind nulls the target field before
   * it removes the listener through this member.
   */
  public View iknowBtnView;

  @UiThread
  public ThirdGuideViews_ViewBinding(final ThirdGuideViews target, View source) {
    this.target = target;

    target.mRvPurpose = Utils.findRequiredViewAsType(source, R.id.rv_purpose, "field 'mRvPurpose'", RecyclerView.class);
    // Fetched as a plain View first so that one object can be cast into mTvIKnow and also given
    // the click listener. The description string names both uses, so a missing id reports which
    // field and which method needed it.
    View view = Utils.findRequiredView(source, R.id.iknow_btn, "field 'mTvIKnow' and method 'onViewClicked'");
    target.mTvIKnow = Utils.castView(view, R.id.iknow_btn, "field 'mTvIKnow'", TextView.class);
    iknowBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlMale = Utils.findRequiredViewAsType(source, R.id.male, "field 'mLlMale'", LinearLayout.class);
    target.mLlFemale = Utils.findRequiredViewAsType(source, R.id.female, "field 'mLlFemale'", LinearLayout.class);
    target.mLlBoth = Utils.findRequiredViewAsType(source, R.id.both, "field 'mLlBoth'", LinearLayout.class);
    target.mIvMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'mIvMale'", ImageView.class);
    target.mIvFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'mIvFemale'", ImageView.class);
    target.mIvBoth = Utils.findRequiredViewAsType(source, R.id.iv_both, "field 'mIvBoth'", ImageView.class);
    target.mTvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'mTvMale'", TextView.class);
    target.mTvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'mTvFemale'", TextView.class);
    target.mTvBoth = Utils.findRequiredViewAsType(source, R.id.tv_both, "field 'mTvBoth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdGuideViews target = this.target;
    // A second unbind call fails here, because the first call set target to null before it cleared
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPurpose = null;
    target.mTvIKnow = null;
    target.mLlMale = null;
    target.mLlFemale = null;
    target.mLlBoth = null;
    target.mIvMale = null;
    target.mIvFemale = null;
    target.mIvBoth = null;
    target.mTvMale = null;
    target.mTvFemale = null;
    target.mTvBoth = null;

    iknowBtnView.setOnClickListener(null);
    iknowBtnView = null;
  }
}

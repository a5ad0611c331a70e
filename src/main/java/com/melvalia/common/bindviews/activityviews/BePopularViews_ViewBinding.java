/*
 * Binds a BePopularViews holder to a layout: seven required views are found and cast into its
 * fields, and debouncing listeners on the back and apply views forward taps to onViewClicked.
 * unbind clears the seven fields and then both listeners, and it throws if the binding was already
 * cleared.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class BePopularViews_ViewBinding implements Unbinder {
  public BePopularViews target;

  public View backView;

  public View applyView;

  @UiThread
  public BePopularViews_ViewBinding(BePopularViews target, View source) {
    this.target = target;

    // back serves as both a field and a click source, so it is found once and then cast, and the
    // error message names both uses.
    View listenerBackView = Utils.findRequiredView(source
          , R.id. back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(
        listenerBackView
          , R.id.back, "field 'back'", ImageView.class);
    this.backView = listenerBackView;
    listenerBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.title = Utils.findRequiredViewAsType(source
          , R.id. title, "field 'title'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source
          , R.id. ok, "field 'ok'", ImageView.class);
    // The four cost and tip views are plain TextViews, and each lookup throws an
    // IllegalStateException if its id is missing, so the layout must contain all of them.
    target.randomVideoCost = Utils.findRequiredViewAsType(source
          , R.id. random_video_cost, "field 'randomVideoCost'", TextView.class);
    target.randomVoiceCost = Utils.findRequiredViewAsType(source
          , R.id. random_voice_cost, "field 'randomVoiceCost'", TextView.class);
    target.giftCost = Utils.findRequiredViewAsType(source
          , R.id. gift_cost, "field 'giftCost'", TextView.class);
    target.maxCommissionTips = Utils.findRequiredViewAsType(source
          , R.id. max_commission_tips, "field 'maxCommissionTips'", TextView.class);
    // apply is bound for clicks only and the holder has no field for it, so its only reference
    // lives in applyView until unbind runs.
    View listenerApplyView = Utils.findRequiredView(source
          , R.id. apply, "method 'onViewClicked'");
    this.applyView = listenerApplyView;
    listenerApplyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BePopularViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.ok = null;
    target.randomVideoCost = null;
    target.randomVoiceCost = null;
    target.giftCost = null;
    target.maxCommissionTips = null;

    this.backView.setOnClickListener(null);
    this.backView = null;
    this.applyView.setOnClickListener(null);
    this.applyView = null;
  }
}

/*
 * Connects a ScoreDetailViews holder to its inflated layout. The constructor looks up each
 * required child of source and stores it in the matching public field on target. It also attaches
 * a debounced click listener to the back view that forwards to target.onViewClicked. unbind
 * reverses this exactly once by clearing every field and the listener; until then the binding and
 * its target share the same view references.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.melvalia.common.view.MyScrollView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class ScoreDetailViews_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value here is how unbind detects that it was
   * already called.
   */
  public ScoreDetailViews target;

  /**
   * Target has no field for the back view, so it is kept here so that unbind can detach its
   * listener.
   */
  public View backView;

  /**
   * Must run on the main thread. Each findRequiredViewAsType throws IllegalStateException if the
   * id is absent under source or the view is not of the given class, and the quoted string names
   * the field in that message. Lookups run top to bottom, so a failure partway leaves the earlier
   * fields already set.
   */
  @UiThread
  public ScoreDetailViews_ViewBinding(final ScoreDetailViews target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", ImageView.class);
    target.rateTotal = Utils.findRequiredViewAsType(source, R.id.rate_total, "field 'rateTotal'", AppCompatTextView.class);
    target.rateCalc = Utils.findRequiredViewAsType(source, R.id.rate_calc, "field 'rateCalc'", AppCompatTextView.class);
    target.ratioCalcSalt = Utils.findRequiredViewAsType(source, R.id.ratio_calc_salt, "field 'ratioCalcSalt'", AppCompatTextView.class);
    // Uses the untyped lookup, so any view class with this id is accepted and no cast check is
    // made.
    target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    target.rateA = Utils.findRequiredViewAsType(source, R.id.rate_a, "field 'rateA'", AppCompatTextView.class);
    target.rateP = Utils.findRequiredViewAsType(source, R.id.rate_p, "field 'rateP'", AppCompatTextView.class);
    target.rateH = Utils.findRequiredViewAsType(source, R.id.rate_h, "field 'rateH'", AppCompatTextView.class);
    target.rateC = Utils.findRequiredViewAsType(source, R.id.rate_c, "field 'rateC'", AppCompatTextView.class);
    target.ratioA = Utils.findRequiredViewAsType(source, R.id.ratio_a, "field 'ratioA'", AppCompatTextView.class);
    target.ratioP = Utils.findRequiredViewAsType(source, R.id.ratio_p, "field 'ratioP'", AppCompatTextView.class);
    target.ratioH = Utils.findRequiredViewAsType(source, R.id.ratio_h, "field 'ratioH'", AppCompatTextView.class);
    target.ratioC = Utils.findRequiredViewAsType(source, R.id.ratio_c, "field 'ratioC'", AppCompatTextView.class);
    target.clOutSide = Utils.findRequiredViewAsType(source, R.id.cl_out_side, "field 'clOutSide'", ConstraintLayout.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.hsvCenter = Utils.findRequiredViewAsType(source, R.id.hsv_center, "field 'hsvCenter'", MyScrollView.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.flScore = Utils.findRequiredViewAsType(source, R.id.fl_score, "field 'flScore'", FrameLayout.class);
    // This view serves only the click method, so it is fetched without a type check and no target
    // field is written.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // A DebouncingOnClickListener ignores clicks that arrive before its re-enable task, posted to
    // the main thread on the previous click, has run. A quick double tap therefore calls
    // onViewClicked once.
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
    ScoreDetailViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ok = null;
    target.rateTotal = null;
    target.rateCalc = null;
    target.ratioCalcSalt = null;
    target.vBottomLine = null;
    target.rateA = null;
    target.rateP = null;
    target.rateH = null;
    target.rateC = null;
    target.ratioA = null;
    target.ratioP = null;
    target.ratioH = null;
    target.ratioC = null;
    target.clOutSide = null;
    target.llLeft = null;
    target.hsvCenter = null;
    target.llCenter = null;
    target.llRight = null;
    target.flScore = null;

    // Removing the listener drops the anonymous class and the target it captured. The saved
    // backView is used because the holder has no field for it.
    backView.setOnClickListener(null);
    backView = null;
  }
}

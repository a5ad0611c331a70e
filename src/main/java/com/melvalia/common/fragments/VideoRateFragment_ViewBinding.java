/*
 * Connects the rating sheet's close, confirm and five star views to VideoRateFragment.onClick, and
 * removes the connection on unbind. The constructor looks up each view by id and gives it a
 * debouncing listener that forwards the tapped view, so onClick can tell the buttons apart by id.
 * unbind clears the listeners and view references and works only once per binding.
 */
package com.melvalia.common.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VideoRateFragment_ViewBinding implements Unbinder {
  /**
   * While this is non-null, the binding is live; unbind sets it to null to mark the binding as
   * cleared.
   */
  public VideoRateFragment target;

  public View closeView;
  public View confirmView;
  public View star1View;
  public View star2View;
  public View star3View;
  public View star4View;
  public View star5View;

  @UiThread
  public VideoRateFragment_ViewBinding(final VideoRateFragment target, View source) {
    this.target = target;

    // A required view that is missing from the layout throws at once. The text names the bound
    // method in that error.
    closeView = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps, so a double tap on confirm does not submit
    // twice.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    confirmView = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    star1View = Utils.findRequiredView(source, R.id.star_1, "method 'onClick'");
    star1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    star2View = Utils.findRequiredView(source, R.id.star_2, "method 'onClick'");
    star2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    star3View = Utils.findRequiredView(source, R.id.star_3, "method 'onClick'");
    star3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    star4View = Utils.findRequiredView(source, R.id.star_4, "method 'onClick'");
    star4View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    star5View = Utils.findRequiredView(source, R.id.star_5, "method 'onClick'");
    star5View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRateFragment target = this.target;
    // A second unbind call fails here instead of dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views so that a repeated call is caught by the guard above.
    this.target = null;

    // Removing each listener drops the views' references to the fragment, and nulling each field
    // drops this binding's references to the views.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    star1View.setOnClickListener(null);
    star1View = null;
    star2View.setOnClickListener(null);
    star2View = null;
    star3View.setOnClickListener(null);
    star3View = null;
    star4View.setOnClickListener(null);
    star4View = null;
    star5View.setOnClickListener(null);
    star5View = null;
  }
}

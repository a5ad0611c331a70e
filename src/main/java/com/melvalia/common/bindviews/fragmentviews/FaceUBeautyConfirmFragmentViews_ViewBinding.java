/*
 * Binds FaceUBeautyConfirmFragmentViews to source. Each id is found and cast to its field type.
 * The close and confirm views also get a debouncing listener that calls target.onViewClicked, and
 * they are kept here so unbind can detach them. unbind may run once; a second call throws.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromMediumTextView;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class FaceUBeautyConfirmFragmentViews_ViewBinding implements Unbinder {
  public FaceUBeautyConfirmFragmentViews target;

  public View viewBeautyGuideClose;

  public View viewBeautyConfirm;

  @UiThread
  public FaceUBeautyConfirmFragmentViews_ViewBinding(final FaceUBeautyConfirmFragmentViews target,
      View source) {
    this.target = target;

    View view;
    // The tip text has no listener, so it is fetched and cast in one call with no separate view
    // variable.
    target.beautyTip = Utils.findRequiredViewAsType(source, R.id.beauty_tip, "field 'beautyTip'", AcromMediumTextView.class);
    // The quoted text names both the field and the click method, so a missing beauty_guide_close
    // id is reported for both.
    view = Utils.findRequiredView(source, R.id.beauty_guide_close, "field 'beautyGuideClose' and method 'onViewClicked'");
    target.beautyGuideClose = Utils.castView(view, R.id.beauty_guide_close, "field 'beautyGuideClose'", ImageView.class);
    viewBeautyGuideClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // line is declared as a plain View, so it is taken without a cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.beautyContent = Utils.findRequiredViewAsType(source, R.id.beauty_content, "field 'beautyContent'", AcromMediumTextView.class);
    view = Utils.findRequiredView(source, R.id.beauty_confirm, "field 'beautyConfirm' and method 'onViewClicked'");
    target.beautyConfirm = Utils.castView(view, R.id.beauty_confirm, "field 'beautyConfirm'", AcromMediumTextView.class);
    viewBeautyConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout is bound last and gets no listener; a wrong type still throws here.
    target.beautyGuideLayout = Utils.findRequiredViewAsType(source, R.id.beauty_guide_layout, "field 'beautyGuideLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceUBeautyConfirmFragmentViews target = this.target;
    // The target is nulled on the first call, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beautyTip = null;
    target.beautyGuideClose = null;
    target.line = null;
    target.beautyContent = null;
    target.beautyConfirm = null;
    target.beautyGuideLayout = null;

    // Listeners are detached through the stored views because the target fields were already
    // cleared; after this, clicks on close or confirm no longer reach the target.
    viewBeautyGuideClose.setOnClickListener(null);
    viewBeautyGuideClose = null;
    viewBeautyConfirm.setOnClickListener(null);
    viewBeautyConfirm = null;
  }
}

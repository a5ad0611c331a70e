/*
 * Binds a UserPictureUpdateActivityViews holder to the views under source and sends taps on
 * uploadBtn and fillInLater to its onViewClicked. The constructor stores moduleIcon, then stores
 * each button both in its holder field and in a member of this binding. unbind clears the three
 * fields, removes both listeners and throws if called twice.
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

public class UserPictureUpdateActivityViews_ViewBinding implements Unbinder {
  public UserPictureUpdateActivityViews target;

  /**
   * Kept apart from target.uploadBtn because unbind nulls that field before it removes the
   * listener through this member.
   */
  public View uploadBtnView;

  public View fillInLaterView;

  @UiThread
  public UserPictureUpdateActivityViews_ViewBinding(final UserPictureUpdateActivityViews target,
                                                    View source) {
    this.target = target;

    // Throws IllegalStateException naming moduleIcon if module_icon is absent under source or is
    // not an ImageView.
    target.moduleIcon = Utils.findRequiredViewAsType(source, R.id.module_icon, "field 'moduleIcon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.upload_btn, "field 'uploadBtn' and method 'onViewClicked'");
    target.uploadBtn = Utils.castView(view, R.id.upload_btn, "field 'uploadBtn'", TextView.class);
    uploadBtnView = view;
    // The listener holds target, so it stays attached, keeping the holder reachable from the
    // button until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fill_in_later, "field 'fillInLater' and method 'onViewClicked'");
    target.fillInLater = Utils.castView(view, R.id.fill_in_later, "field 'fillInLater'", TextView.class);
    fillInLaterView = view;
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
    UserPictureUpdateActivityViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleIcon = null;
    target.uploadBtn = null;
    target.fillInLater = null;

    // Both listeners are removed so that neither button keeps a path back to the holder after
    // release.
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
    fillInLaterView.setOnClickListener(null);
    fillInLaterView = null;
  }
}

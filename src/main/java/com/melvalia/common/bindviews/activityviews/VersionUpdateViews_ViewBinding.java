/*
 * Binds a VersionUpdateViews holder to the views under source and sends taps on cancel, confirm
 * and force_upgrade to its onViewClicked. The constructor fills the eight holder fields and also
 * keeps the cancel view in cancelView. It then looks up confirm and force_upgrade only to attach
 * listeners to them. unbind clears the fields, removes the three listeners through the members and
 * throws if called twice.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VersionUpdateViews_ViewBinding implements Unbinder {
  public VersionUpdateViews target;

  /**
   * These three members hold the clickable views. confirmView and forceUpgradeView are the
   * binding's only references to views that have no holder field.
   */
  public View cancelView;

  public View forceUpgradeView;

  public View confirmView;

  @UiThread
  public VersionUpdateViews_ViewBinding(final VersionUpdateViews target, View source) {
    this.target = target;

    // Every lookup is required. A layout that lacks one of these ids, or holds a view of another
    // class there, fails here with an IllegalStateException that names the field.
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionCode'", AcromMediumTextView.class);
    target.significantVersionName = Utils.findRequiredViewAsType(source, R.id.significant_version_name, "field 'significantVersionName'", AcromMediumTextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    View view;
    // The cancel view is fetched untyped first so that the same object can be cast into
    // target.cancel and also kept in cancelView for unbind.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", AcromMediumTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.normalGradeHeader = Utils.findRequiredViewAsType(source, R.id.normal_grade_header, "field 'normalGradeHeader'", FrameLayout.class);
    target.normalGradeFooter = Utils.findRequiredViewAsType(source, R.id.normal_grade_footer, "field 'normalGradeFooter'", LinearLayout.class);
    target.forceGradeHeader = Utils.findRequiredViewAsType(source, R.id.force_grade_header, "field 'forceGradeHeader'", ConstraintLayout.class);
    target.forceGradeFooter = Utils.findRequiredViewAsType(source, R.id.force_grade_footer, "field 'forceGradeFooter'", LinearLayout.class);
    // confirm and force_upgrade are looked up after all the fields, only so their listeners can be
    // attached. Both must still exist under source, or binding fails.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.force_upgrade, "method 'onViewClicked'");
    forceUpgradeView = view;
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
    VersionUpdateViews target = this.target;
    // A null target means unbind already ran. The field is nulled right after this check, so a
    // repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionCode = null;
    target.significantVersionName = null;
    target.recycleView = null;
    target.cancel = null;
    target.normalGradeHeader = null;
    target.normalGradeFooter = null;
    target.forceGradeHeader = null;
    target.forceGradeFooter = null;

    // Each listener captures target. Removing all three is what stops these views from keeping the
    // holder reachable after release.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    forceUpgradeView.setOnClickListener(null);
    forceUpgradeView = null;
  }
}

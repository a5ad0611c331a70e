/*
 * Holds the views of the version update screen: version name texts, a list, a cancel text, and
 * separate header and footer layouts for the normal and force grade cases. Taps on cancel, confirm
 * and force_upgrade reach onViewClicked, which hands them to the BaseViews implementation. confirm
 * and force_upgrade have no field here.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.melvalia.common.R;
import com.calteria.app.BaseViews;

public class VersionUpdateViews extends BaseViews {

  /**
   * The field is named versionCode but is bound to the version_name id.
   */
  @BindView(R.id.version_name)
  public AcromMediumTextView versionCode;
  @BindView(R.id.significant_version_name)
  public AcromMediumTextView significantVersionName;
  @BindView(R.id.recycle_view)
  public RecyclerView recycleView;
  @BindView(R.id.cancel)
  public AcromMediumTextView cancel;
  @BindView(R.id.normal_grade_header)
  public FrameLayout normalGradeHeader;
  @BindView(R.id.normal_grade_footer)
  public LinearLayout normalGradeFooter;
  @BindView(R.id.force_grade_header)
  public ConstraintLayout forceGradeHeader;
  @BindView(R.id.force_grade_footer)
  public LinearLayout forceGradeFooter;

  public VersionUpdateViews(View rootView, View.OnClickListener listener) {
    super(rootView, listener);
  }

  /**
   * confirm and force_upgrade must still exist in the layout, because the binding looks up every
   * listed id as required.
   */
  @Override
  @OnClick({R.id.cancel, R.id.confirm, R.id.force_upgrade})
  public void onViewClicked(View view) {
    super.onViewClicked(view);
  }
}

/*
 * Exposes the pager, the bottom tab bar with an icon and a name per tab, three mask images, a
 * guide view and the parent layout as public fields for HomePageViews_ViewBinding to fill. None of
 * the four click ids matches a bound field, so the clickable tab containers reach this class only
 * as the view passed to onViewClicked, which hands it to BaseViews unchanged.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.textView.AcromTextView;
import com.melvalia.common.view.guide.GuideViewHome;
import com.calteria.app.BaseViews;

public class HomePageViews extends BaseViews {

    @BindView(3683)
    public LinearLayout mBottomTabLayout;

    @BindView(3787)
    public ConstraintLayout mClParent;

    @BindView(4084)
    public GuideViewHome mGuideViewHome;

    @BindView(4103)
    public ImageView homeTabInstantIcon;

    @BindView(4105)
    public AcromTextView homeTabInstantName;

    @BindView(4106)
    public ImageView homeTabMatchIcon;

    @BindView(4108)
    public AcromTextView homeTabMatchName;

    @BindView(4109)
    public ImageView homeTabMeIcon;

    @BindView(4111)
    public AcromTextView homeTabMeName;

    @BindView(4112)
    public ImageView homeTabMessageIcon;

    @BindView(4114)
    public AcromTextView homeTabMessageName;

    @BindView(4115)
    public ViewPager homeViewpager;

    @BindView(4435)
    public ImageView messageRedMask;

    @BindView(4449)
    public ImageView mineRedMask;

    @BindView(4526)
    public ImageView normalMatchedMask;

    public HomePageViews(View view, View.OnClickListener onClickListener) {
        super(view, onClickListener);
    }

    @Override
    @OnClick({4107, 4104, 4113, 4110})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.common.view.MyScrollView;
import com.calteria.app.AppResources;
import com.calteria.app.BaseViews;

public class ScoreDetailViews extends BaseViews {

  @BindView(AppResources.IdRes.cl_out_side)
  public ConstraintLayout clOutSide;

  @BindView(AppResources.IdRes.title)
  public AppCompatTextView title;

  @BindView(AppResources.IdRes.rate_total)
  public AppCompatTextView rateTotal;

  @BindView(AppResources.IdRes.fl_score)
  public FrameLayout flScore;

  @BindView(AppResources.IdRes.hsv_center)
  public MyScrollView hsvCenter;


  @BindView(AppResources.IdRes.ll_left)
  public LinearLayout llLeft;

  @BindView(AppResources.IdRes.ll_center)
  public LinearLayout llCenter;

  @BindView(AppResources.IdRes.ll_right)
  public LinearLayout llRight;


  @BindView(AppResources.IdRes.rate_a)
  public AppCompatTextView rateA;

  @BindView(AppResources.IdRes.ratio_a)
  public AppCompatTextView ratioA;

  @BindView(AppResources.IdRes.rate_p)
  public AppCompatTextView rateP;

  @BindView(AppResources.IdRes.ratio_p)
  public AppCompatTextView ratioP;

  @BindView(AppResources.IdRes.rate_h)
  public AppCompatTextView rateH;

  @BindView(AppResources.IdRes.ratio_h)
  public AppCompatTextView ratioH;


  @BindView(AppResources.IdRes.rate_c)
  public AppCompatTextView rateC;

  @BindView(AppResources.IdRes.ratio_c)
  public AppCompatTextView ratioC;

  @BindView(AppResources.IdRes.rate_calc)
  public AppCompatTextView rateCalc;

  @BindView(AppResources.IdRes.ratio_calc_salt)
  public AppCompatTextView ratioCalcSalt;


  @BindView(AppResources.IdRes.ok)
  public ImageView ok;


  public ImageView topImage;

  public ImageView bottomImage;

  @BindView(AppResources.IdRes.v_bottom_line)
  public View vBottomLine;

  public ScoreDetailViews(View view, View.OnClickListener onClickListener) {
    super(view, onClickListener);
  }

  /**
   * back has no field and is bound only for its click, which goes to the base onViewClicked.
   */
  @OnClick(AppResources.IdRes.back)
  @Override
  public void onViewClicked(View view) {
    super.onViewClicked(view);
  }
}

/*
 * Declares the views of the score-detail layout as public fields marked with @BindView, for
 * ButterKnife to fill from the ids given: the title, the total, the rate and ratio texts for a, p,
 * h and c, the calculation rows, the scroll view with its three column layouts, and ok. Clicks on
 * the back view, which has no field, go through onViewClicked to the handling in BaseViews.
 */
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
import com.calteria.app.R;
import com.calteria.app.BaseViews;

public class ScoreDetailViews extends BaseViews {

  @BindView(R.id.cl_out_side)
  public ConstraintLayout clOutSide;

  @BindView(R.id.title)
  public AppCompatTextView title;

  @BindView(R.id.rate_total)
  public AppCompatTextView rateTotal;

  @BindView(R.id.fl_score)
  public FrameLayout flScore;

  @BindView(R.id.hsv_center)
  public MyScrollView hsvCenter;


  @BindView(R.id.ll_left)
  public LinearLayout llLeft;

  @BindView(R.id.ll_center)
  public LinearLayout llCenter;

  @BindView(R.id.ll_right)
  public LinearLayout llRight;


  @BindView(R.id.rate_a)
  public AppCompatTextView rateA;

  @BindView(R.id.ratio_a)
  public AppCompatTextView ratioA;

  @BindView(R.id.rate_p)
  public AppCompatTextView rateP;

  @BindView(R.id.ratio_p)
  public AppCompatTextView ratioP;

  @BindView(R.id.rate_h)
  public AppCompatTextView rateH;

  @BindView(R.id.ratio_h)
  public AppCompatTextView ratioH;


  @BindView(R.id.rate_c)
  public AppCompatTextView rateC;

  @BindView(R.id.ratio_c)
  public AppCompatTextView ratioC;

  @BindView(R.id.rate_calc)
  public AppCompatTextView rateCalc;

  @BindView(R.id.ratio_calc_salt)
  public AppCompatTextView ratioCalcSalt;


  @BindView(R.id.ok)
  public ImageView ok;


  public ImageView topImage;

  public ImageView bottomImage;

  @BindView(R.id.v_bottom_line)
  public View vBottomLine;

  public ScoreDetailViews(View view, View.OnClickListener onClickListener) {
    super(view, onClickListener);
  }

  @OnClick(R.id.back)
  @Override
  public void onViewClicked(View view) {
    super.onViewClicked(view);
  }
}

/*
 * Declares seventeen widget fields, each bound by resource id: an error layout, a card area with
 * total, count and title texts, an about row, earning texts, a RecyclerView list, a divider and a
 * title. The only click target is back, which goes to onViewClicked and then on to BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.melvalia.common.R;
import butterknife.OnClick;

import com.melvalia.common.view.ErrorFrameLayout;
import com.calteria.app.BaseViews;

public class MyWalletViews extends BaseViews {
  @BindView(R.id.errorLayout)
  public ErrorFrameLayout mErrorLayout;
  @BindView(R.id.cl_card)
  public ConstraintLayout clCard;
  @BindView(R.id.tv_total)
  public TextView mTvTotal;
  @BindView(R.id.tv_recharge)
  public TextView mTvRecharge;
  @BindView(R.id.ll_about)
  public LinearLayout mLlAbout;
  @BindView(R.id.iv_about)
  public ImageView mIvAbout;
  @BindView(R.id.tv_about_more)
  public TextView mTvAboutMore;
  @BindView(R.id.tv_earning)
  public TextView mTvEarning;
  @BindView(R.id.tv_earned)
  public TextView mTvEarned;
  @BindView(R.id.rv_wallet)
  public RecyclerView mRvWallet;
  /**
   * dividerBottom is typed as plain View, so any widget type in the layout can fill it.
   */
  @BindView(R.id.divider_bottom)
  public View dividerBottom;
  @BindView(R.id.tv_title_card)
  public TextView tvTitleCard;
  @BindView(R.id.iv_card)
  public ImageView ivCard;
  @BindView(R.id.tv_total_card)
  public TextView tvTotalCard;
  @BindView(R.id.tv_card_count)
  public TextView tvCardCount;
  @BindView(R.id.tv_card)
  public TextView tvCard;
  @BindView(R.id.tv_title)
  public TextView tvTitle;

  public MyWalletViews(final View contentView, final View.OnClickListener listener) {
    super(contentView, listener);
  }

  /**
   * back has no field; it is bound for clicks only.
   */
  @OnClick({R.id.back})
  @Override
  public void onViewClicked(View view) {
    super.onViewClicked(view);
  }
}

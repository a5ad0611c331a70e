/*
 * Holds the views of a random voice chat screen as annotated fields keyed by literal resource ids,
 * and sends clicks on a listed set of ids to a single handler. A ButterKnife binding for this
 * class fills the fields and wires the clicks. The root view and the click listener are passed on
 * to BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.textView.AcromBoldTextView;
import com.android.customview.widgets.textView.AcromMediumTextView;
import com.melvalia.common.chat.NoInterruptClickRecyclerView;
import com.melvalia.common.helper.videoChat.View.RandomNextLoadingView;
import com.melvalia.common.helper.videoChat.View.ThreeLineWaterView;
import com.melvalia.common.view.EntranceEffectView;
import com.melvalia.common.view.RewardOverlay;
import com.melvalia.common.view.SpreadView;
import com.melvalia.common.view.gift.GiftBrowser;
import com.melvalia.common.view.gift.GiftOverlay;
import com.melvalia.common.view.vip.BottomCoinRechargeView;
import com.melvalia.common.view.vip.DiscountView;
import com.calteria.app.BaseViews;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field here is public and stays null until a binding fills it. Each literal id must match a
 * view in the inflated layout, or the required lookup for that field fails.
 */
public class RandomVoiceViews extends BaseViews {

  // ------------------------------------聊天框消息列表---------------------------------------------------

  @BindView(4432)
  public NoInterruptClickRecyclerView messageRecylerView;
  /**
   * rootLayout is bound as a field, and its id 4722 is also in the click list below, so taps on
   * the root reach onViewClicked.
   */
  @BindView(4722)
  public FrameLayout rootLayout;

  @BindView(4562)
  public LinearLayout operationLayout;
  @BindView(4414)
  public FrameLayout matchLayout;
  @BindView(5308)
  public ImageView voiceSpeak;
  @BindView(5307)
  public ImageView voiceReport;
  @BindView(5303)
  public ImageView voiceHighten;
  @BindView(5301)
  public ImageView voiceClose;
  @BindView(5300)
  public TextView voiceCallDuration;
  @BindView(4803)
  public AcromBoldTextView selfName;
  @BindView(4800)
  public AcromMediumTextView selfAgeGender;
  @BindView(4801)
  public AcromMediumTextView selfCity;
  @BindView(3915)
  public AcromMediumTextView distanceTv;
  @BindView(3917)
  public LinearLayout distantLayout;
  @BindView(4577)
  public LinearLayout otherUserInfoLayout;
  @BindView(5204)
  public CircleImageView userSelfIcon;
  @BindView(4395)
  public CircleImageView loadingUserIcon;
  @BindView(3707)
  public AcromMediumTextView cancel;
  @BindView(4391)
  public FrameLayout loadingLayout;
  @BindView(4509)
  public RandomNextLoadingView next_loding_View;
  @BindView(5197)
  public CircleImageView userOtherIcon;
  @BindView(4573)
  public AcromBoldTextView otherName;
  @BindView(4569)
  public AcromMediumTextView otherAgeGender;
  @BindView(4570)
  public AcromMediumTextView otherCity;
  @BindView(4413)
  public ImageView matchGift;

  @BindView(4073)
  public GiftOverlay mGiftOverlay;
  @BindView(4703)
  public RewardOverlay mRewardOverlay;
  @BindView(4068)
  public GiftBrowser mGiftBrowser;
  @BindView(3819)
  public AcromMediumTextView coinsTip;
  @BindView(3820)
  public RelativeLayout coinsTipLayout;
  @BindView(3806)
  public BottomCoinRechargeView mCoinRechargeView;
  @BindView(3975)
  public EntranceEffectView mEntranceEffectView;

  @BindView(3976)
  public EntranceEffectView mEntranceEffectViewBottom;
  @BindView(4857)
  public SpreadView spreadView;
  @BindView(4978)
  public ThreeLineWaterView threeLineWaterview;
  @BindView(4407)
  public TextView maleRandomCardLeftTimeTv;
  @BindView(4408)
  public View maleRandomCardLeftlayout;
  @BindView(4013)
  public TextView femaleRandomCardLeftTimeTv;
  @BindView(4014)
  public View femaleRandomCardLeftlayout;
  @BindView(3908)
  public DiscountView discountView;
  @BindView(4331)
  public TextView livehostTip;
  @BindView(5314)
  public ImageView waitVoiceSpeak;
  @BindView(5313)
  public ImageView waitVoiceHeighten;
  @BindView(3633)
  public ImageView audioTextTranslateIv;
  @BindView(5026)
  public TextView translateTip;

  /**
   * Only hands the root view and the listener to BaseViews; this constructor does no view lookup
   * of its own.
   */
  public RandomVoiceViews(View rootView, View.OnClickListener onClickListener) {
    super(rootView, onClickListener);
  }

  /**
   * The twelve ids mix ids of bound fields, such as 5314 for waitVoiceSpeak, 3707 for cancel and
   * 3633 for audioTextTranslateIv, with 4034 and 3809, which no field in this class binds.
   */
  @Override
  @OnClick({5314, 3707, 5313, 4034, 5301, 5308, 5303, 5307, 4722, 3809, 3820, 3633})
  public void onViewClicked(View view) {
    // Passes every click straight to BaseViews's onViewClicked, so the handling for each id is
    // done there.
    super.onViewClicked(view);
  }

}

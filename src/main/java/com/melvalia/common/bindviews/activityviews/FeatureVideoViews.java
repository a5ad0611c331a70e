/*
 * Declares public fields for the widgets of a video screen, each tagged with @BindView and a
 * numeric view ID, and one onViewClicked method tagged with @OnClick for nineteen IDs. No code in
 * this class assigns the fields, so they stay null until Butter Knife binding code fills them. The
 * constructor only passes rootView and listener to BaseViews. Clicks reach onViewClicked, which
 * defers entirely to BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.textView.AcromBoldTextView;
import com.android.customview.widgets.textView.AcromMediumTextView;
import com.android.customview.widgets.textView.AcromTextView;
import com.melvalia.common.chat.NoInterruptClickRecyclerView;
import com.melvalia.common.view.EntranceEffectView;
import com.melvalia.common.view.RemoteAgoraTextureView;
import com.melvalia.common.view.RewardOverlay;
import com.melvalia.common.view.gift.GiftBrowser;
import com.melvalia.common.view.gift.GiftOverlay;
import com.melvalia.common.view.vip.BottomCoinRechargeView;
import com.melvalia.common.view.vip.DiscountView;
import com.calteria.app.BaseViews;

public class FeatureVideoViews extends BaseViews {

											/**
											 * Each field's declared type must match the widget at
											 * its ID, because Butter Knife casts the found view to
											 * this type. A mismatch throws at bind time, not on
											 * first use.
											 */
											@BindView( 4391 )
									public FrameLayout loadingLayout;

											@BindView( 4388 )
									public ImageView loadingBeauty;

											@BindView( 4394 )
									public ImageView loadingSticker;

											@BindView( 4395 )
									public ImageView loadingUserIcon;

											@BindView( 4396 )
									public TextView loadingUserName;

											@BindView( 5250 )
									public LinearLayout videoCarddurationTimeLayout;

											@BindView( 5253 )
									public TextView videoCardTimeLeftTv;

											@BindView( 5212 )
									public RelativeLayout userinfoLayout;

											@BindView( 5189 )
									public ImageView userIcon;

											@BindView( 5195 )
									public AcromBoldTextView userName;

											@BindView( 5181 )
									public AcromBoldTextView userAge;

											@BindView( 4061 )
									public ImageView gender;

											@BindView( 5193 )
									public AcromMediumTextView userLocation;

											@BindView( 5186 )
									public AcromMediumTextView userDistance;

											@BindView( 4331 )
									public TextView livehostTip;

											@BindView( 4332 )
									public TextView livehostVideoCardLeftTime;

											@BindView( 4333 )
									public FrameLayout livehostVideoCardLeftTimeLayout;

											@BindView( 4411 )
									public ImageView matchBeauty;

											@BindView( 4413 )
									public ImageView matchGift;

											@BindView( 4412 )
									public LinearLayout matchBottomOperationLayout;

											/**
											 * The widget at this ID must be a
											 * RemoteAgoraTextureView or a subclass. The same holds
											 * for the other project view types below, such as
											 * GiftOverlay, RewardOverlay, DiscountView and
											 * BottomCoinRechargeView.
											 */
											@BindView( 4686 )
									public RemoteAgoraTextureView remoteVideoView;

											/**
											 * Typed as NoInterruptClickRecyclerView, not the plain
											 * RecyclerView, so the layout must use that class at
											 * this ID.
											 */
											@BindView( 4432 )
									public NoInterruptClickRecyclerView messageRecylerView;

											@BindView( 4837 )
									public AcromTextView smoothSeekbarProcess;

											@BindView( 3991 )
									public AcromTextView eyeProcess;

											@BindView( 3992 )
									public AcromTextView facefitProcess;

											/**
											 * The three seek bars sit next to three AcromTextView
											 * fields, but this class links no bar to a text view.
											 */
											@BindView( 3662 )
									public AppCompatSeekBar beautyFacefitSeekBar;

											@BindView( 3666 )
									public AppCompatSeekBar beautySmoothSeekBar;

											@BindView( 3661 )
									public AppCompatSeekBar beautyEyeSeekBar;

											@BindView( 5272 )
									public AcromTextView videoTime;

											@BindView( 4073 )
									public GiftOverlay mGiftOverlay;

											@BindView( 4068 )
									public GiftBrowser mGiftBrowser;

											@BindView( 4425 )
									public AcromMediumTextView matchingTip;

											@BindView( 3819 )
									public AcromMediumTextView coinsTip;

											@BindView( 5026 )
									public TextView translateTip;

											@BindView( 4419 )
									public FrameLayout matchDucccessLayout;

											@BindView( 3702 )
									public FrameLayout buyLayout;

			/**
			 * Two EntranceEffectView fields are bound at separate IDs; each needs its own view of
			 * that type in the layout.
			 */
			@BindView( 3975 )
		public EntranceEffectView mEntranceEffectView;

			@BindView( 3976 )
		public EntranceEffectView mEntranceEffectViewBottom;

			@BindView( 4703 )
		public RewardOverlay mRewardOverlay;

			@BindView( 3808 )
		public ImageView coins;

			@BindView( 3800 )
		public ImageView close;

			@BindView( 5263 )
		public FrameLayout videoLayout;

			@BindView( 3620 )
		public LinearLayout arstickerLayout;

			@BindView( 5259 )
		public LinearLayout videoDataLayout;

			@BindView( 3660 )
		public ConstraintLayout beautyControllerLayout;

			@BindView( 3664 )
		public ConstraintLayout beautyGuideLayout;

			@BindView( 4398 )
		public FrameLayout localVideoViewContainer;

			@BindView( 4688 )
		public FrameLayout removeVideoContairerLayout;

			@BindView( 3668 )
		public TextView beautySave;

			@BindView( 3908 )
		public DiscountView discountView;

			@BindView( 3659 )
		public TextView beautyContent;

			@BindView( 4883 )
		public TextView stickerCost;

			@BindView( 3806 )
		public BottomCoinRechargeView mCoinRechargeView;

			@BindView( 3633 )
		public ImageView audioTextTranslateIv;

			@BindView( 3621 )
		public RecyclerView arstickerRv;

			@BindView( 3809 )
		public ImageView coinsClose;

											@BindView( 3820 )
					public RelativeLayout coinsTipLayout;

							
						public FeatureVideoViews(View rootView, View.OnClickListener listener) {
            super( rootView, listener );
    }

			/**
			 * Of the nineteen click IDs, nine match fields above: close, matchBeauty, beautySave,
			 * coinsClose, coinsTipLayout, beautyControllerLayout, loadingBeauty, loadingSticker
			 * and audioTextTranslateIv. The other ten are clickable views with no field here.
			 * matchGift and coins are bound but not listed, so they get no click from this
			 * annotation.
			 */
			@Override
			@OnClick({3800,4411,4034,3668,3809,3820,4416,4722,3660,3658,3663,4415,4579,4388,4394,4390,4418,3619,3633})
		public void onViewClicked(android.view.View view) {
        super.onViewClicked(view);
    }

}

/*
 * Holds the forty-seven bound views of a video screen, covering video containers, user info texts,
 * three seek bars with progress texts, sticker and gift views, coin tips and effect overlays. It
 * routes clicks on sixteen ids to the BaseViews handler. The fields are public and filled from the
 * ids in @BindView, so any code holding this object reads and changes the views directly.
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
import com.melvalia.common.helper.videoChat.View.ThreeLineWaterView;
import com.melvalia.common.view.EntranceEffectView;
import com.melvalia.common.view.RemoteAgoraTextureView;
import com.melvalia.common.view.RewardOverlay;
import com.melvalia.common.view.gift.GiftBrowser;
import com.melvalia.common.view.gift.GiftOverlay;
import com.melvalia.common.view.vip.BottomCoinRechargeView;
import com.melvalia.common.view.vip.DiscountView;
import com.calteria.app.BaseViews;

public class RandomVideoChatViews extends BaseViews {

    /**
     * The video views come in layers: an outer frame, a local-video container, a remote-video
     * container and the remote texture view inside it.
     */
    @BindView(5263)
    public FrameLayout videoLayout;
    @BindView(4398)
    public FrameLayout localVideoViewContainer;
    @BindView(4688)
    public FrameLayout removeVideoContairerLayout;
    /**
     * The remote video is typed as RemoteAgoraTextureView, not a plain View, so the view at this
     * id must be that class.
     */
    @BindView(4686)
    public RemoteAgoraTextureView remoteVideoView;
    @BindView(5272)
    public AcromTextView videoTime;
    @BindView(4061)
    public ImageView gender;
    @BindView(5195)
    public AcromBoldTextView userName;
    @BindView(5193)
    public AcromMediumTextView userLocation;
    @BindView(5181)
    public AcromBoldTextView userAge;
    @BindView(5186)
    public AcromMediumTextView userDistance;
    @BindView(5250)
    public LinearLayout videoCarddurationTimeLayout;
    @BindView(5253)
    public TextView videoCardTimeLeftTv;
    @BindView(3702)
    public FrameLayout buyLayout;
    @BindView(5212)
    public RelativeLayout userinfoLayout;
    @BindView(5259)
    public LinearLayout videoDataLayout;
    /**
     * The beauty controls are a ConstraintLayout with three seek bars, each next to an
     * AcromTextView field, but this class sets up no link between a bar and its text.
     */
    @BindView(3660)
    public ConstraintLayout beautyControllerLayout;
    @BindView(3666)
    public AppCompatSeekBar beautySmoothSeekBar;
    @BindView(4837)
    public AcromTextView smoothSeekbarProcess;
    @BindView(3661)
    public AppCompatSeekBar beautyEyeSeekBar;
    @BindView(3991)
    public AcromTextView eyeProcess;
    @BindView(3662)
    public AppCompatSeekBar beautyFacefitSeekBar;
    @BindView(3992)
    public AcromTextView facefitProcess;
    @BindView(3659)
    public TextView beautyContent;
    @BindView(3668)
    public TextView beautySave;
    @BindView(3664)
    public ConstraintLayout beautyGuideLayout;
    /**
     * The sticker area is a LinearLayout with a RecyclerView, plus a stickerCost text further
     * down.
     */
    @BindView(3620)
    public LinearLayout arstickerLayout;
    @BindView(3621)
    public RecyclerView arstickerRv;
    @BindView(3633)
    public ImageView audioTextTranslateIv;
    @BindView(4978)
    public ThreeLineWaterView threeLineWaterView;
    @BindView(4068)
    public GiftBrowser mGiftBrowser;
    @BindView(4411)
    public ImageView matchBeauty;
    @BindView(4432)
    public NoInterruptClickRecyclerView messageRecylerView;
    @BindView(4412)
    public LinearLayout matchBottomOperationLayout;
    @BindView(4413)
    public ImageView matchGift;
    @BindView(5189)
    public ImageView userIcon;
    @BindView(3808)
    public ImageView coins;
    @BindView(4333)
    public FrameLayout livehostVideoCardLeftTimeLayout;
    @BindView(4332)
    public TextView livehostVideoCardLeftTime;
    @BindView(3809)
    public ImageView coinsClose;
    @BindView(3820)
    public RelativeLayout coinsTipLayout;
    @BindView(3819)
    public AcromMediumTextView coinsTip;
    @BindView(4331)
    public TextView livehostTip;
    @BindView(4883)
    public TextView stickerCost;
    @BindView(4425)
    public AcromMediumTextView matchingTip;
    @BindView(3800)
    public ImageView close;
    /**
     * DiscountView and BottomCoinRechargeView are custom classes, so their ids must point to those
     * exact classes.
     */
    @BindView(3908)
    public DiscountView discountView;
    @BindView(5026)
    public TextView translateTip;
    @BindView(3806)
    public BottomCoinRechargeView mCoinRechargeView;
    /**
     * The two EntranceEffectView fields share one class but use different ids, so two separate
     * instances are held.
     */
    @BindView(4073)
    public GiftOverlay mGiftOverlay;
    @BindView(4703)
    public RewardOverlay mRewardOverlay;
    @BindView(3975)
    public EntranceEffectView mEntranceEffectView;
    @BindView(3976)
    public EntranceEffectView mEntranceEffectViewBottom;

    /**
     * The source view and listener are passed straight to BaseViews, and this class adds no state
     * of its own beyond the bound fields.
     */
    public RandomVideoChatViews(View source, View.OnClickListener onClickListener) {
        super(source, onClickListener);
    }


    @OnClick({
            3800,
            4411,
            3668,
            3809,
            3820,
            4416,
            4722,
            3660,
            3658,
            3663,
            4034,
            4415,
            3633,
            4579,
            4418,
            3619
    })
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

/*
 * Declares the views a MineViews holder receives and the twenty ids whose taps reach its
 * onViewClicked. No field carries @Nullable, so each bound id is expected to be present in the
 * layout. All tap handling is passed on to BaseViews.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.android.customview.widgets.AvatarView;
import com.melvalia.common.view.SlideButton;
import com.calteria.app.BaseViews;

public class MineViews extends BaseViews {
    @BindView(4718)
    public View rootDetail;
    @BindView(3647)
    public AvatarView mAvatarView;
    @BindView(5091)
    public TextView mTvTimeOnMicCount;
    @BindView(5072)
    public TextView mTvFansCount;
    @BindView(5073)
    public TextView mTvFansNewCount;
    @BindView(5077)
    public TextView mTvFollowCount;

    @BindView(4265)
    public ImageView ivState;
    @BindView(5287)
    public LinearLayout mLlVip;
    @BindView(4270)
    public ImageView mIvVip;


    @BindView(5289)
    public TextView vipMemberBtn;

    @BindView(4272)
    public ImageView ivVipMore;
    @BindView(5294)
    public TextView vipDetail;


    @BindView(4354)
    public View llGift;

    @BindView(4683)
    public TextView tvRemainCount;

    @BindView(3808)
    public TextView coins;

    //滑动开关
    @BindView(4310)
    public SlideButton likeSwitch;

    @BindView(4421)
    public SlideButton matchSwitch;

    @BindView(4902)
    public SlideButton superlikeSwitch;

    @BindView(4900)
    public SlideButton superlikeMessageTip;

    @BindView(4146)
    public SlideButton messageSwitch;

    @BindView(4328)
    public LottieAnimationView mLiveLottie;

    @BindView(4239)
    public ImageView mIvMyLiks;
    @BindView(5327)
    public ImageView likeMeRedMask;
    @BindView(4242)
    public ImageView mIvMyWallet;

    @BindView(4657)
    public TextView ratioGift;
    @BindView(4661)
    public TextView ratioRanVid;
    @BindView(4662)
    public TextView ratioRanVoi;
    @BindView(4660)
    public TextView ratioPopVid;

    /**
     * mTvWhoLikeMeCount and mTvWhoLikeMeNewCount are two separate TextViews, like the fans pair
     * above, so updating one leaves the other unchanged.
     */
    @BindView(5165)
    public TextView mTvWhoLikeMeCount;
    @BindView(5166)
    public TextView mTvWhoLikeMeNewCount;

    @BindView(4490)
    public ImageView mIvMyIconInfo;
    @BindView(4495)
    public ImageView mIvMyIconPrivacy;
    @BindView(4494)
    public ImageView mIvMyIconPassword;
    @BindView(4496)
    public ImageView mIvMyIconRate;
    @BindView(4489)
    public ImageView mIvMyIconBlind;
    @BindView(5243)
    public TextView versionName;

    @BindView(4487)
    public ImageView mIvMyComIconVoi;
    @BindView(4486)
    public ImageView mIvMyComIconVid;
    @BindView(4485)
    public ImageView mIvMyComIconPopu;
    @BindView(4484)
    public ImageView mIvMyComIconGift;
    @BindView(4498)
    public ImageView mIvMyIconUser;
    @BindView(4491)
    public ImageView mIvMyIconLike;
    @BindView(4493)
    public ImageView mIvMyIconMessage;
    @BindView(4492)
    public ImageView mIvMyIconMatch;

    @BindView(4497)
    public ImageView mIvMyIconSuperLike;
    @BindView(4347)
    public View llDetailMore;
    @BindView(4501)
    public TextView mTvName;

    @BindView(4267)
    public ImageView mIvThemeNameIcon;

    @BindView(4271)
    public ImageView mIvVipMask;

    /**
     * Forwards the root view and listener to BaseViews unchanged.
     */
    public MineViews(View view, View.OnClickListener onClickListener) {
        super(view, onClickListener);
    }

    /**
     * Of the twenty ids here, only the ids of rootDetail and mLlVip belong to fields above. The
     * other tapped views are not stored in this holder, so code using it can reach them only
     * through the view passed in.
     */
    @Override
    @OnClick({4983, 5287, 4718, 3800, 4651, 3815, 3677, 3728, 4145, 4309, 4420, 4903, 4901, 5182, 4623, 4400, 3784,
            4933, 4931, 4944})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

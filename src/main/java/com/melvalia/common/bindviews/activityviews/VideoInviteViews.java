/*
 * Holds the twelve views of a video invitation screen: a blurred background image, a
 * ThreeLineWaterView, an avatar, the name, age and gender, city and distance texts, a tip, a coin
 * layout with its count, an arrow image and a BottomCoinVipView. VideoInviteViews_ViewBinding
 * fills these fields, and the cancel and invite buttons route to onViewClicked.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.AvatarView;
import com.android.customview.widgets.textView.AcromBoldTextView;
import com.android.customview.widgets.textView.AcromMediumTextView;
import com.melvalia.common.R;
import com.melvalia.common.helper.videoChat.View.ThreeLineWaterView;
import com.melvalia.common.view.vip.BottomCoinVipView;
import com.calteria.app.BaseViews;

public class VideoInviteViews extends BaseViews {
    @BindView(R.id.user_blur_big_icon)
    public ImageView userBlurBigIcon;
    @BindView(R.id.three_line_waterview)
    public ThreeLineWaterView threeLineWaterView;
    @BindView(R.id.avatar_view)
    public AvatarView mAvatarView;
    @BindView(R.id.inviting_username)
    public AcromBoldTextView invitingUsername;
    @BindView(R.id.age_gender)
    public AcromMediumTextView ageGender;
    @BindView(R.id.city)
    public AcromMediumTextView city;
    @BindView(R.id.tip)
    public TextView tip;
    @BindView(R.id.coins_tip_layout)
    public LinearLayout coinsLayout;
    @BindView(R.id.tip_coins_count)
    public TextView coinsCount;
    @BindView(R.id.coin_vip_view)
    public BottomCoinVipView mCoinVipView;
    /**
     * distance and arrowIv are declared after the constructor but are bound the same way, because
     * the binding does not depend on where a field sits in the class.
     */
    public VideoInviteViews(View root, View.OnClickListener onClickListener) {
        super(root, onClickListener);
    }

    @BindView(R.id.distance)
    public TextView distance;

    @BindView(R.id.arrow_iv)
    public ImageView arrowIv;

    /**
     * Receives taps on invite_cancle and invite_invite and hands them to BaseViews. Neither of
     * these ids has a field here.
     */
    @Override
    @OnClick({R.id.invite_cancle, R.id.invite_invite})
   public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

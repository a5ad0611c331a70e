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
import com.melvalia.common.R2;
import com.melvalia.common.helper.videoChat.View.ThreeLineWaterView;
import com.melvalia.common.view.vip.BottomCoinVipView;
import com.calteria.app.BaseViews;

/**
 * All twelve fields, including distance and arrowIv declared after the constructor, are assigned
 * by VideoInviteViews_ViewBinding and set to null in its unbind.
 */
public class VideoInviteViews extends BaseViews {
    @BindView(R2.id.user_blur_big_icon)
    public ImageView userBlurBigIcon;
    @BindView(R2.id.three_line_waterview)
    public ThreeLineWaterView threeLineWaterView;
    @BindView(R2.id.avatar_view)
    public AvatarView mAvatarView;
    @BindView(R2.id.inviting_username)
    public AcromBoldTextView invitingUsername;
    @BindView(R2.id.age_gender)
    public AcromMediumTextView ageGender;
    @BindView(R2.id.city)
    public AcromMediumTextView city;
    @BindView(R2.id.tip)
    public TextView tip;
    @BindView(R2.id.coins_tip_layout)
    public LinearLayout coinsLayout;
    @BindView(R2.id.tip_coins_count)
    public TextView coinsCount;
    @BindView(R2.id.coin_vip_view)
    public BottomCoinVipView mCoinVipView;
    public VideoInviteViews(View root, View.OnClickListener onClickListener) {
        super(root, onClickListener);
    }

    @BindView(R2.id.distance)
    public TextView distance;

    @BindView(R2.id.arrow_iv)
    public ImageView arrowIv;

    /**
     * invite_cancle and invite_invite both arrive here with the same view passed on, so any
     * handling must tell them apart by it. The body only forwards to the superclass.
     */
    @Override
    @OnClick({R2.id.invite_cancle, R2.id.invite_invite})
   public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

/*
 * Holds 21 views of one layout, among them a header image, several VIP views, three func icons, a
 * ViewPager and a video card view. All of them are filled by VideoViews_ViewBinding and nulled
 * again by its unbind. Construction only hands the source and listener to BaseViews.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.textView.AcromMediumTextView;
import com.melvalia.common.view.vip.DiscountView;
import com.calteria.app.BaseViews;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoViews extends BaseViews {

    /**
     * The binding in the same package writes these fields directly by name, so renaming or
     * removing one requires the matching change in VideoViews_ViewBinding.
     */
    @BindView(4714)
    public View mRoot;
    @BindView(3908)
    public DiscountView mDiscountView;
    @BindView(3767)
    public CircleImageView mCivHeader;
    @BindView(4273)
    public ImageView mIvVip;
    @BindView(4123)
    public TextView mTvHot;
    @BindView(4999)
    public View toolBar;
    @BindView(4797)
    public View selectShadow;
    @BindView(4059)
    public ImageView funcStart;
    @BindView(4058)
    public ImageView funcMiddle;
    @BindView(4057)
    public ImageView funcEnd;
    @BindView(4639)
    public ImageView randomCommissionIv;
    @BindView(5279)
    public ViewPager mViewPager;
    @BindView(5248)
    public AcromMediumTextView videoCardCount;
    @BindView(5251)
    public View videoCardLayout;
    @BindView(4040)
    public View mFlVip;
    @BindView(5287)
    public LinearLayout mLlVip;
    @BindView(4271)
    public ImageView mIvVipMask;
    @BindView(5294)
    public TextView vipDetail;
    @BindView(5289)
    public TextView vipMemberBtn;
    @BindView(4272)
    public ImageView ivVipMore;
    @BindView(4222)
    public ImageView ivHat;

    public VideoViews(View source, View.OnClickListener listener) {
        super(source, listener);
    }

    @Override
    @OnClick({4639, 3767,
            5251, 4247,
            4059, 4058, 4057, 5287})
    public void onViewClicked(View v) {
        super.onViewClicked(v);
    }
}

package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.common.R2;
import com.calteria.app.BaseViews;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * VipPrivilegesActivityViews_ViewBinding assigns every field and sets them all to null in unbind.
 */
public class VipPrivilegesActivityViews extends BaseViews {
    /**
     * back, mTvMember, mTvReNew and mTvBecomeVip are also click targets, bound through the same
     * lookup as their listeners.
     */
    @BindView(R2.id.back)
    public ImageView back;
    @BindView(R2.id.name)
    public TextView name;
    @BindView(R2.id.cover)
    public ImageView mIvCover;
    @BindView(R2.id.vip_mask)
    public ImageView vip_mask;
    @BindView(R2.id.sub)
    public TextView sub;
    @BindView(R2.id.tv_member)
    public TextView mTvMember;
    @BindView(R2.id.ll_valid)
    public LinearLayout mLlValid;
    @BindView(R2.id.cl_card_bg)
    public ConstraintLayout cl_card_bg;
    @BindView(R2.id.avatar)
    public CircleImageView avatar;
    @BindView(R2.id.tv_valid_day)
    public TextView mTvValidDay;
    @BindView(R2.id.tv_renew)
    public TextView mTvReNew;
    @BindView(R2.id.tv_become_vip)
    public TextView mTvBecomeVip;
    @BindView(R2.id.rv)
    public RecyclerView mRv;
    public VipPrivilegesActivityViews(View root, View.OnClickListener onClickListener) {
        super(root, onClickListener);
    }

    /**
     * These four ids all arrive here with the clicked view; the body only forwards to the
     * superclass.
     */
    @Override
    @OnClick({R2.id.back,R2.id.tv_member,R2.id.tv_become_vip,R2.id.tv_renew})
    public  void onViewClicked(View view) {
        super.onViewClicked(view);
    }


}

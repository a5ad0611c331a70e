/*
 * Holds the thirteen views of a VIP membership screen: a back button, name and subtitle texts, a
 * cover image with a mask, a card background with a CircleImageView avatar, a validity row with
 * its day count, member, renew and become-VIP buttons, and a RecyclerView.
 * VipPrivilegesActivityViews_ViewBinding fills these fields.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.common.R;
import com.calteria.app.BaseViews;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipPrivilegesActivityViews extends BaseViews {
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.cover)
    public ImageView mIvCover;
    @BindView(R.id.vip_mask)
    public ImageView vip_mask;
    @BindView(R.id.sub)
    public TextView sub;
    @BindView(R.id.tv_member)
    public TextView mTvMember;
    @BindView(R.id.ll_valid)
    public LinearLayout mLlValid;
    @BindView(R.id.cl_card_bg)
    public ConstraintLayout cl_card_bg;
    @BindView(R.id.avatar)
    public CircleImageView avatar;
    @BindView(R.id.tv_valid_day)
    public TextView mTvValidDay;
    @BindView(R.id.tv_renew)
    public TextView mTvReNew;
    @BindView(R.id.tv_become_vip)
    public TextView mTvBecomeVip;
    @BindView(R.id.rv)
    public RecyclerView mRv;
    public VipPrivilegesActivityViews(View root, View.OnClickListener onClickListener) {
        super(root, onClickListener);
    }

    /**
     * All four click ids are also bound fields, so each of these views can be reached both as a
     * field and as the argument that arrives here before it is forwarded to BaseViews.
     */
    @Override
    @OnClick({R.id.back,R.id.tv_member,R.id.tv_become_vip,R.id.tv_renew})
    public  void onViewClicked(View view) {
        super.onViewClicked(view);
    }


}

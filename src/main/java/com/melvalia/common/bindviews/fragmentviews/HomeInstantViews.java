/*
 * Declares ButterKnife-bound references for a home screen: loading, data, normal, network-error,
 * no-user and count-limit panels, a SpreadView, several user images, a scroll view, a card counter
 * and a remote container frame. HomeInstantViews_ViewBinding fills these public fields and sends
 * clicks from six views to onViewClicked, which passes them to BaseViews.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.CusScrollView;
import com.melvalia.common.view.SpreadView;
import com.calteria.app.BaseViews;

public class HomeInstantViews extends BaseViews{
    @BindView(4391)
    public FrameLayout loadingLayout;
    @BindView(4857)
    public SpreadView spreadView;
    @BindView(4404)
    public ImageView loveIv;
    @BindView(4066)
    public ImageView videoView;
    @BindView(3877)
    public FrameLayout dataLayout;
    @BindView(3876)
    public FrameLayout data1Layout;
    @BindView(4503)
    public LinearLayout netErrorLayout;
    @BindView(4148)
    public LinearLayout noUser_layout;
    @BindView(4152)
    public LinearLayout surpassCountLayout;
    @BindView(4524)
    public FrameLayout normalLayout;

    @BindView(4831)
    public View smallIconLayout;
    @BindView(5205)
    public ImageView userSmallIcon;
    @BindView(5246)
    public ImageView videoCall;

    @BindView(4909)
    public TextView surpassBtn;
    @BindView(4908)
    public TextView surpassTip;
    @BindView(3859)
    public TextView count_tip_tv;


    @BindView(4590)
    public FrameLayout parent_frame;
    @BindView(5189)
    public ImageView user_Img;
    @BindView(4775)
    public CusScrollView carScrollView;
    @BindView(3716)
    public TextView cardNum;

    @BindView(5298)
    public FrameLayout visitorRomoteContainer;

    public HomeInstantViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }

    /**
     * Six ids route here. Two of them also back fields in this class; the other four are
     * click-only and keep no reference on the holder.
     */
    @Override
    @OnClick({3736, 4510, 5246, 4504, 4909, 4681})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }

}

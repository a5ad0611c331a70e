/*
 * Holds ButterKnife-annotated view references for a card-swiping home screen: a recycler of cards,
 * the loading, network-error and empty-result panels, and one card's picture, name, age, job,
 * school and like, dislike and super-like icons. HomeFeatureViews_ViewBinding fills these public
 * fields from a source view and nulls them again on unbind. It also routes clicks on the two
 * refresh buttons into onViewClicked, which passes them on to BaseViews.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.textView.AcromBoldTextView;
import com.android.customview.widgets.textView.AcromTextView;
import com.melvalia.common.view.FeatureTouDIspatchRecyclerView;
import com.calteria.app.BaseViews;

public class HomeFeatureViews extends BaseViews {
    //滑动选卡片的recyclerview
    @BindView(4011)
    public FeatureTouDIspatchRecyclerView feaure_recycler_view;
    //网络差
    @BindView(4503)
    public LinearLayout net_error__layout;
    //加载中
    @BindView(4391)
    public FrameLayout loading_layout;
    //没有满足要求的用户
    @BindView(4518)
    public LinearLayout no_usercard_layout;
    @BindView(3957)
    public TextView empty_refresh_btn;
    //网络错误重新加载
    @BindView(4505)
    public TextView net_error_refresh_btn;

    @BindView(5198)
    public ImageView userPicture;
    @BindView(3998)
    public AppCompatImageView featureLike;
    @BindView(3996)
    public AppCompatImageView featureDislike;
    @BindView(4004)
    public AppCompatImageView featureSuperLike;
    @BindView(4010)
    public AcromBoldTextView featureUserName;
    @BindView(4009)
    public AcromBoldTextView featureUserAge;
    @BindView(3997)
    public AcromTextView featureJobTv;
    @BindView(4003)
    public AcromTextView featureSchoolTv;
    @BindView(4006)
    public AppCompatImageView featureSuperlikeBtn;

    @BindView(4007)
    public ConstraintLayout featureSwipeItemLayout;

    @BindView(4714)
    public View root;

    public HomeFeatureViews(View view, View.OnClickListener onClickListener) {
        super(view, onClickListener);
    }

    @Override
    @OnClick({3957, 4505})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

/*
 * Holds the views of a guide screen with three parallel option groups named male, female and both,
 * each made of a LinearLayout, a TextView and an ImageView. It also holds a RecyclerView and
 * mTvIKnow, whose id is the only one routed to onViewClicked.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class ThirdGuideViews extends BaseViews {

    @BindView(5102) public TextView       mTvMale;
    @BindView(5075) public TextView       mTvFemale;
    @BindView(5044) public TextView       mTvBoth;

    @BindView(4234) public ImageView      mIvMale;
    @BindView(4213) public ImageView      mIvFemale;
    @BindView(4194) public ImageView      mIvBoth;

    @BindView(4406) public LinearLayout   mLlMale;
    @BindView(4012) public LinearLayout   mLlFemale;
    @BindView(3680) public LinearLayout   mLlBoth;
    /**
     * Only the reference is bound here; a RecyclerView shows nothing until a layout manager and an
     * adapter are set on it.
     */
    @BindView(4751) public RecyclerView   mRvPurpose;

    @BindView(4136) public TextView       mTvIKnow;



    public ThirdGuideViews(View contentView, View.OnClickListener listener) {
        super(contentView, listener);
    }

    /**
     * The id here matches mTvIKnow's, so the click handler and that field refer to the same view.
     */
    @OnClick({4136})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

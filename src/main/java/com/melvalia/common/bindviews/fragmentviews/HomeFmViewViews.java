/*
 * Declares ButterKnife-bound references for a home screen: match and feature title texts, two
 * plain views vFeatured and vMatch, a content frame, two toolbar layouts and a red mask image.
 * HomeFmViewViews_ViewBinding fills them and forwards clicks on three views to onViewClicked.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class HomeFmViewViews extends BaseViews {
    @BindView(4423)
    public AppCompatTextView match_title;
    @BindView(4008)
    public AppCompatTextView feature_title;

    @BindView(5228)
    public View vFeatured;
    @BindView(5231)
    public View vMatch;

    @BindView(4102)
    public FrameLayout content;

    @BindView(5000)
    public LinearLayout toolbar;

    @BindView(5001)
    public LinearLayout toolbar_layout;

    @BindView(4002)
    public ImageView featureRedMask;

    @BindView(4714)
    public View root;

    public HomeFmViewViews(View view, View.OnClickListener onClickListener) {
        super(view, onClickListener);
    }

    /**
     * Three ids trigger this method, and one of them has no field in this class. The method
     * forwards the view unchanged to BaseViews.
     */
    @Override
    @OnClick({4423, 4008, 4417})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

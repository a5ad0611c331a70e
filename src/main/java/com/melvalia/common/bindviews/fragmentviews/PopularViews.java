/*
 * Holds the popular list RecyclerView, an OnlineSuspensionView and a group of suspension widgets:
 * small icon, time-left tip, coin tip, video switch button and call detail layout. Clicks on the
 * two clickable ones reach onViewClicked through PopularViews_ViewBinding.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.textView.AcromTextView;
import com.melvalia.common.popular.view.OnlineSuspensionView;
import com.calteria.app.BaseViews;

public class PopularViews extends BaseViews {
    @BindView(4750)
    public RecyclerView mRvPopular;
    @BindView(4913)
    public ImageView suspensionSmallIcon;
    @BindView(4914)
    public TextView suspensionTimeLeftTip;
    @BindView(4910)
    public AcromTextView suspensionCoinEarnTip;
    @BindView(4918)
    public ImageView suspensionVideoSwitchBtn;
    @BindView(4916)
    public LinearLayout suspensionVideoCallDetailLayout;
    @BindView(4554)
    public OnlineSuspensionView mOnlineSuspensionView;

    public PopularViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }

    @OnClick({4913, 4918})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

/*
 * Holds a screen's back, title and ok views plus four text views for video, voice and gift costs
 * and a commission tip, all filled in by BePopularViews_ViewBinding. Clicks from back, and from an
 * apply view that has no field here, reach one handler that defers to BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class BePopularViews extends BaseViews {
    @BindView(3648)
    public ImageView back;
    @BindView(4993)
    public TextView title;
    @BindView(4546)
    public ImageView ok;
    @BindView(4642)
    public TextView randomVideoCost;
    @BindView(4643)
    public TextView randomVoiceCost;
    @BindView(4069)
    public TextView giftCost;
    @BindView(4426)
    public TextView maxCommissionTips;

    public BePopularViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }

    @Override
    @OnClick({3648, 3615})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

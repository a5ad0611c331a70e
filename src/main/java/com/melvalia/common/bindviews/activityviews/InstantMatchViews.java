/*
 * Exposes a title, a container layout and a clickable switch image as public fields for
 * InstantMatchViews_ViewBinding to fill; three ids reach onViewClicked, only one of which has a
 * field here, and the method passes the view to BaseViews unchanged.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class InstantMatchViews extends BaseViews {

    @BindView(4033)
    public FrameLayout flContainer;

    @BindView(4151)
    public ImageView instantMatchSwitch;

    @BindView(4993)
    public TextView mTitle;

    public InstantMatchViews(View view, View.OnClickListener onClickListener) {
        super(view, onClickListener);
    }

    @Override
    @OnClick({3648, 4151, 4417})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

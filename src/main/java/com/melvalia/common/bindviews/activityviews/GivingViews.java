/*
 * Exposes a receiver text, a revenue text, a tab row and three tab texts as public fields for
 * GivingViews_ViewBinding to fill; none of these fields is a click target, and onViewClicked only
 * passes the view to BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class GivingViews extends BaseViews {

    @BindView(4377)
    public LinearLayout mLlTab;

    @BindView(4671)
    public TextView mTvReceiver;

    @BindView(4694)
    public TextView mTvRevenue;

    @BindView(4925)
    public TextView mTvTab1;

    @BindView(4926)
    public TextView mTvTab2;

    @BindView(4927)
    public TextView mTvTab3;

    public GivingViews(View view, View.OnClickListener onClickListener) {
        super(view, onClickListener);
    }

    @Override
    @OnClick({3648})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

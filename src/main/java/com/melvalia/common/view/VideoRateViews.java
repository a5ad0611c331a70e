/*
 * Holds the five star images of a rating dialog, bound by ButterKnife, and sends clicks on the
 * stars, close and confirm to BaseViews.onViewClicked together with the clicked view. The
 * constructor passes the view and click listener to BaseViews.
 */
package com.melvalia.common.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;
import com.calteria.app.R;

public class VideoRateViews extends BaseViews {

    @BindView(R.id.star_1)
    public ImageView star1;
    @BindView(R.id.star_2)
    public ImageView star2;
    @BindView(R.id.star_3)
    public ImageView star3;
    @BindView(R.id.star_4)
    public ImageView star4;
    @BindView(R.id.star_5)
    public ImageView star5;

    public VideoRateViews(View view, View.OnClickListener clickListener) {
        super(view, clickListener);
    }

    @Override
    @OnClick({R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5, R.id.close, R.id.confirm})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}

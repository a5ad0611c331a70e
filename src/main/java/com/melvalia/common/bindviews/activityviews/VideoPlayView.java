/*
 * Holds the views of a paged video viewer: a ViewPager, a LinearLayout for page indicators and a
 * more button. Taps on close and more pass through onViewClicked to BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.common.R;
import com.calteria.app.BaseViews;

public class VideoPlayView extends BaseViews {

    @BindView(R.id.video_pager)
    public ViewPager video_pager;

    @BindView(R.id.indicator_layout)
    public LinearLayout indicator_layout;

    /**
     * Also a click target, so this view is both stored here and given a listener by the binding.
     */
    @BindView(R.id.more)
    public View more;

    public VideoPlayView(View root, View.OnClickListener onClickListener) {
        super(root, onClickListener);
    }

    @Override
    @OnClick({R.id.close,  R.id.more})
    public  void onViewClicked(View view) {
        super.onViewClicked(view);
    }


}

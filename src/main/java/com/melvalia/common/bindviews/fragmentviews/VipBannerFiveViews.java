/*
 * Holds a banner's centre image plus title and content text views. They are left null until
 * VipBannerFiveViews_ViewBinding assigns them from the root view.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calteria.app.BaseViews;
import com.calteria.app.R;

public class VipBannerFiveViews extends BaseViews {

    @BindView(R.id.center)
    public ImageView mCenter;

    @BindView(R.id.title)
    public TextView mTitle;

    @BindView(R.id.content)
    public TextView mContent;

    public VipBannerFiveViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }
}

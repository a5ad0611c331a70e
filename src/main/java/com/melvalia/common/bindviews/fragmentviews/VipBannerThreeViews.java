/*
 * Holds a banner's centre image, title and bottom text, with mContent tied to text_bottom.
 * VipBannerThreeViews_ViewBinding fills all three from the root view, and they are null before
 * that.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calteria.app.BaseViews;
import com.calteria.app.R;

public class VipBannerThreeViews extends BaseViews {

    @BindView(R.id.center)
    public ImageView mCenter;

    @BindView(R.id.title)
    public TextView mTitle;

    @BindView(R.id.text_bottom)
    public TextView mContent;

    public VipBannerThreeViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }
}

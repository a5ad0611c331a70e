/*
 * Holds a banner's round avatar and bottom text view, filled from the center and text_bottom ids
 * by VipBannerTenViews_ViewBinding. Both are null before that.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calteria.app.BaseViews;
import com.calteria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipBannerTenViews extends BaseViews {

    @BindView(R.id.center)
    public CircleImageView mAvatar;

    @BindView(R.id.text_bottom)
    public TextView mTvBottom;

    public VipBannerTenViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }
}

/*
 * Holds a banner's centre ImageView and a name TextView.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calteria.app.BaseViews;
import com.calteria.app.R;

public class VipBannerTwoViews extends BaseViews {

    @BindView(R.id.center)
    public ImageView mCenter;

    /**
     * Bound by a raw integer id, so it resolves only if the inflated layout has a view with
     * exactly that id.
     */
    @BindView(4501)
    public TextView  mName;

    public VipBannerTwoViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }
}

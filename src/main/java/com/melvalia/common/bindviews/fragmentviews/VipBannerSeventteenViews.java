/*
 * Holds a banner's single avatar_icon ImageView, which VipBannerSeventteenViews_ViewBinding looks
 * up in the root view. It is null until then.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.calteria.app.BaseViews;
import com.calteria.app.R;

public class VipBannerSeventteenViews extends BaseViews {

    @BindView(R.id.avatar_icon)
    public ImageView avatar_icon;

    public VipBannerSeventteenViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }
}

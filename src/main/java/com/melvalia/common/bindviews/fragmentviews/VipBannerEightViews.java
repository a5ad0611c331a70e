/*
 * Holds one ImageView, mCenter, bound by id through @BindView, and hands the source view and click
 * listener to BaseViews.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.calteria.app.BaseViews;

public class VipBannerEightViews extends BaseViews {
    @BindView(5189)
    public ImageView mCenter;

    public VipBannerEightViews(View source, View.OnClickListener listener) {
        super(source, listener);
    }

}

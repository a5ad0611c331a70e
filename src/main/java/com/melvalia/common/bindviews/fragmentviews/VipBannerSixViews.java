/*
 * Holds a banner's VipWaveView together with its title and content TextViews.
 * VipBannerSixViews_ViewBinding assigns all three from the root view, and they are null before
 * that.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melvalia.common.view.vip.VipWaveView;
import com.calteria.app.BaseViews;
import com.calteria.app.R;

public class VipBannerSixViews extends BaseViews {

    @BindView(R.id.wave_view)
    public VipWaveView  mWaveView;
    @BindView(R.id.title)
    public TextView     mTitle;
    @BindView(R.id.content)
    public TextView     mContent;

    public VipBannerSixViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }
}
